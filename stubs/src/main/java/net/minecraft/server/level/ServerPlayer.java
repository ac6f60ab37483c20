// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Minecraft, the player doubles as its packet listener.
 */
public record ServerPlayer(MinecraftServer server, GameProfile profile) implements PacketListener {
    public UUID getUUID() { return profile.getId(); }
    public Component getName() { return Component.literal(profile.getName()); }
    @Override public void onDisconnect(DisconnectionDetails details) { server.getPlayerList().remove(this); }
}
