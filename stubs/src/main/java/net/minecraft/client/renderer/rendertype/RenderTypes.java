package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's RenderTypes factory. */
public final class RenderTypes {
    private RenderTypes() {
    }

    /**
     * New each call; Minecraft memoizes.
     */
    public static RenderType armorCutoutNoCull(Identifier texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }
}
