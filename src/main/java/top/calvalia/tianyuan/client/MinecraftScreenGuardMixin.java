/*
 * Guards Minecraft.setScreenAndShow the same way the Gui mixin guards Gui.setScreen. A title
 * screen request goes to TianyuanConnect.start, and the show is cancelled only if start returns
 * true; errors are logged and the title screen is shown.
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
 * 拦截标题界面的「公开入口」：Minecraft.setScreenAndShow。
 */
@Mixin(Minecraft.class)
public class MinecraftScreenGuardMixin {

    private static final Logger LOG = LogUtils.getLogger();

    @Inject(method = "setScreenAndShow", at = @At("HEAD"), cancellable = true)
    private void tianyuan$noTitleScreen(Screen screen, CallbackInfo ci) {
        // 只拦标题界面；其它界面原样放行。
        if (!(screen instanceof TitleScreen)) return;
        // The mixin is merged into Minecraft, so this is the client instance itself and cannot be
        // null, hence no null check as in the Gui variant.
        Minecraft mc = (Minecraft)(Object) this;
        boolean handled;
        try {
            handled = TianyuanConnect.start(mc, null);
        } catch (Throwable t) {
            LOG.error("[tianyuan] 拦截标题界面时出错，放行原界面", t);
            return;
        }
        if (handled) {
            LOG.info("[tianyuan] 拦截标题界面 → 直连本服");
            ci.cancel();
        }
    }
}
