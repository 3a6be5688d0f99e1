package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's RenderLayerParent: a renderer that layers draw on. */
public interface RenderLayerParent<S, M> {
}
