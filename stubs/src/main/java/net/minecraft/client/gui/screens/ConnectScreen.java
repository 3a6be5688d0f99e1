package net.minecraft.client.gui.screens;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.TransferState;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

/** Stand-in for Minecraft's ConnectScreen: a real TCP connection, then the stand-in world. */
public class ConnectScreen {
    private ConnectScreen() {
    }

    public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data,
            boolean quickPlay, TransferState transferState) {
        System.out.println("[client] connecting to " + data.name + " " + address.host() + ":" + address.port()
                + " (back to " + (parent == null ? "none" : parent) + ")");
        // Connects right here, blocking for up to 5 seconds; Minecraft's opens a ConnectScreen and
        // connects on another thread.
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(address.host(), address.port()), 5000);
            minecraft.join(new ClientPacketListener(socket));
            System.out.println("[client] joined " + address.host() + ":" + address.port());
        } catch (IOException e) {
            System.out.println("[client] connection failed: " + e);
        }
    }
}
