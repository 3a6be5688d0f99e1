package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font: a fixed advance per character, the same on every machine. */
public class Font {
    public static final int ADVANCE = 6;

    public int width(String text) {
        return text.length() * ADVANCE;
    }
}
