/*
 * Mixin accessor exposing the boss overlay's private map of boss bars, keyed by UUID, so HUD code
 * can read them.
 */
package top.calvalia.tianyuan.client.hud;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** 读 BossEvent。供面板 / 数据快照读取。 */
@Mixin(BossHealthOverlay.class)
public interface BossHealthOverlayAccessor {

    /**
     * Returns the overlay's field itself.
     */
    @Accessor("events")
    Map<UUID, LerpingBossEvent> tianyuan$events();
}
