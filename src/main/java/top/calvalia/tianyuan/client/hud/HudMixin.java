/*
 * Draws a custom player panel after the vanilla HUD by hooking the end of Hud#extractRenderState
 * and passing the graphics, client and shadowed boss overlay to TianyuanHud.render. Drawing is
 * skipped when the HUD is hidden, when there is no player or level, or when the open screen is not
 * in-game UI. Static one-shot flags log three things once each: a diagnostic line on the first
 * drawn frame, a BossBarData snapshot later on, and the first render exception. Without these
 * flags the log would repeat every frame.
 */
package top.calvalia.tianyuan.client.hud;

import com.mojang.logging.LogUtils;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.screens.Screen;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calvalia.tianyuan.hud.BossBarData;
import top.calvalia.tianyuan.hud.TianyuanHud;

/**
 * 注入 Hud#extractRenderState 末尾画真元玩家面板。
 * 打开非游戏内界面时不画。
 */
@Mixin(Hud.class)
public class HudMixin {

    private static final Logger LOG = LogUtils.getLogger();
    private static boolean tianyuan$diagDone;
    private static boolean tianyuan$dataDone;
    private static boolean tianyuan$errDone;
    /**
     * Counts drawn frames toward the snapshot log. Because of the && short-circuit, it stops
     * increasing once tianyuan$dataDone is set.
     */
    private static int tianyuan$frames;

    @Shadow
    private boolean isHidden;

    /**
     * Shadowed so the same overlay can be handed to BossBarData.read and TianyuanHud.render.
     */
    @Shadow
    private BossHealthOverlay bossOverlay;

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void tianyuan$playerHud(GuiGraphicsExtractor graphics, DeltaTracker tickCounter, CallbackInfo ci) {
        if (this.isHidden) return; // F1 隐藏 HUD 时一并隐藏
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;
        // 打开的界面不属于游戏内 UI 时不显示面板
        Screen screen = client.gui == null ? null : client.gui.screen();
        if (screen != null && !screen.isInGameUi()) return;

        if (!tianyuan$diagDone) {
            tianyuan$diagDone = true;
            LOG.info("[tianyuan] HUD 注入生效 sw={} sh={} screen={}",
                    graphics.guiWidth(), graphics.guiHeight(), screen);
        }
        // Pre-increment makes the snapshot fire on the 241st drawn frame, since frames goes 1, 2,
        // … 241 before the check passes.
        if (!tianyuan$dataDone && ++tianyuan$frames > 240) {
            tianyuan$dataDone = true;
            BossBarData.Snapshot s = BossBarData.read(client, bossOverlay);
            LOG.info("[tianyuan] HUD 数据 lv={} 职业={} 气血={}/{} 真气={}/{} title={}",
                    s.level, s.job, s.hp, s.hpMax, s.res, s.resMax, s.title);
        }
        // Catching Throwable keeps a failing panel from escaping the vanilla HUD method. Failures
        // after the first are swallowed without logging.
        try {
            TianyuanHud.render(graphics, client, bossOverlay);
        } catch (Throwable t) {
            if (!tianyuan$errDone) {
                tianyuan$errDone = true;
                LOG.error("[tianyuan] HUD 绘制异常", t);
            }
        }
    }
}
