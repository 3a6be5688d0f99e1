/*
 * Rewires the click handlers of buttons built in PauseScreen.createPauseMenu without changing
 * their look. Each redirect calls the same factory with the same arguments but swaps the OnPress.
 * Icon buttons are matched by translatable key through tianyuan$commandFor, while the friends
 * button is always replaced. Each replacement handler calls tianyuan$run, which closes the menu
 * and sends a command on the current connection.
 */
package top.calvalia.tianyuan.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CommonButtons;
import net.minecraft.client.gui.components.FriendsButton;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 在游戏内「系统菜单」(PauseScreen) 中，把原版按钮的点击改为执行对应命令，
 * 不动原界面和样式：
 * <ul>
 *   <li>报告 bug → 在线报修 {@code /ty}</li>
 *   <li>提交对游戏的反馈 → 在线反馈 {@code /ty fb}</li>
 *   <li>玩家报告 → 玩家举报 {@code /ty report}</li>
 *   <li>邀请好友（friends 按钮）→ 邀请好友 {@code /ty invite}</li>
 * </ul>
 * 按钮来自 {@code SpriteIconButton.builder(msg, onPress, twoRow)} 与
 * {@code CommonButtons.friends(...)} 两个工厂，在 {@code createPauseMenu} 里用
 * {@code @Redirect} 重定向其创建点。
 */
@Mixin(PauseScreen.class)
public class PauseScreenMixin {

    private static final Logger LOG = LogUtils.getLogger();

    /** 带图标按钮：按其 translatable key 映射到对应 ty 命令，无映射则保留原行为。 */
    @Redirect(
        method = "createPauseMenu",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/client/gui/components/SpriteIconButton;builder(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/gui/components/Button$OnPress;Z)Lnet/minecraft/client/gui/components/SpriteIconButton$Builder;")
    )
    private SpriteIconButton.Builder tianyuan$iconBuilder(Component msg, Button.OnPress onPress, boolean small) {
        // Example: a button whose key is menu.sendFeedback yields cmd "ty fb", so clicking it
        // sends /ty fb. Any key outside the three mapped ones yields null, and the original
        // onPress is kept.
        String cmd = tianyuan$commandFor(msg);
        if (cmd != null) {
            LOG.info("[tianyuan] 暂停菜单按钮 {} → /{}", tianyuan$key(msg), cmd);
        }
        // The original msg and small flag are forwarded, so the label, sprite and layout stay as
        // they were; only the press action differs.
        return SpriteIconButton.builder(msg,
                cmd == null ? onPress : (Button b) -> tianyuan$run(cmd), small);
    }

    /** 「邀请好友」按钮（friends 工厂，返回 FriendsButton）→ 邀请好友 {@code /ty invite}。 */
    @Redirect(
        method = "createPauseMenu",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/client/gui/components/CommonButtons;friends(ILnet/minecraft/client/gui/components/Button$OnPress;Z)Lnet/minecraft/client/gui/components/FriendsButton;")
    )
    private FriendsButton tianyuan$friendsButton(int y, Button.OnPress onPress, boolean small) {
        LOG.info("[tianyuan] 暂停菜单好友按钮 → /ty invite");
        // The original onPress is discarded unconditionally; y and small are forwarded unchanged.
        return CommonButtons.friends(y, (Button b) -> tianyuan$run("ty invite"), small);
    }

    /** 按钮文案对应的 translatable key → ty 命令；其它 key 返回 null。 */
    private static String tianyuan$commandFor(Component msg) {
        String key = tianyuan$key(msg);
        // Literal text and null components have no key, so those buttons keep their original
        // behaviour.
        if (key == null) return null;
        return switch (key) {
            case "menu.reportBugs" -> "ty";          // 在线报修
            case "menu.sendFeedback" -> "ty fb";     // 在线反馈
            case "menu.playerReporting" -> "ty report"; // 玩家举报
            default -> null;
        };
    }

    /**
     * Returns the translation key of msg, or null for a null component or any non-translatable
     * content. The result is also used for the log line in tianyuan$iconBuilder.
     */
    private static String tianyuan$key(Component msg) {
        if (msg == null) return null;
        if (msg.getContents() instanceof TranslatableContents tc) {
            return tc.getKey();
        }
        return null;
    }

    /** 关闭暂停菜单再下发命令。 */
    private static void tianyuan$run(String command) {
        Minecraft mc = Minecraft.getInstance();
        ClientPacketListener conn = mc.getConnection();
        // With no client connection the click does nothing and the pause menu stays open.
        if (conn == null) return;
        LOG.info("[tianyuan] 点击 → /{}", command);
        // The pause menu is cleared before the command goes out, so control returns to the game
        // first.
        mc.setScreenAndShow(null);
        conn.sendCommand(command);
    }
}
