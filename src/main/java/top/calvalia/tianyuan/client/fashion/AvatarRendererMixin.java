/*
 * Extends AvatarRenderer in two steps. After construction it appends a FashionLayer through the
 * LivingEntityRendererAccessor invoker. After each extractRenderState it writes
 * FashionConfig.idFor of the avatar's name into the state via FashionState. Both injections use
 * require = 0, so an unmatched target is skipped instead of failing startup. Both catch Throwable,
 * so a fault only logs an error.
 */
package top.calvalia.tianyuan.client.fashion;

import com.mojang.logging.LogUtils;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calvalia.tianyuan.fashion.FashionConfig;
import top.calvalia.tianyuan.fashion.FashionLayer;
import top.calvalia.tianyuan.fashion.FashionState;

/**
 * 把 {@link FashionLayer} 挂到 {@link AvatarRenderer} 上，并在提取渲染状态时
 * 写入该角色的时装 id。
 */
@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {

    private static final Logger LOG = LogUtils.getLogger();

    @Inject(method = "<init>(Lnet/minecraft/client/renderer/entity/EntityRendererProvider$Context;Z)V",
            at = @At("RETURN"), require = 0)
    private void tianyuan$addFashionLayer(EntityRendererProvider.Context ctx, boolean slim, CallbackInfo ci) {
        try {
            // Casting through Object reaches the invoker interface that is merged into
            // LivingEntityRenderer, the class AvatarRenderer inherits addLayer from.
            LivingEntityRendererAccessor self = (LivingEntityRendererAccessor)(Object) this;
            self.tianyuan$addLayer(new FashionLayer((RenderLayerParent<AvatarRenderState, PlayerModel>)(Object) this));
        } catch (Throwable t) {
            LOG.error("[tianyuan] 挂载 3D 时装图层失败", t);
        }
    }

    /** 把角色名对应的时装 id 写入渲染状态。 */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V",
            at = @At("RETURN"), require = 0)
    private void tianyuan$stampFashion(Avatar avatar, AvatarRenderState state, float tickDelta, CallbackInfo ci) {
        try {
            // The check passes on any state carrying AvatarRenderStateMixin. The id is recomputed
            // on every extraction, so a changed name or mapping shows on the next extraction.
            if (state instanceof FashionState fs) {
                fs.tianyuan$fashion(FashionConfig.idFor(avatar.getName().getString()));
            }
        } catch (Throwable t) {
            LOG.error("[tianyuan] 计算时装归属失败", t);
        }
    }
}
