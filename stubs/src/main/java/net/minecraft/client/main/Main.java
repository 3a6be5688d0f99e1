package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the Minecraft client's start: shows the title screen, runs what was queued, then
 * takes typed commands, one a line, that stand in for the player's input and the server's world.
 */
public final class Main {
    private static final int GUI_WIDTH = 480;
    private static final int GUI_HEIGHT = 270;
    private static final int FULL_BRIGHT = 0xF000F0;

    private Main() {
    }

    /**
     * Minecraft's Main parses launch options from args and runs its game loop; this one ignores
     * args, reads commands from standard input until end of input or a line reading quit, then
     * exits.
     */
    public static void main(String[] args) throws IOException {
        Minecraft mc = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                command(mc, line);
            } catch (RuntimeException e) {
                System.out.println("[client] cannot do '" + line.trim() + "': " + e);
            }
        }
        System.exit(0);
    }

    public static Minecraft start() {
        Minecraft mc = new Minecraft();
        mc.setScreenAndShow(new TitleScreen());
        mc.runTasks();
        return mc;
    }

    /** Runs one typed command, then what it queued. */
    public static void command(Minecraft mc, String line) throws IOException {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "screen" -> mc.setScreenAndShow(screen(a[1]));
            case "click" -> click(mc, a[1]);
            case "hide" -> mc.hud.toggleHidden();
            case "frame" -> frame(mc, a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "avatar" -> avatar(mc, a[1]);
            default -> world(mc, a, line.trim());
        }
        mc.runTasks();
    }

    private static Screen screen(String name) {
        return switch (name) {
            case "title" -> new TitleScreen();
            case "multiplayer" -> new JoinMultiplayerScreen(new TitleScreen());
            case "worlds" -> new SelectWorldScreen(new TitleScreen());
            case "pause" -> new PauseScreen(true);
            default -> throw new IllegalArgumentException("no screen " + name);
        };
    }

    private static void click(Minecraft mc, String label) {
        Screen screen = mc.gui.screen();
        if (screen == null) throw new IllegalStateException("no screen is open");
        for (Button button : screen.children()) {
            if (button.getMessage().getString().equals(label)) {
                button.onPress();
                return;
            }
        }
        throw new IllegalArgumentException("no button " + label + " on " + screen);
    }

    /** What the game's server would tell the client about the world. */
    private static void world(Minecraft mc, String[] a, String line) {
        if (mc.player == null) throw new IllegalStateException("not in a world (no connection)");
        switch (a[0]) {
            case "health" -> mc.player.setHealth(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            case "at" -> {
                mc.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                mc.player.setYRot(Float.parseFloat(a[4]));
            }
            case "effect" -> mc.player.addEffect(new MobEffectInstance(Holder.direct(new MobEffect(
                    MobEffectCategory.valueOf(a[2].toUpperCase(Locale.ROOT)), Component.literal(a[1]))),
                    Integer.parseInt(a[3])));
            case "item" -> mc.player.getInventory().setItem(Integer.parseInt(a[1]), new ItemStack(1));
            case "bossbar" -> mc.hud.getBossOverlay().add(Component.literal(line.substring("bossbar".length()).trim()));
            case "player" -> {
                Player other = new Player(a[1]);
                other.setPos(Double.parseDouble(a[2]), mc.player.getY(), Double.parseDouble(a[3]));
                mc.level.players().add(other);
            }
            case "target" -> {
                LivingEntity target = find(mc, a[1]);
                if (target == null) target = new LivingEntity(a[1]);
                target.setHealth(Float.parseFloat(a[2]), Float.parseFloat(a[3]));
                mc.crosshairPickEntity = target;
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static Player find(Minecraft mc, String name) {
        if (mc.level == null) return null;
        for (Player p : mc.level.players()) {
            if (p.getScoreboardName().equals(name)) return p;
        }
        return null;
    }

    /** Runs that many HUD frames and writes the last one as a PNG. */
    private static void frame(Minecraft mc, String file, int frames) throws IOException {
        GuiGraphicsExtractor graphics = null;
        for (int i = 0; i < frames; i++) {
            graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
            mc.hud.extractRenderState(graphics, DeltaTracker.ZERO);
        }
        graphics.write(new File(file));
        System.out.println("[client] frame " + file + ": " + String.join(" | ", graphics.texts()));
    }

    /** Renders that player as the entity renderer does: extract the state, then submit each layer. */
    private static void avatar(Minecraft mc, String name) {
        Avatar avatar = find(mc, name);
        if (avatar == null) avatar = new Player(name);
        AvatarRenderer renderer = new AvatarRenderer(new EntityRendererProvider.Context(), false);
        AvatarRenderState state = renderer.createRenderState();
        renderer.extractRenderState(avatar, state, 0f);
        System.out.println("[client] avatar " + name);
        // Minecraft's collector queues what is submitted for a later pass, while drawNow renders
        // each piece at once.
        renderer.submit(state, new PoseStack(), Main::drawNow, FULL_BRIGHT);
    }

    /** The stand-in collector: runs each custom geometry at once into a printing vertex consumer. */
    private static void drawNow(PoseStack poseStack, RenderType type, SubmitNodeCollector.CustomGeometryRenderer r) {
        System.out.println("[client] geometry " + type);
        r.render(poseStack.last(), new VertexPrinter());
    }

    private static final class VertexPrinter implements VertexConsumer {
        private float x, y, z, u, v;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float nx, float ny, float nz) {
            System.out.printf(Locale.ROOT, "[client]   vertex %.4f %.4f %.4f uv %.4f %.4f normal %.4f %.4f %.4f%n",
                    x, y, z, u, v, nx, ny, nz);
            return this;
        }
    }
}
