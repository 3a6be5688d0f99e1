package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CommonButtons;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's pause menu: its icon buttons and the friends button. */
public class PauseScreen extends Screen {
    private static final String[] ICON_KEYS = {"menu.reportBugs", "menu.sendFeedback", "menu.playerReporting",
            "menu.server_links"};

    public PauseScreen(boolean showPauseMenu) {
    }

    @Override
    public void init() {
        createPauseMenu();
    }

    @Override
    public boolean isInGameUi() {
        return true;
    }

    private void createPauseMenu() {
        for (String key : ICON_KEYS) {
            addRenderableWidget(SpriteIconButton.builder(Component.translatable(key), PauseScreen::gameAction, true).build());
        }
        addRenderableWidget(SpriteIconButton.builder(Component.literal("wiki"), PauseScreen::gameAction, true).build());
        addRenderableWidget(CommonButtons.friends(100, PauseScreen::gameAction, true));
    }

    /** What the plain game does: opens a link or a menu of its own. */
    private static void gameAction(Button button) {
        System.out.println("[client] " + button.getMessage().getString() + ": the game's own action");
    }
}
