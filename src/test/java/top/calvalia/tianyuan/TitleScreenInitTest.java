/*
 * Checks that initialising a TitleScreen starts a direct connect, and that a port property which
 * does not parse falls back to 25565.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.TitleScreen;

class TitleScreenInitTest {
    @Test
    void titleScreenInitConnectsAndABadPortFallsBackTo25565() throws IOException {
        StandInRun run = new StandInRun();
        // This is set after the constructor, which wrote the test server's port, so this value
        // wins.
        System.setProperty("tianyuan.port", "25x65");
        new TitleScreen().init();
        run.mc.runTasks();
        assertTrue(run.log().contains("[tianyuan] 直连 127.0.0.1:25565"));
        assertTrue(run.log().contains("[client] connecting to 天元界 127.0.0.1:25565 (back to TitleScreen)"));
    }
}
