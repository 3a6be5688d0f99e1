/*
 * Shows a top-centre box for the living entity under the crosshair, excluding the local player and
 * only while the entity is alive. The box holds its name, rounded distance and a block HP bar.
 * Block count and the numeric HP text switch on sw ≥ 480 directly, not on HudMetrics.showNumbers.
 */
package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

/**
 * 准星对准的活体目标信息框（名/距/血条），顶部居中显示。
 * <p>
 * 血条随屏宽扩段。
 */
public final class TargetHud {
    private TargetHud() {
    }

    public static void render(GuiGraphicsExtractor g, Minecraft mc, HudMetrics metrics) {
        if (!(mc.crosshairPickEntity instanceof LivingEntity living) || living == mc.player || !living.isAlive()) {
            return;
        }
        Font font = HudTheme.font(mc);
        String name = HudTheme.clip(font, living.getName().getString(), 120);
        double hp = Math.max(0.0, living.getHealth());
        double maxHp = Math.max(1.0, living.getMaxHealth());
        double ratio = hp / maxHp;
        String dist = Math.round(mc.player == null ? 0.0F : mc.player.distanceTo(living)) + "m";
        String nums = Math.round(hp) + "/" + Math.round(maxHp);

        int blocks = metrics.sw >= 480 ? 16 : 12;
        // 条宽按方块步距计算（HudTheme#blockStep）。
        int barW = blocks * HudTheme.blockStep(font);
        int numsW = metrics.sw >= 480 ? font.width(nums) : 0;
        // Covers the wider of the bar row and the name, 6px gap and distance; 6px padding on each
        // side adds 12.
        int rowW = Math.max(barW + (numsW > 0 ? 5 + numsW : 0), font.width(name) + 6 + font.width(dist));
        int w = rowW + 12;
        int h = 27;
        int x = HudAnchor.TOP_CENTER.resolveX(metrics.sw, w, metrics.margin);
        int y = metrics.targetY;
        HudTheme.panel(g, x, y, w, h);

        int inX = x + 6;
        HudTheme.text(g, font, name, inX, y + 4, HudTheme.TEXT);
        HudTheme.text(g, font, dist, x + w - 6 - font.width(dist), y + 4, HudTheme.TEXT_DIM);

        // ratio can exceed 1 when health is above max; blockBar clamps it.
        HudTheme.blockBar(g, font, inX, y + 15, blocks, ratio, HudTheme.hpColor(ratio));
        if (numsW > 0) {
            HudTheme.text(g, font, nums, inX + barW + 5, y + 15, HudTheme.TEXT);
        }
    }
}
