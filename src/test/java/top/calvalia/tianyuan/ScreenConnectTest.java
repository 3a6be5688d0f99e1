/*
 * A subclass names a screen command and that screen's class name. The shared test opens that
 * screen and waits for the client's connection. It then checks that the screen was opened before
 * the mod's connect line, which names that screen as the one to return to.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The server list and the world list connect once built; each runs in a JVM of its own. */
abstract class ScreenConnectTest {
    private final String command;
    private final String screen;

    ScreenConnectTest(String command, String screen) {
        this.command = command;
        this.screen = screen;
    }

    @Test
    void connectsOnceTheScreenIsBuilt() throws IOException {
        StandInRun run = new StandInRun();
        run.run("screen " + command);
        run.accept();
        assertNotNull(run.mc.getConnection());
        String log = run.log();
        int open = log.indexOf("[client] screen: " + screen);
        // indexOf gives -1 when the connect line is missing, so open < -1 fails as well.
        assertTrue(open >= 0 && open < log.indexOf("[client] connecting to 天元界 127.0.0.1:"
                + run.server.getLocalPort() + " (back to " + screen + ")"), log);
    }
}

class ServerListConnectTest extends ScreenConnectTest {
    ServerListConnectTest() {
        super("multiplayer", "JoinMultiplayerScreen");
    }
}

class WorldListConnectTest extends ScreenConnectTest {
    WorldListConnectTest() {
        super("worlds", "SelectWorldScreen");
    }
}
