// Stand-in for Minecraft's ClientboundStoreCookiePacket.
package net.minecraft.network.protocol.common;

import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

/**
 * No payload size check here, unlike Minecraft's 5120-byte cookie limit.
 */
public record ClientboundStoreCookiePacket(ResourceLocation key, byte[] payload) implements Packet<ClientCommonPacketListenerImpl> {
    @Override public void handle(ClientCommonPacketListenerImpl listener) { listener.handleStoreCookie(this); }
}
