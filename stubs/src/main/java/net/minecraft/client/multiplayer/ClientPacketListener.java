package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Stand-in for Minecraft's connection to the server: each command goes out as one line. */
public class ClientPacketListener {
    private final PrintWriter out;

    public ClientPacketListener(Socket socket) throws IOException {
        out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
    }

    /** Sends a command, given without its leading slash. */
    public void sendCommand(String command) {
        out.println(command);
        System.out.println("[client] sent /" + command);
    }
}
