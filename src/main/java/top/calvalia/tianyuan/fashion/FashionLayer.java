/*
 * Player render layer that draws a fashion model over the avatar. It takes the id attached to the
 * render state through FashionState, loads the model via FashionRegistry, and submits the model's
 * geometry with the current pose and light.
 */
package top.calvalia.tianyuan.fashion;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

/** 自渲染时装层：从 {@link FashionState} 取皮肤 id 渲染；无时装不渲染 */
public class FashionLayer extends RenderLayer<AvatarRenderState, PlayerModel> {

    public FashionLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collectors, int lightCoords,
                       AvatarRenderState state, float yaw, float pitch) {
        // States without FashionState are skipped. Nothing is drawn for an empty id or for a model
        // that failed to load, because the registry returns null for those.
        if (!(state instanceof FashionState fs)) return;
        String id = fs.tianyuan$fashion();
        if (id == null || id.isEmpty()) return;
        FashionModel model = FashionRegistry.get(id);
        if (model == null) return;
        model.render(poseStack, collectors, lightCoords);
    }
}
