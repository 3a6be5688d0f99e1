/*
 * Adds a mutable fashion id field to every AvatarRenderState and exposes it through the
 * FashionState interface. The renderer mixin can then stamp it, and code holding the state as
 * FashionState can read it back.
 */
package top.calvalia.tianyuan.client.fashion;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import top.calvalia.tianyuan.fashion.FashionState;

/** 每个角色渲染状态携带其时装 id。 */
@Mixin(AvatarRenderState.class)
public abstract class AvatarRenderStateMixin implements FashionState {

    @Unique
    private String tianyuan$fashionId;

    @Override
    public String tianyuan$fashion() {
        return this.tianyuan$fashionId;
    }

    @Override
    public void tianyuan$fashion(String id) {
        this.tianyuan$fashionId = id;
    }
}
