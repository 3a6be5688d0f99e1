package net.minecraft.resources;

/** Stand-in for Minecraft's Identifier: namespace:path. */
public record Identifier(String namespace, String path) {
    /**
     * Skips Minecraft's character validation.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
