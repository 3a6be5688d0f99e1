package net.minecraft.client.gui.components;

/** Stand-in for Minecraft's CommonButtons factory. */
public final class CommonButtons {
    private CommonButtons() {
    }

    /**
     * Ignores y and iconOnly, which the game's factory uses to place and style the button.
     */
    public static FriendsButton friends(int y, Button.OnPress onPress, boolean iconOnly) {
        return new FriendsButton(onPress);
    }
}
