package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;

class TitleScreenSkipTest {
    static StandInRun run;

    @BeforeAll
    static void start() throws IOException {
        run = new StandInRun();
        // Replaces the constructor's client with the one Main.start builds.
        run.mc = Main.start();
        run.accept();
    }

    @Test
    void startConnectsInsteadOfShowingTheTitleScreen() {
        assertNotNull(run.mc.getConnection());
        assertNull(run.mc.gui.screen());
        assertFalse(run.log().contains("screen: TitleScreen"));
        assertEquals(1, run.count("[tianyuan] 拦截标题界面 → 直连本服"));
        assertEquals(1, run.count("[tianyuan] 直连 127.0.0.1:" + run.server.getLocalPort()));
    }

    @Test
    void anotherTitleScreenWithinTwelveSecondsIsSwallowed() {
        run.mc.setScreenAndShow(null);
        run.mc.setScreenAndShow(new TitleScreen());
        // Both ways of showing a screen are tried, and neither may connect again.
        run.mc.gui.setScreen(new TitleScreen());
        run.mc.runTasks();
        assertNull(run.mc.gui.screen());
        assertEquals(1, run.count("[tianyuan] 直连"));
        assertEquals(1, run.count("[client] connecting to"));
    }

    @Test
    void otherScreensAndNullPassThrough() {
        for (Screen screen : new Screen[] {new PauseScreen(true), null}) {
            run.mc.setScreenAndShow(screen);
            assertSame(screen, run.mc.gui.screen());
            // A different screen is set in between, so the next assert sees this set take effect,
            // including for null.
            run.mc.gui.setScreen(new PauseScreen(true));
            run.mc.gui.setScreen(screen);
            assertSame(screen, run.mc.gui.screen());
        }
    }
}
