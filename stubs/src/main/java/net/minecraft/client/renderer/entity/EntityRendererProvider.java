package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's EntityRendererProvider and the context renderers are built with. */
public interface EntityRendererProvider {
    class Context {
    }
}
