package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's client world: the players in it, the local one included. */
public class ClientLevel {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() {
        return players;
    }
}
