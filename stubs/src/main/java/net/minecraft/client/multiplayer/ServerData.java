package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's ServerData: a server entry's name. */
public class ServerData {
    public final String name;

    public ServerData(String name, String ip, Type type) {
        this.name = name;
    }

    public enum Type {
        OTHER
    }
}
