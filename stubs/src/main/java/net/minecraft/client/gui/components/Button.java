package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Button: a message and what pressing it does. */
public class Button {
    private final Component message;
    private final OnPress onPress;

    public Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public Component getMessage() {
        return message;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
