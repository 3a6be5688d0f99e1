package net.minecraft.client.multiplayer.resolver;

/** Stand-in for Minecraft's ServerAddress. */
public record ServerAddress(String host, int port) {
}
