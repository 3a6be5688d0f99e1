package net.minecraft.network.chat;

/** Stand-in for Minecraft's ComponentContents: what a component holds, as plain text. */
public interface ComponentContents {
    String text();
}
