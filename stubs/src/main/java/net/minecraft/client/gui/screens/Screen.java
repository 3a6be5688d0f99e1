package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

/** Stand-in for Minecraft's Screen: built by init(), holding its buttons. */
public abstract class Screen {
    private final List<Button> children = new ArrayList<>();

    public void init() {
    }

    /** Whether the HUD stays drawn under this screen; false for menus. */
    public boolean isInGameUi() {
        return false;
    }

    protected void addRenderableWidget(Button button) {
        children.add(button);
    }

    public List<Button> children() {
        return children;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
