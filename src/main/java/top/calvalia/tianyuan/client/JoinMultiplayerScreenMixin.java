/*
 * Once the multiplayer server list finishes init, the screen is passed to TianyuanConnect.start.
 * The boolean result is ignored, so nothing here cancels or replaces the list. Any throwable is
 * logged rather than allowed to abort the screen's init.
 */
package top.calvalia.tianyuan.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calvalia.tianyuan.util.TianyuanConnect;

/** 备用：多人游戏服务器列表界面连服 */
@Mixin(JoinMultiplayerScreen.class)
public class JoinMultiplayerScreenMixin {
    private static final Logger LOG = LogUtils.getLogger();

    @Inject(method = "init", at = @At("TAIL"))
    private void tianyuan$skip(CallbackInfo ci) {
        try {
            // The cast through Object is needed because the mixin class is not a Screen at compile
            // time.
            TianyuanConnect.start(Minecraft.getInstance(), (Screen)(Object)this);
        } catch (Throwable t) {
            LOG.error("[tianyuan] 多人列表界面拦截失败", t);
        }
    }
}
