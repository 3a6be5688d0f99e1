package net.minecraft.client.model.player;

/** Stand-in for Minecraft's player model; the fashion layer draws its own geometry. */
public class PlayerModel {
}
