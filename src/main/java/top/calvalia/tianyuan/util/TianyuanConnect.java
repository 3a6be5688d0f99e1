/*
 * Reads the target host and port from system properties and queues a connection screen on the
 * client thread, while a static timestamp suppresses repeat calls for twelve seconds.
 */
package top.calvalia.tianyuan.util;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

import org.slf4j.Logger;

/**
 * Connects directly to the configured server, ignoring repeated calls within the debounce interval.
 */
public final class TianyuanConnect {
    private static final Logger LOG = LogUtils.getLogger();
    private static final long DEBOUNCE_MS = 12_000L;
    /**
     * Starts at zero, so the first call always passes the debounce check.
     */
    private static long lastAttempt;

    private TianyuanConnect() {
    }

    public static boolean start(Minecraft mc, Screen returnScreen) {
        long now = System.currentTimeMillis();
        if (now - lastAttempt < DEBOUNCE_MS) {
            // A skipped attempt still returns true, so callers cannot tell it from a started one.
            return true;
        }
        // Recorded before parsing, so even an unparseable port restarts the window.
        lastAttempt = now;

        String host = System.getProperty("tianyuan.host", "203.0.113.10");
        String portStr = System.getProperty("tianyuan.port", "25565");
        int port = 25565;
        try {
            // A non-numeric port leaves the fallback 25565 in place.
            port = Integer.parseInt(portStr.trim());
        } catch (NumberFormatException ignored) {}

        ServerAddress address = new ServerAddress(host, port);
        ServerData data = new ServerData("天元界", host + ":" + port, ServerData.Type.OTHER);

        LOG.info("[tianyuan] 直连 {}:{}", host, port);
        mc.execute(() -> ConnectScreen.startConnecting(returnScreen, mc, address, data, false, null));
        return true;
    }
}
