package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's LivingEntityRenderer: extracts a render state, then submits each layer. */
public abstract class LivingEntityRenderer<T extends LivingEntity, S, M> implements RenderLayerParent<S, M> {
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, int lightCoords) {
        for (RenderLayer<S, M> layer : layers) {
            // Passes zero angles and submits no model; Minecraft submits the model, then the
            // layers with the head angles.
            layer.submit(poseStack, collector, lightCoords, state, 0, 0);
        }
    }
}
