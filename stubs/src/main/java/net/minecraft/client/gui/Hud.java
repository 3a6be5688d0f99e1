package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.components.BossHealthOverlay;

/** Stand-in for Minecraft's in-game HUD: F1 hides it; the boss bars live here. */
public class Hud {
    private boolean isHidden;
    private BossHealthOverlay bossOverlay = new BossHealthOverlay();

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
    }

    public BossHealthOverlay getBossOverlay() {
        return bossOverlay;
    }

    /** F1. */
    public void toggleHidden() {
        isHidden = !isHidden;
    }
}
