/*
 * Decorates the vanilla hotbar position at the bottom centre. It draws a 1px frame 2px outside the
 * 182×22 hotbar area, and the numbers 1–9 over hotbar slots that hold no item.
 */
package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;

/**
 * 技能栏：沿用原版 9 格 hotbar，只在外围描一圈边框，并在空槽位上显示槽位号。
 */
public final class SkillBarHud {
    private static final int HOTBAR_W = 182;
    private static final int HOTBAR_H = 22;
    private static final int SLOT = 20;

    private SkillBarHud() {
    }

    public static void render(GuiGraphicsExtractor g, Minecraft mc, HudMetrics metrics) {
        LocalPlayer player = mc.player;
        if (player == null) {
            return;
        }
        // 与原版 hotbar 位置对齐。
        int left = (metrics.sw - HOTBAR_W) / 2;
        int top = metrics.sh - HOTBAR_H;
        Font font = HudTheme.font(mc);

        // 外描边一圈。
        g.fill(left - 3, top - 3, left + HOTBAR_W + 3, top - 2, HudTheme.EDGE);
        g.fill(left - 3, top + HOTBAR_H + 2, left + HOTBAR_W + 3, top + HOTBAR_H + 3, HudTheme.EDGE);
        g.fill(left - 3, top - 2, left - 2, top + HOTBAR_H + 2, HudTheme.EDGE);
        g.fill(left + HOTBAR_W + 2, top - 2, left + HOTBAR_W + 3, top + HOTBAR_H + 2, HudTheme.EDGE);

        // 空槽显示槽位号。
        Inventory inv = player.getInventory();
        for (int i = 0; i < 9; i++) {
            if (!inv.getItem(i).isEmpty()) {
                continue;
            }
            String num = String.valueOf(i + 1);
            // Slots are 20px apart starting 3px in, and the number is centred in the 16px
            // interior; e.g. a 6px digit in slot 0 lands at left + 3 + 5.
            int nx = left + 3 + i * SLOT + (SLOT - 4 - font.width(num)) / 2;
            g.text(font, num, nx, top + 3 + 4, HudTheme.TEXT_DIM);
        }
    }
}
