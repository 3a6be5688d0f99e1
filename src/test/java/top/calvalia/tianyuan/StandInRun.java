package top.calvalia.tianyuan;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

/**
 * Drives the stand-in client as its start command does, with a ServerSocket on 127.0.0.1 as the
 * game's server named by tianyuan.host/port; the client's output and the mod's log are kept.
 */
public class StandInRun {
    public final ServerSocket server;
    public Minecraft mc = new Minecraft();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public StandInRun() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        System.setProperty("tianyuan.host", "127.0.0.1");
        System.setProperty("tianyuan.port", String.valueOf(server.getLocalPort()));
        PrintStream both = new PrintStream(out, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
    }

    /** The client joins the world (through the stand-in connect, not the mod's). */
    public BufferedReader joined() throws IOException {
        ConnectScreen.startConnecting(null, mc, new ServerAddress("127.0.0.1", server.getLocalPort()),
                new ServerData("test", "", ServerData.Type.OTHER), false, null);
        return accept();
    }

    /** The server's side of the next connection, one line per command received. */
    public BufferedReader accept() throws IOException {
        Socket socket = server.accept();
        socket.setSoTimeout(5000);
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    /** A fashion list server on 127.0.0.1 answering every request with that body; returns its port. */
    public static int serve(String body) throws IOException {
        HttpServer list = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        list.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        list.start();
        return list.getAddress().getPort();
    }

    /** Writes the local fashion file (config/ under the working directory). */
    public static void fashionFile(String json) throws IOException {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "tianyuan-fashion.json"), json);
    }

    /** What one avatar command printed. */
    public String avatar(String name) throws IOException {
        int from = log().length();
        run("avatar " + name);
        return log().substring(from);
    }

    public void run(String... commands) throws IOException {
        for (String command : commands) {
            Main.command(mc, command);
        }
    }

    /** The strings the HUD drew in one frame. */
    public List<String> frame() throws IOException {
        run("frame frame.png");
        String log = log();
        String line = log.substring(log.lastIndexOf("[client] frame frame.png: ") + 26).lines().findFirst().orElse("");
        return line.isEmpty() ? List.of() : Arrays.asList(line.split(" \\| "));
    }

    public String log() {
        return out.toString(StandardCharsets.UTF_8);
    }

    public int count(String text) {
        return log().split(Pattern.quote(text), -1).length - 1;
    }
}
