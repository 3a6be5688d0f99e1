package net.minecraft.core;

/** Stand-in for Minecraft's Holder: a registry entry's value. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
