/*
 * Checks that a TitleScreen handed straight to Gui.setScreen, bypassing
 * Minecraft.setScreenAndShow, is swallowed and turned into a connection.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.TitleScreen;

class GuiSetScreenTest {
    @Test
    void titleScreenReachingGuiConnectsInstead() throws IOException {
        StandInRun run = new StandInRun();
        run.mc.gui.setScreen(new TitleScreen());
        assertNull(run.mc.gui.screen());
        // accept then waits up to 5 seconds for the client's connection.
        run.mc.runTasks();
        run.accept();
        assertNotNull(run.mc.getConnection());
        assertTrue(run.log().contains("[tianyuan] 拦截标题界面 → 直连本服（Gui 漏斗）"));
    }
}
