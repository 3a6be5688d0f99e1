/*
 * Intercepts any request to show the title screen through Gui.setScreen and passes it to
 * TianyuanConnect.start instead. The original setScreen is cancelled only when start returns true;
 * otherwise the title screen opens as usual. Any throwable from start is logged and swallowed, so
 * a failure there never blocks the menu.
 */
package top.calvalia.tianyuan.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.calvalia.tianyuan.util.TianyuanConnect;

/**
 * 在 Gui.setScreen 入口拦截标题界面，改为直连本服。非标题屏直接放行；
 * 连服出错时记 error 不冒泡，放行原界面。
 */
@Mixin(Gui.class)
public class GuiScreenGuardMixin {
    private static final Logger LOG = LogUtils.getLogger();

    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void tianyuan$noTitleScreen(Screen screen, CallbackInfo ci) {
        // A null screen also fails instanceof, so clearing the screen passes straight through like
        // any non-title screen.
        if (!(screen instanceof TitleScreen)) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return;
        boolean handled;
        try {
            // Null is passed as the screen here, unlike the init-tail mixins, which pass
            // themselves.
            handled = TianyuanConnect.start(mc, null);
        } catch (Throwable t) {
            LOG.error("[tianyuan] 拦截标题界面时出错，放行原界面", t);
            return;
        }
        if (handled) {
            LOG.info("[tianyuan] 拦截标题界面 → 直连本服（Gui 漏斗）");
            ci.cancel();
        }
    }
}
