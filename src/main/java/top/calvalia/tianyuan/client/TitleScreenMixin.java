/*
 * Last-resort hook: once TitleScreen.init completes, the title screen itself is passed to
 * TianyuanConnect.start. This covers title screens that the setScreen guards let through. The
 * boolean result is ignored, and any throwable is only logged.
 */
package top.calvalia.tianyuan.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calvalia.tianyuan.util.TianyuanConnect;

/**
 * 兜底：标题界面初始化完成后立即直连本服。
 */
@Mixin(TitleScreen.class)
public class TitleScreenMixin {

    private static final Logger LOG = LogUtils.getLogger();

    @Inject(method = "init", at = @At("TAIL"))
    private void tianyuan$leaveImmediately(CallbackInfo ci) {
        try {
            TianyuanConnect.start(Minecraft.getInstance(), (Screen) (Object) this);
        } catch (Throwable t) {
            LOG.error("[tianyuan] 标题界面兜底失败", t);
        }
    }
}
