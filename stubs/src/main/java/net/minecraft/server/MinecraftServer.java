// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import dev.architectury.event.events.common.*;
import java.net.InetSocketAddress;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList;
    private final Map<String, Connection> connections = new HashMap<>();

    public MinecraftServer(int maxPlayers) { playerList = new PlayerList(maxPlayers); }
    public PlayerList getPlayerList() { return playerList; }
    public Connection getConnection(String name) { return connections.get(name); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack("Server", 4, System.out::println); }

    public Connection connect(String name, boolean local) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        Connection connection = Connection.serverSide();
        if (local) connection.peer().setListener(new ClientCommonPacketListenerImpl(connection.peer()));
        Component refusal = playerList.canPlayerLogin(InetSocketAddress.createUnresolved("localhost", 0), profile);
        if (refusal != null) {
            System.out.println(name + " was refused: " + refusal.getString());
            connection.disconnect(refusal);
            return connection;
        }
        connections.put(name, connection);
        var listener = new ServerConfigurationPacketListenerImpl(this, connection, profile);
        connection.setListener(listener);
        listener.startConfiguration();
        listener.startNextTask();
        if (listener.currentTask() != null) System.out.println(name + " waits in configuration (" + listener.currentTask().type().id() + ")");
        return connection;
    }

    public void tick() {
        // Only the pre-tick event fires, whereas a real server tick also runs the worlds and fires
        // SERVER_POST.
        TickEvent.SERVER_PRE.invoker().tick(this);
        Minecraft.getInstance().tick();
    }

    /**
     * Only SERVER_STOPPING fires, whereas a real stop also saves the worlds and closes
     * connections.
     */
    public void stop() { LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(this); }
}
