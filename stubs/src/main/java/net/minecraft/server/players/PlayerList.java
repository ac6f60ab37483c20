// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import dev.architectury.event.events.common.PlayerEvent;
import java.net.SocketAddress;
import java.util.*;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final int maxPlayers;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> bans = new HashSet<>();

    public PlayerList(int maxPlayers) { this.maxPlayers = maxPlayers; }
    public List<ServerPlayer> getPlayers() { return players; }
    public Set<String> getBans() { return bans; }

    public Component canPlayerLogin(SocketAddress address, GameProfile profile) {
        // Bans match by name only, whereas Minecraft also checks profile and IP ban lists and the
        // whitelist.
        if (bans.contains(profile.getName())) return Component.translatable("multiplayer.disconnect.banned");
        return players.size() >= maxPlayers ? Component.translatable("multiplayer.disconnect.server_full") : null;
    }

    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        players.add(player);
        connection.setListener(player);
        System.out.println(player.profile().getName() + " joined the world");
        connection.send((Packet<ClientCommonPacketListenerImpl>) client -> client.enterWorld(player.profile().getName()));
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }

    public void remove(ServerPlayer player) {
        if (!players.remove(player)) return;
        System.out.println(player.profile().getName() + " left the world");
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
    }
}
