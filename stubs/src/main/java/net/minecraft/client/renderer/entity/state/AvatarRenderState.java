package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's AvatarRenderState: what one frame draws of a player. */
public class AvatarRenderState {
}
