package top.calvalia.tianyuan.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;

public final class TianyuanHud {
    private TianyuanHud() {
    }

    public static void render(GuiGraphicsExtractor graphics, Minecraft mc, BossHealthOverlay bossOverlay) {
        // Metrics are rebuilt from the current GUI size on every call.
        HudMetrics m = new HudMetrics(graphics.guiWidth(), graphics.guiHeight());
        BossBarData.Snapshot bossBar = BossBarData.read(mc, bossOverlay);
        // BuffRow starts below the frame's bottom y returned here, so the player frame must render
        // before the buff row.
        int frameBottom = PlayerFrame.render(graphics, mc, m, bossBar);
        BuffRow.render(graphics, mc, m, frameBottom);
        TargetHud.render(graphics, mc, m);
        RadarHud.render(graphics, mc, m);
        SkillBarHud.render(graphics, mc, m);
    }
}
