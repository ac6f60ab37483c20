// Stand-in for Minecraft's Connection.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private final boolean serverSide;
    private Connection peer;
    private PacketListener listener;
    private boolean open = true;

    private Connection(boolean serverSide) { this.serverSide = serverSide; }
    public static Connection serverSide() { Connection s = new Connection(true), c = new Connection(false); s.peer = c; c.peer = s; return s; }
    public Connection peer() { return peer; }
    public void setListener(PacketListener listener) { this.listener = listener; }
    public PacketListener getPacketListener() { return listener; }
    public boolean isConnected() { return open; }
    /**
     * Delivers at once on the calling thread to the peer's listener; Minecraft's Connection sends
     * through a network channel.
     */
    @SuppressWarnings("unchecked") public void send(Packet<?> packet) { if (open && peer.listener != null) ((Packet<PacketListener>) packet).handle(peer.listener); }
    public void disconnect(Component reason) {
        if (!open) return;
        open = peer.open = false;
        PacketListener server = serverSide ? listener : peer.listener;
        if (server != null) server.onDisconnect(new DisconnectionDetails(reason));
    }
}
