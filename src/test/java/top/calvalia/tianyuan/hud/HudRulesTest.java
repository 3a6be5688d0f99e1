/*
 * Pins down HUD rules. The frame tests drive a joined StandInRun, while the others build a bare
 * Minecraft with world and call BuffRow, RadarHud, HudTheme and BossBarData directly on a
 * GuiGraphicsExtractor of the GUI size. The stub Font's fixed 6-pixel advance makes every width in
 * these numbers exact.
 */
package top.calvalia.tianyuan.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

import top.calvalia.tianyuan.StandInRun;

/** The rules the HUD rests on; frames go through Hud.extractRenderState with the mixins applied. */
class HudRulesTest {
    private final Font font = new Font();

    @Test
    void withoutABossBarTheFrameShowsThePlayersHealth() throws IOException {
        StandInRun run = new StandInRun();
        run.joined();
        // The boss bar title carries no health, so the frame is expected to fall back to the
        // player's 15/20 with 见习者 shown and no 真气 resource.
        run.run("health 15 20", "bossbar 世界首领");
        List<String> texts = run.frame();
        assertTrue(texts.contains("见习者") && texts.contains("15/20"), texts.toString());
        assertFalse(texts.contains("真气"));
    }

    @Test
    void nothingIsDrawnUnderF1OrOnAMenu() throws IOException {
        StandInRun run = new StandInRun();
        run.joined();
        // The first hide turns F1 on; the second turns it off again before a plain screen is
        // shown.
        run.run("hide");
        assertEquals(List.of(), run.frame());
        run.run("hide");
        run.mc.setScreenAndShow(new Screen() {
        });
        assertEquals(List.of(), run.frame());
        // The pause screen, unlike the anonymous one, leaves the HUD drawn.
        run.run("screen pause");
        assertTrue(run.frame().contains("Player"));
    }

    @Test
    void bossBarTitleParsesLevelJobHealthAndTheResourceAfterHealth() {
        BossBarData.Snapshot s = BossBarData.parse("剑修 · Lv.12 ❤ 120/300 真气 50/100");
        assertEquals(List.of(12, "剑修", 120, 300, 50, 100, "剑修 · Lv.12"),
                List.of(s.level, s.job, s.hp, s.hpMax, s.res, s.resMax, s.title));
        // Without Lv. the level is 0 and the job empty; the 5/6 before ❤ is only title, and the
        // resource is the pair after health.
        s = BossBarData.parse("灵力 5/6 · ❤ 1/2 动能 3210/15630");
        assertEquals(List.of(0, "", 1, 2, 3210, 15630, "灵力 5/6"),
                List.of(s.level, s.job, s.hp, s.hpMax, s.res, s.resMax, s.title));
        // With no pair after health, the resource stays at 0/0.
        s = BossBarData.parse("Lv.3 ❤ 7/9");
        assertEquals(List.of(3, "", 0, 0), List.of(s.level, s.job, s.res, s.resMax));
    }

    @Test
    void chipsStopAtTenAndWrapUntilHalfTheScreen() {
        Minecraft mc = world(0);
        for (int i = 0; i < 12; i++) {
            mc.player.addEffect(new MobEffectInstance(Holder.direct(
                    new MobEffect(MobEffectCategory.NEUTRAL, Component.literal("效果" + i))), 100));
        }
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(480, 270);
        BuffRow.render(g, mc, new HudMetrics(480, 270), 50);
        assertEquals(10, g.texts().size());
        // 124px of room per row holds two chips; rows at y 103 and 116, the next would pass y 135.
        g = new GuiGraphicsExtractor(200, 270);
        BuffRow.render(g, mc, new HudMetrics(200, 270), 100);
        assertEquals(4, g.texts().size());
    }

    @Test
    void chipTimeIsInfiniteForLongOrInfiniteEffectsElseWholeSecondsRoundedUp() {
        // -1 and 6001 ticks both show ∞; 21 ticks is 1.05 s, rounded up to 2s.
        assertEquals(List.of("夜视 ∞", "夜视 ∞", "夜视 2s"), List.of(chip(-1), chip(6001), chip(21)));
    }

    private String chip(int ticks) {
        return BuffRow.MobEffectLabel.of(font, new MobEffectInstance(Holder.direct(
                new MobEffect(MobEffectCategory.BENEFICIAL, Component.literal("夜视"))), ticks));
    }

    @Test
    void radarPutsFarPlayersOnTheRimAndNearOnesInside() {
        Minecraft mc = world(1000);
        Player near = new Player("near");
        // This player is 24 blocks along +x, close enough to sit inside the rim, while world(1000)
        // puts the far player at 1000.
        near.setPos(24, 0, 0);
        mc.level.players().add(near);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(480, 270);
        RadarHud.render(g, mc, new HudMetrics(480, 270));
        // centre (435, 45), radius 36; facing south (yaw 0), +x lies to the left
        assertEquals(0xFF8A2F2F, g.image().getRGB(398, 44));
        // The near player, 24 blocks east, lands 19 pixels left of centre at x 416.
        assertEquals(HudTheme.HP_LOW, g.image().getRGB(416, 44));
    }

    @Test
    void blockBarShowsAnyPositiveRatioAsOneBlock() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(100, 20);
        // 0.01 of a 12-wide bar is 0.12, still shown as one █; a ratio of exactly 0 shows none.
        HudTheme.blockBar(g, font, 0, 0, 12, 0.01, HudTheme.HP_LOW);
        assertEquals(1, Collections.frequency(g.texts(), "█"));
        g = new GuiGraphicsExtractor(100, 20);
        HudTheme.blockBar(g, font, 0, 0, 12, 0, HudTheme.HP_LOW);
        assertEquals(0, Collections.frequency(g.texts(), "█"));
    }

    @Test
    void clipKeepsWithinTheWidthWithAnEllipsis() {
        // Ten characters at 6 px make 60, an exact fit. At 30, four characters plus … fill 30. At
        // 6, even a… (12 px) is too wide, so the result is empty.
        assertEquals("abcdefghij", HudTheme.clip(font, "abcdefghij", 60));
        assertEquals("abcd…", HudTheme.clip(font, "abcdefghij", 30));
        assertEquals("", HudTheme.clip(font, "abcdefghij", 6));
    }

    private static Minecraft world(double farX) {
        Minecraft mc = new Minecraft();
        mc.player = new LocalPlayer("me");
        mc.level = new ClientLevel();
        mc.level.players().add(mc.player);
        // Only a positive farX adds the far player, so world(0) holds just the local one.
        if (farX > 0) {
            Player far = new Player("far");
            far.setPos(farX, 0, 0);
            mc.level.players().add(far);
        }
        return mc;
    }
}
