package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Minecraft's multiplayer server list. */
public class JoinMultiplayerScreen extends Screen {
    /**
     * Ignores lastScreen, which Minecraft keeps.
     */
    public JoinMultiplayerScreen(Screen lastScreen) {
    }

    @Override
    public void init() {
        System.out.println("[client] server list built");
    }
}
