/*
 * Holds a connecting player in the configuration phase while they wait in the queue. The server
 * calls start with a packet sender. From then on the queue manager can push the player's position
 * as a cookie packet. Calling complete finishes the task so the connection can move on into the
 * game.
 */
package io.github.jalrovia.manas_queue;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundStoreCookiePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.jetbrains.annotations.NotNull;

public class QueueConfigurationTask implements ConfigurationTask {

    public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("manas_queue:queue");
    public static final ResourceLocation COOKIE_KEY =
            ResourceLocation.fromNamespaceAndPath("manas_queue", "queue_position");

    private final ServerConfigurationPacketListenerImpl listener;
    private final UUID playerId;
    /**
     * Stays null until start runs, and isStarted reads that null as "not started yet".
     */
    private Consumer<Packet<?>> packetSender;

    public QueueConfigurationTask(ServerConfigurationPacketListenerImpl listener, UUID playerId) {
        this.listener = listener;
        this.playerId = playerId;
    }

    @Override
    public void start(Consumer<Packet<?>> sender) {
        this.packetSender = sender;
    }

    @Override
    public @NotNull ConfigurationTask.Type type() {
        return TYPE;
    }

    public void sendQueueUpdate(int position, int total) {
        // Any update that arrives before start is dropped, because there is no channel to send it
        // on yet.
        if (packetSender == null) return;
        // Packs two ints in ByteBuffer's default big-endian order, so position 3 of 10 becomes the
        // bytes 00 00 00 03 00 00 00 0A.
        byte[] data = ByteBuffer.allocate(8).putInt(position).putInt(total).array();
        packetSender.accept(new ClientboundStoreCookiePacket(COOKIE_KEY, data));
    }

    public void complete() {
        // If the player has already dropped, finishing the task can throw. The exception is logged
        // at debug level so that promoting the next player still goes ahead.
        try {
            listener.finishCurrentTask(TYPE);
        } catch (Exception e) {
            ManasQueue.LOG.debug("Failed to complete queue task (player may have disconnected)", e);
        }
    }

    public boolean isStarted() {
        return packetSender != null;
    }

    public UUID getPlayerId() {
        return playerId;
    }
}
