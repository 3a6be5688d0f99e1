package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;

/** Stand-in for Minecraft's RenderLayer: one extra thing drawn on an entity. */
public abstract class RenderLayer<S, M> {
    protected RenderLayer(RenderLayerParent<S, M> renderer) {
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state,
            float yRot, float xRot);
}
