/*
 * Feeds a joined client world commands (boss bar, effects, target, nearby players, position),
 * draws frames, then checks the strings the HUD drew, the saved image's width and that its log
 * lines appear once.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class HudTest {
    private final StandInRun run = new StandInRun();

    HudTest() throws IOException {
    }

    @Test
    void frameDrawsThePanelsFromTheWorld() throws IOException {
        run.joined();
        // The effects last 400 ticks, which is 20 s, and 90 ticks, which is 4.5 s shown as 5 s.
        run.run("bossbar 剑修 · Lv.12 ❤ 120/300 真气 50/100", "effect 疾风 beneficial 400", "effect 中毒 harmful 90",
                "target 山贼 30 40", "player Bob 10 10", "player Far 100 0", "item 0", "at 0 64 0 0", "frame hud.png 241");
        List<String> texts = run.frame();
        for (String text : List.of("Player", "Lv.12 剑修", "120/300", "真气", "50/100", "疾风 20s", "中毒 5s", "山贼",
                "64m", "30/40", "0 64 0", "2", "9")) {
            assertTrue(texts.contains(text), text + " in " + texts);
        }
        assertFalse(texts.contains("1"));
        assertEquals(480, ImageIO.read(new File("hud.png")).getWidth());
        // Two frames were drawn, hud.png and then frame.png, yet each line is counted once.
        assertEquals(1, run.count("[tianyuan] HUD 注入生效 sw=480 sh=270"));
        assertEquals(1, run.count("[tianyuan] HUD 数据 lv=12 职业=剑修 气血=120/300 真气=50/100 title=剑修 · Lv.12"));
    }
}
