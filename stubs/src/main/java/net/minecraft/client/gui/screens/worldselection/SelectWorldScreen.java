package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Minecraft's world list. */
public class SelectWorldScreen extends Screen {
    /**
     * Ignores lastScreen, which Minecraft keeps.
     */
    public SelectWorldScreen(Screen lastScreen) {
    }

    @Override
    public void init() {
        System.out.println("[client] world list built");
    }
}
