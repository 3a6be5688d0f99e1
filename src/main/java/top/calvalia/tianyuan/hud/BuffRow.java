/*
 * Draws the local player's active effects as chips starting at the left margin. Each chip is a
 * dark fill, a 2px stripe coloured by effect category, and a "name time" label from
 * MobEffectLabel. Chips flow left to right and wrap before reaching the radar column on the right.
 * Drawing stops after ten chips, or when a new row would cross half the screen height.
 */
package top.calvalia.tianyuan.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * 状态效果 chip 列：从左侧起横排，逐个色条 + 短名 + 剩余时间，超宽时换行。
 */
public final class BuffRow {
    private static final int MAX_CHIPS = 10;
    private static final int CHIP_H = 11;
    private static final int GAP = 2;

    private BuffRow() {
    }

    public static void render(GuiGraphicsExtractor g, Minecraft mc, HudMetrics metrics, int topY) {
        LocalPlayer player = mc.player;
        if (player == null) {
            return;
        }
        List<MobEffectInstance> effects = new ArrayList<>(player.getActiveEffects());
        if (effects.isEmpty()) {
            return;
        }
        Font font = mc.font;
        int x = metrics.margin;
        int y = topY + 3;
        int rowHeight = CHIP_H + GAP;
        // Leaves room for the radar box plus 10px; e.g. sw 480 gives 480 - 78 - 6 - 10 = 386.
        int limitX = metrics.sw - metrics.radarSize - metrics.margin - 10;
        int chipIndex = 0;
        for (MobEffectInstance effect : effects) {
            // The post-increment counts the chip before the test, so at most MAX_CHIPS are drawn.
            if (chipIndex++ >= MAX_CHIPS) {
                break;
            }
            String label = MobEffectLabel.of(font, effect);
            // The 8px extra is 5px before the text (2px stripe plus a gap) and 3px after it.
            int chipWidth = font.width(label) + 8;
            if (x + chipWidth > limitX) {
                x = metrics.margin;
                y += rowHeight;
                // Checked only when wrapping: a new row whose bottom would pass sh/2 ends drawing.
                if (y + CHIP_H > metrics.sh / 2) {
                    break;
                }
            }
            g.fill(x, y, x + chipWidth, y + CHIP_H, 0x99150F0C);
            g.fill(x, y, x + 2, y + CHIP_H, accent(effect));
            g.text(font, label, x + 5, y + 2, HudTheme.TEXT);
            x += chipWidth + GAP;
        }
    }

    private static int accent(MobEffectInstance effect) {
        MobEffectCategory category = effect.getEffect().value().getCategory();
        return switch (category) {
            case BENEFICIAL -> HudTheme.HP_HIGH;
            case HARMFUL -> HudTheme.HP_LOW;
            default -> 0xFFB9A27A;
        };
    }

    /** 效果显示名（按宽截断）+ 剩余秒数（超过 6000 tick 或无限时长显示 ∞）。 */
    static final class MobEffectLabel {
        static String of(Font font, MobEffectInstance effect) {
            String name = HudTheme.clip(font,
                    effect.getEffect().value().getDisplayName().getString(), 52);
            int ticks = effect.getDuration();
            String time;
            // Durations over 6000 ticks (300 s) and infinite ones (a negative duration) show ∞.
            if (ticks < 0 || ticks > 20 * 300) {
                time = "∞";
            } else {
                // Rounds ticks up to whole seconds: 21 ticks gives (21+19)/20 = 2, so "2s". Zero
                // ticks gives 0, which is raised to 1, so a chip never shows "0s".
                int seconds = Math.max(1, (ticks + 19) / 20);
                time = seconds + "s";
            }
            return name + " " + time;
        }
    }
}
