package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's BossHealthOverlay: the boss bars the server sent, in order. */
public class BossHealthOverlay {
    private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    /** What the server's boss event packet does when it adds a bar. */
    public void add(Component name) {
        events.put(UUID.randomUUID(), new LerpingBossEvent(name));
    }
}
