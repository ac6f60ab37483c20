// Stand-in for Minecraft's ClientCommonPacketListenerImpl.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.ClientboundStoreCookiePacket;
import net.minecraft.resources.ResourceLocation;

public class ClientCommonPacketListenerImpl implements PacketListener {
    protected final Connection connection;
    private final Map<ResourceLocation, byte[]> serverCookies = new HashMap<>();

    public ClientCommonPacketListenerImpl(Connection connection) { this.connection = connection; }
    public Map<ResourceLocation, byte[]> serverCookies() { return serverCookies; }
    /**
     * Stores on the calling thread; Minecraft first moves to the client thread.
     */
    public void handleStoreCookie(ClientboundStoreCookiePacket packet) { serverCookies.put(packet.key(), packet.payload()); }
    public void enterWorld(String name) { Minecraft.getInstance().enterWorld(new LocalPlayer(name)); }
}
