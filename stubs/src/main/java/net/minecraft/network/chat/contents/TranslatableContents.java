package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Stand-in for Minecraft's TranslatableContents: a translation key, with no language loaded. */
public class TranslatableContents implements ComponentContents {
    private final String key;

    public TranslatableContents(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String text() {
        return key;
    }
}
