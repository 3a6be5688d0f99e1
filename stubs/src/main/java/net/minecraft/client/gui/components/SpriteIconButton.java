package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's SpriteIconButton and its builder. */
public class SpriteIconButton extends Button {
    private SpriteIconButton(Component message, OnPress onPress) {
        super(message, onPress);
    }

    /**
     * Ignores iconOnly, and the builder keeps no size or sprite, unlike the game's.
     */
    public static Builder builder(Component message, Button.OnPress onPress, boolean iconOnly) {
        return new Builder(message, onPress);
    }

    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;

        private Builder(Component message, Button.OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public SpriteIconButton build() {
            return new SpriteIconButton(message, onPress);
        }
    }
}
