package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker: the frame's partial tick, unused by the mod. */
public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
