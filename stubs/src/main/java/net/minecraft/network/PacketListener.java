// Stand-in for Minecraft's PacketListener: the side of a connection that hears packets and its closing.
package net.minecraft.network;

public interface PacketListener {
    default void onDisconnect(DisconnectionDetails details) {}
}
