package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Avatar;

/** Stand-in for Minecraft's Player: a named avatar with an inventory. */
public class Player extends Avatar {
    private final String name;
    private final Inventory inventory = new Inventory();

    public Player(String name) {
        super(name);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
