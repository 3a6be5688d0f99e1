package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server: listens on 127.0.0.1 at the given port (default 25565), accepts
 * clients and prints each line one sends (the /ty commands).
 */
public final class GameServer {
    private GameServer() {
    }

    /**
     * Reads plain text lines from each client on its own thread, where a Minecraft server speaks
     * its binary protocol with handshake and login.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 25565;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("[server] listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                System.out.println("[server] client connected from " + client.getRemoteSocketAddress());
                new Thread(() -> read(client)).start();
            }
        }
    }

    private static void read(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("[server] received /" + line);
            }
        } catch (IOException e) {
            System.out.println("[server] " + e);
        }
        System.out.println("[server] client left");
    }
}
