/*
 * Draws a top-right radar box with a disc showing other players in the client level relative to
 * the local player. The view is rotated so the look direction points up, with a heading mark on
 * the rim, a centre marker and the floored block coordinates below. Horizontal distance up to
 * RANGE blocks maps linearly onto the disc radius. Farther players are pinned to the rim in a
 * darker colour, and height differences are ignored.
 */
package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

/**
 * 小地图风格雷达：周围玩家的相对方位点；超出范围的玩家贴边显示为暗红，范围内为红色。
 * 朝向标记 + 坐标置于框下。
 */
public final class RadarHud {
    private static final double RANGE = 48.0;

    private RadarHud() {
    }

    public static void render(GuiGraphicsExtractor g, Minecraft mc, HudMetrics metrics) {
        LocalPlayer self = mc.player;
        if (self == null) {
            return;
        }
        int size = metrics.radarSize;
        int x = HudAnchor.TOP_RIGHT.resolveX(metrics.sw, size, metrics.margin);
        int y = metrics.margin;
        HudTheme.panel(g, x, y, size, size);

        int cx = x + size / 2;
        int cy = y + size / 2;
        // Inset 3px from the box: radius 27 for size 60, 36 for size 78.
        int radius = size / 2 - 3;
        // 圆形底：逐行按圆宽填充。
        for (int dy = -radius; dy <= radius; dy++) {
            int halfW = (int) Math.sqrt(radius * (double) radius - dy * (double) dy);
            g.fill(cx - halfW, cy + dy, cx + halfW, cy + dy + 1, 0x55000000);
        }
        // 朝向标记：按偏航角在圆周上标点。
        double r = Math.toRadians(self.getYRot());
        // (sx, sy) is the horizontal look direction in world X/Z for this yaw; it also drives the
        // rotation of other players below.
        double sx = -Math.sin(r);
        double sy = Math.cos(r);
        int tipX = (int)Math.round(cx - sx * radius);
        int tipY = (int)Math.round(cy + sy * radius);
        g.fill(tipX - 1, tipY - 1, tipX + 1, tipY + 1, HudTheme.TEXT_GOLD);
        // 玩家：相对位置按偏航旋转后缩放到雷达半径。
        double rightX = -sy;
        double rightZ = sx;
        if (mc.level != null) {
        	for (var other : mc.level.players()) {
        		if (other == self) {
                    continue;
                }
        		double dx = other.getX() - self.getX();
        		double dz = other.getZ() - self.getZ();
        		double rwx = dx * rightX + dz * rightZ;
        		// rwx is the offset along the player's right and rwy the negated forward offset,
        		// so players ahead plot above centre. E.g. with radius 27, someone 16 blocks ahead
        		// gives py = -16/48*27 = -9.
        		double rwy = -(dx * sx + dz * sy);
        		double px = rwx / RANGE * radius;
        		double py = rwy / RANGE * radius;
        		double dist = Math.hypot(px, py);
        		boolean edge = dist > radius;
        		if (edge && dist > 1.0e-4) {
        			px = px / dist * radius;
        			py = py / dist * radius;
        		}
        		int dotX = (int)Math.round(cx + px);
        		int dotY = (int)Math.round(cy + py);
        		g.fill(dotX - 1, dotY - 1, dotX + 1, dotY + 1,
        				edge ? 0xFF8A2F2F : HudTheme.HP_LOW);
        	}
        }
        // 本地玩家中心（金色十字）。
        g.fill(cx - 1, cy - 3, cx + 1, cy + 3, HudTheme.TEXT_GOLD);
        g.fill(cx - 2, cy + 1, cx + 2, cy + 3, HudTheme.TEXT_GOLD);
        // 坐标置于雷达下方，右对齐。
        String coords = (int)Math.floor(self.getX()) + " " + (int)Math.floor(self.getY())
        		+ " " + (int)Math.floor(self.getZ());
        int cw = mc.font.width(coords);
        g.text(mc.font, coords, x + size - cw, y + size + 3, HudTheme.TEXT_DIM);
    }
}
