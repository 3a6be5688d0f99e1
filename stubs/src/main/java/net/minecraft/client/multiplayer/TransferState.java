package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's TransferState: what a server transfer carries; the mod passes none. */
public class TransferState {
}
