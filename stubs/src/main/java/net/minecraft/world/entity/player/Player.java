package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Avatar;

/** Stand-in for Minecraft's Player: a named avatar with an inventory. */
public class Player extends Avatar {
    private final Inventory inventory = new Inventory();

    public Player(String name) {
        super(name);
    }

    public String getScoreboardName() {
        return getName().getString();
    }

    public Inventory getInventory() {
        return inventory;
    }
}
