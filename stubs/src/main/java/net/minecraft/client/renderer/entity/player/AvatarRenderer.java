package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

/** Stand-in for Minecraft's AvatarRenderer: draws players (wide or slim arms). */
public class AvatarRenderer extends LivingEntityRenderer<Avatar, AvatarRenderState, PlayerModel> {
    /**
     * Adds no layers and ignores both arguments; Minecraft adds its standard layers.
     */
    public AvatarRenderer(EntityRendererProvider.Context context, boolean slim) {
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTick) {
        super.extractRenderState(avatar, state, partialTick);
    }
}
