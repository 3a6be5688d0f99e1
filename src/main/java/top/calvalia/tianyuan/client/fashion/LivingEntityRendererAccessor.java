/*
 * Lets code cast a LivingEntityRenderer to this interface and call its addLayer, as
 * AvatarRendererMixin does to append FashionLayer.
 */
package top.calvalia.tianyuan.client.fashion;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererAccessor {
    @Invoker("addLayer")
    boolean tianyuan$addLayer(RenderLayer<?, ?> layer);
}
