package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

/** Stand-in for Minecraft's Component: a translatable key (shown as the key) or literal text. */
public interface Component {
    ComponentContents getContents();

    default String getString() {
        return getContents().text();
    }

    static Component translatable(String key) {
        ComponentContents contents = new TranslatableContents(key);
        return () -> contents;
    }

    static Component literal(String text) {
        ComponentContents contents = () -> text;
        return () -> contents;
    }
}
