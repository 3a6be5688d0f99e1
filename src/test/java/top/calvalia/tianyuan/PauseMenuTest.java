/*
 * Checks the mod's pause menu: buttons it maps to /ty commands close the menu and send their
 * command, other buttons keep the game's action, and with no connection a click does nothing. Each
 * test gets a fresh StandInRun because JUnit makes a new instance for every test.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.PauseScreen;

class PauseMenuTest {
    private final StandInRun run = new StandInRun();

    PauseMenuTest() throws IOException {
    }

    @Test
    void buttonsCloseTheMenuThenSendTheirTyCommand() throws IOException {
        BufferedReader server = run.joined();
        // Each button key is paired with the line the server reads, which lacks the slash that the
        // client log shows.
        String[][] buttons = {{"menu.reportBugs", "ty"}, {"menu.sendFeedback", "ty fb"},
                {"menu.playerReporting", "ty report"}, {"friends", "ty invite"}};
        for (String[] button : buttons) {
            run.run("screen pause", "click " + button[0]);
            assertEquals(button[1], server.readLine());
            assertNull(run.mc.gui.screen());
            // The two log lines must be adjacent, so the menu closes before the command goes out.
            assertTrue(run.log().contains("[client] screen: none" + System.lineSeparator() + "[client] sent /" + button[1]));
        }
    }

    @Test
    void unmappedAndLiteralButtonsKeepTheirOwnAction() throws IOException {
        BufferedReader server = run.joined();
        run.run("screen pause", "click menu.server_links", "click wiki");
        assertTrue(run.log().contains("[client] menu.server_links: the game's own action"));
        assertTrue(run.log().contains("[client] wiki: the game's own action"));
        assertInstanceOf(PauseScreen.class, run.mc.gui.screen());
        // A mapped button still works after the unmapped clicks on the same open menu.
        run.run("click menu.playerReporting");
        assertEquals("ty report", server.readLine());
    }

    @Test
    void withoutAConnectionAClickDoesNothing() throws IOException {
        // There is no joined call here, so getConnection stays null.
        run.run("screen pause", "click menu.reportBugs", "click friends");
        assertInstanceOf(PauseScreen.class, run.mc.gui.screen());
        assertFalse(run.log().contains("sent /"));
        assertFalse(run.log().contains("the game's own action"));
    }
}
