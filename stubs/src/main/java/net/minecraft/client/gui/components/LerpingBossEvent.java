package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's LerpingBossEvent: a boss bar's title. */
public class LerpingBossEvent {
    private final Component name;

    public LerpingBossEvent(Component name) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }
}
