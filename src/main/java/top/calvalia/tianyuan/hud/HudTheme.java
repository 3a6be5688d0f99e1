/*
 * Shared stateless drawing primitives and palette for the HUD modules. Provides a bordered panel,
 * block-character and thin solid progress bars, an HP colour ramp and pixel-width text clipping.
 * Every call draws on the caller's GuiGraphicsExtractor and Font. Both bars clamp their ratio
 * themselves, so callers may pass unclamped values.
 */
package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * HUD 共享视觉语言：配色 + 方块条 + 纤细条 + 信息框 + 字体入口。
 * <p>
 * 此处只放原语与配色，各模块保留自身像素布局。
 */
public final class HudTheme {
    private HudTheme() {
    }

    // ---- 配色（半透明深色底 + 描边/分隔 + 文字与条色） ----
    public static final int PANEL = 0xB0121014;
    public static final int EDGE = 0xFF6E5A32;
    public static final int DIVIDER = 0x33FFFFFF;
    public static final int TEXT = 0xFFEDEAE3;
    public static final int TEXT_DIM = 0xFF9A958C;
    public static final int TEXT_GOLD = 0xFFE8C877;
    public static final int HP_HIGH = 0xFF57D06A;
    public static final int HP_MID = 0xFFF0C24B;
    public static final int HP_LOW = 0xFFE45555;
    public static final int MP = 0xFF5AA8E8;
    public static final int TRACK = 0xFF3A3630;
    public static final int BAR_HIGH = 0xFF57D06A;

    public static Font font(Minecraft mc) {
        return mc.font;
    }

    /** 带描边的信息框。 */
    public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // The fill comes first, then four 1px edges drawn inside the rectangle, so the outer size
        // stays exactly w by h.
        g.fill(x, y, x + w, y + h, PANEL);
        g.fill(x, y, x + w, y + 1, EDGE);
        g.fill(x, y, x + 1, y + h, EDGE);
        g.fill(x + w - 1, y, x + w, y + h, EDGE);
        g.fill(x, y + h - 1, x + w, y + h, EDGE);
    }

    /** 按血量占比取气血/数字配色。 */
    public static int hpColor(double hpRatio) {
        // Thresholds are inclusive: 0.6 and above is high, 0.3 up to 0.6 is mid, below 0.3 is low;
        // e.g. 0.45 gives HP_MID.
        if (hpRatio >= 0.6) {
            return HP_HIGH;
        }
        if (hpRatio >= 0.3) {
            return HP_MID;
        }
        return HP_LOW;
    }

    /** 方块字符 {@code █} 的步距（至少 1）。 */
    public static int blockStep(Font font) {
        // A zero-width glyph would stack every block on one x; the floor of 1 keeps them apart.
        return Math.max(1, font.width("█"));
    }

    /** 方块条 {@code █░░}。 */
    public static void blockBar(GuiGraphicsExtractor g, Font font, int x, int y, int blocks,
            double ratio, int color) {
        // The ratio is clamped to 0..1 and rounded to whole blocks. Any positive ratio shows at
        // least one block: 0.04 of 10 rounds to 0 and is raised to 1.
        int filled = (int) Math.round(Math.max(0.0, Math.min(1.0, ratio)) * blocks);
        if (ratio > 0 && filled == 0) {
            filled = 1;
        }
        // 每格按方块步距定位，使相邻方块相连。
        int step = blockStep(font);
        for (int i = 0; i < blocks; i++) {
            boolean on = i < filled;
            g.text(font, on ? "█" : "░", x + i * step, y, on ? color : TRACK);
        }
    }

    /** 纯色纤细条（带底轨，无边框）。 */
    public static void thinBar(GuiGraphicsExtractor g, int x, int y, int w, int h, double ratio, int color) {
        // The track covers the full width first. The fill is drawn over it using the same clamp,
        // round and minimum-1 rule as blockBar, counted in pixels.
        g.fill(x, y, x + w, y + h, TRACK);
        int filled = (int) Math.round(Math.max(0.0, Math.min(1.0, ratio)) * w);
        if (ratio > 0 && filled == 0) {
            filled = 1;
        }
        if (filled > 0) {
            g.fill(x, y, x + filled, y + h, color);
        }
    }

    public static void text(GuiGraphicsExtractor g, Font font, String text, int x, int y, int color) {
        g.text(font, text, x, y, color);
    }

    /** 按像素宽截断并补省略号。 */
    public static String clip(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "…";
        int budget = maxWidth - font.width(ellipsis);
        // When even the ellipsis does not fit, the result is empty and has no ellipsis.
        if (budget <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Greedy: re-measures the whole prefix plus the next char each time and stops at the
            // first char that would exceed the budget.
            if (font.width(sb.toString() + c) > budget) {
                break;
            }
            sb.append(c);
        }
        return sb + ellipsis;
    }
}
