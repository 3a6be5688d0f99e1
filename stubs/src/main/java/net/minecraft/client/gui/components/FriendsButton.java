package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's friends button, labelled "friends". */
public class FriendsButton extends Button {
    public FriendsButton(Button.OnPress onPress) {
        super(Component.literal("friends"), onPress);
    }
}
