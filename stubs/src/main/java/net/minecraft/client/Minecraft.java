package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's client: its screen, HUD, world and connection, and the task queue. */
public class Minecraft {
    private static Minecraft instance;
    public final Gui gui = new Gui();
    public final Hud hud = new Hud();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Entity crosshairPickEntity;
    private ClientPacketListener connection;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreenAndShow(Screen screen) {
        gui.setScreen(screen);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs what {@link #execute} queued, as the client thread does each tick. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Joins the world behind a new connection: a local player in a level, no screen. */
    public void join(ClientPacketListener connection) {
        this.connection = connection;
        player = new LocalPlayer("Player");
        level = new ClientLevel();
        level.players().add(player);
        setScreenAndShow(null);
    }
}
