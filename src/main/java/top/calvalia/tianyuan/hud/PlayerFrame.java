/*
 * Draws the top-left player box from a BossBarData snapshot and the local player. HP comes from
 * the parsed pair when hpMax > 0, otherwise from the entity's health. The panel is sized from the
 * wider of the bar row and the name/job lines. It then holds the avatar, name, level line, an HP
 * block bar and an optional resource thin bar. The returned bottom y lets the caller stack the
 * next element below.
 */
package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

/**
 * 左上角玩家信息框：气血 / 真气 数字条 + 玩家名/职业。
 * <p>
 * 气血优先用 Boss 条解析到的 {@code 气血 已有/上限}，否则回退
 * {@code player.getHealth()}；真气来自解析（未解析则该行隐藏）。等级/职业来自
 * {@link BossBarData.Snapshot}。
 */
public final class PlayerFrame {
    public static final int AVATAR = 18;

    private PlayerFrame() {
    }

    /** 绘制玩家框，返回框底 y（供后续 HUD 段顺次排布，避免重叠）。 */
    public static int render(GuiGraphicsExtractor g, Minecraft mc, HudMetrics metrics, BossBarData.Snapshot boss) {
        LocalPlayer player = mc.player;
        if (player == null) {
            // With no player, nothing is drawn and the top margin is returned, so stacked elements
            // start at the top.
            return metrics.margin;
        }
        Font font = HudTheme.font(mc);
        int level = boss.level;
        double hp;
        double maxHp;
        if (boss.hasHealth()) {
            hp = boss.hp;
            // The floor of 1 keeps hp/maxHp finite when the parsed or real maximum is 0.
            maxHp = Math.max(1.0, boss.hpMax);
        } else {
            hp = Math.max(0.0, player.getHealth());
            maxHp = Math.max(1.0, player.getMaxHealth());
        }
        double hpRatio = Math.max(0.0, Math.min(1.0, hp / maxHp));
        int rz = boss.res;
        int rzMax = boss.resMax;
        boolean hasRz = rzMax > 0;

        int x = metrics.margin;
        int y = metrics.margin;
        int pad = 4;
        int avatarX = x + pad;
        int avatarY = y + pad;
        int textX = avatarX + AVATAR + 4;
        int lineY = y + pad;

        String name = HudTheme.clip(font, player.getScoreboardName(), 96);
        String jobLine = level > 0 ? "Lv." + level + (boss.job.isEmpty() ? "" : " " + boss.job) : "见习者";
        String hpNums = Math.round(hp) + "/" + Math.round(maxHp);
        String rzNums = hasRz ? rz + "/" + rzMax : "";

        int labelW = font.width("气血");
        int barBlocks = metrics.barBlocks;
        // 条宽按方块步距计算（见 HudTheme#blockStep）。
        int barW = barBlocks * HudTheme.blockStep(font);
        int numNeed = metrics.showNumbers ? 5 + Math.max(font.width(hpNums),
                hasRz ? font.width(rzNums) : 0) : 0;
        // Width is the larger of two rows. One is the bar row: label, 3px gap, bar, optional
        // numbers, plus padding on both sides. The other is the avatar-and-text row with right
        // padding.
        int w = Math.max(labelW + 3 + barW + numNeed + pad * 2,
                (textX - x) + Math.max(font.width(name), font.width(jobLine)) + pad);
        int jobY = lineY + 10;
        int hpY = jobY + 11;
        int rzY = hpY + 11;
        // Rows sit at lineY, then +10, +11 and +11; the box ends 9px under the last row plus
        // padding. With margin 6 and pad 4, hpY is 31 and rzY is 42. So h is 49 with a resource
        // row (returns 55) and 38 without one (returns 44).
        int h = (hasRz ? rzY : hpY) + 9 + pad - y;
        HudTheme.panel(g, x, y, w, h);

        // 头像占位方框（取玩家首字，无皮肤纹理）。
        g.fill(avatarX, avatarY, avatarX + AVATAR, avatarY + AVATAR, 0xFF1E1A16);
        g.fill(avatarX, avatarY, avatarX + AVATAR, avatarY + 1, HudTheme.EDGE);
        g.fill(avatarX, avatarY + AVATAR - 1, avatarX + AVATAR, avatarY + AVATAR, HudTheme.EDGE);
        // The placeholder shows the first char of the clipped name, or "?" when the name is empty.
        String initial = name.isEmpty() ? "?" : name.substring(0, 1);
        g.text(font, initial, avatarX + (AVATAR - font.width(initial)) / 2, avatarY + 5, HudTheme.TEXT_GOLD);

        HudTheme.text(g, font, name, textX, lineY, HudTheme.TEXT);
        HudTheme.text(g, font, jobLine, textX, jobY, level > 0 ? HudTheme.TEXT_GOLD : HudTheme.TEXT_DIM);

        // 条起点在标签右侧 3px，气血与真气共用。
        int gapX = x + pad + labelW + 3;
        HudTheme.text(g, font, "气血", x + pad, hpY, HudTheme.TEXT_DIM);
        HudTheme.blockBar(g, font, gapX, hpY, barBlocks, hpRatio, HudTheme.hpColor(hpRatio));
        if (metrics.showNumbers) {
            HudTheme.text(g, font, hpNums, gapX + barW + 5, hpY, HudTheme.TEXT);
        }
        if (hasRz) {
            double rzRatio = rzMax <= 0 ? 0 : (double) rz / rzMax;
            HudTheme.text(g, font, "真气", x + pad, rzY, HudTheme.TEXT_DIM);
            // The thin bar is 3px tall and shifted 3px down to sit within the label's line.
            // thinBar clamps rzRatio, so rz above rzMax shows a full bar.
            HudTheme.thinBar(g, gapX, rzY + 3, barW, 3, rzRatio, HudTheme.MP);
            if (metrics.showNumbers) {
                HudTheme.text(g, font, rzNums, gapX + barW + 5, rzY, HudTheme.TEXT);
            }
        }
        return y + h;
    }
}
