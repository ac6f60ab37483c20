// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl.
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerConfigurationPacketListenerImpl implements PacketListener {
    private static final ConfigurationTask.Type PREPARE_SPAWN = new ConfigurationTask.Type("minecraft:prepare_spawn");
    private final MinecraftServer server;
    private final Connection connection;
    private final GameProfile gameProfile;
    private final Queue<ConfigurationTask> configurationTasks = new ArrayDeque<>();
    private ConfigurationTask currentTask;

    public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, GameProfile gameProfile) { this.server = server; this.connection = connection; this.gameProfile = gameProfile; }
    public ConfigurationTask currentTask() { return currentTask; }

    /**
     * Queues only a spawn task that finishes itself, whereas Minecraft queues several tasks that
     * wait on client replies.
     */
    public void startConfiguration() {
        configurationTasks.add(new ConfigurationTask() {
            @Override public void start(Consumer<Packet<?>> sender) { finishCurrentTask(PREPARE_SPAWN); }
            @Override public Type type() { return PREPARE_SPAWN; }
        });
    }

    /**
     * An empty queue places the player at once, without Minecraft's wait for the client to
     * acknowledge the end of configuration.
     */
    public void startNextTask() {
        if (!connection.isConnected()) return;
        currentTask = configurationTasks.poll();
        if (currentTask != null) currentTask.start(connection::send);
        else server.getPlayerList().placeNewPlayer(connection, new ServerPlayer(server, gameProfile));
    }

    public void finishCurrentTask(ConfigurationTask.Type type) {
        if (currentTask == null || !currentTask.type().equals(type)) throw new IllegalStateException("Not the running task: " + type);
        currentTask = null;
        startNextTask();
    }

    @Override public void onDisconnect(DisconnectionDetails details) { System.out.println(gameProfile.getName() + " left during configuration: " + details.reason().getString()); }
}
