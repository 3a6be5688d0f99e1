package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the client's screen holder: setting a screen initialises it. */
public class Gui {
    private Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init();
        }
        System.out.println("[client] screen: " + (screen == null ? "none" : screen));
    }

    public Screen screen() {
        return screen;
    }
}
