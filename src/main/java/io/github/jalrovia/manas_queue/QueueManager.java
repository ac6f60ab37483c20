/*
 * Tracks server capacity and runs a first-in, first-out queue of players held in configuration.
 * Players take a capacity slot in one of three states: joining (allowed past configuration),
 * promoting (released from the queue) or active (in game). Named bypassers are tracked in their
 * own set and never count toward the limit. A slot freed by a leave or a configuration disconnect
 * promotes the queue head. Every 20 ticks, each started queued task is sent its current position.
 */
package io.github.jalrovia.manas_queue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class QueueManager {

    private static final QueueManager INSTANCE = new QueueManager();

    /**
     * Non-bypass players who are in the game. Each one counts toward maxActivePlayers.
     */
    private final Set<UUID> activePlayers = new HashSet<>();

    /**
     * Bypassers who are in the game. They are kept apart so that when they leave, no queue
     * promotion happens.
     */
    private final Set<UUID> bypassActivePlayers = new HashSet<>();

    /**
     * Players allowed through configuration without queueing. They hold a slot until they join or
     * disconnect.
     */
    private final Set<UUID> joiningPlayers = new HashSet<>();

    /**
     * Players just released from the queue who have not yet joined. They hold a slot so that
     * others cannot take it.
     */
    private final Set<UUID> promotingPlayers = new HashSet<>();

    /**
     * Insertion order is queue order, so the first entry is position 1.
     */
    private final LinkedHashMap<UUID, QueueConfigurationTask> queuedTasks = new LinkedHashMap<>();

    /**
     * Counts server ticks between queue position broadcasts.
     */
    private int tickCounter = 0;

    private QueueManager() {
    }

    public static QueueManager getInstance() {
        return INSTANCE;
    }

    /**
     * Name matching ignores case, so "Alex" matches a config entry "alex".
     */
    public boolean isBypasser(String playerName) {
        return ManasQueue.getConfig().bypassPlayers.stream()
                .anyMatch(name -> name.equalsIgnoreCase(playerName));
    }

    public int getBypassPlayerCount() {
        return bypassActivePlayers.size();
    }

    public int getActivePlayerCount() {
        return activePlayers.size();
    }

    public int getQueuedPlayerCount() {
        return queuedTasks.size();
    }

    public boolean canAcceptInQueue() {
        return queuedTasks.size() < ManasQueue.getConfig().maxQueueSize;
    }

    public boolean shouldQueue(String playerName) {
        if (isBypasser(playerName)) return false;
        // Every reserved slot counts, not just players in game. For example, with a limit of 20,
        // 18 active plus 1 joining plus 1 promoting makes 20, so the next player is queued.
        int effectiveActive = activePlayers.size() + joiningPlayers.size() + promotingPlayers.size();
        return effectiveActive >= ManasQueue.getConfig().maxActivePlayers;
    }

    public void markJoining(UUID uuid, String playerName) {
        if (!isBypasser(playerName)) {
            joiningPlayers.add(uuid);
        }
    }

    public void enqueue(UUID uuid, String name, QueueConfigurationTask task) {
        queuedTasks.put(uuid, task);
        // The new entry goes at the end, so its position equals the new queue size.
        ManasQueue.LOG.info("Player {} queued at position {} (queue size: {})",
                name, queuedTasks.size(), queuedTasks.size());
    }

    public void onConfigDisconnect(UUID uuid) {
        // A joining or promoted player held a slot; losing them frees it for the next in queue.
        if (joiningPlayers.remove(uuid) | promotingPlayers.remove(uuid)) {
            promoteNext();
        }
        if (queuedTasks.remove(uuid) != null) {
            ManasQueue.LOG.info("Queued player {} disconnected during config, removed from queue", uuid);
        }
    }

    public void onPlayerJoin(ServerPlayer player) {
        UUID uuid = player.getUUID();
        // Joining clears the pending states, so the slot moves into activePlayers instead of being
        // counted twice.
        joiningPlayers.remove(uuid);
        promotingPlayers.remove(uuid);

        if (isBypasser(player.getName().getString())) {
            bypassActivePlayers.add(uuid);
            ManasQueue.LOG.info("Bypasser {} joined (not counted toward {}/{} limit)",
                    player.getName().getString(),
                    activePlayers.size(), ManasQueue.getConfig().maxActivePlayers);
        } else {
            activePlayers.add(uuid);
            ManasQueue.LOG.info("Player {} is now active ({}/{} active)",
                    player.getName().getString(),
                    activePlayers.size(), ManasQueue.getConfig().maxActivePlayers);
        }
    }

    public void onPlayerLeave(ServerPlayer player) {
        UUID uuid = player.getUUID();

        // A bypasser never held a slot, so their leaving frees nothing.
        if (bypassActivePlayers.remove(uuid)) {
            ManasQueue.LOG.info("Bypasser {} left (no promotion needed)", player.getName().getString());
            return;
        }

        if (activePlayers.remove(uuid)) {
            ManasQueue.LOG.info("Active player {} left ({}/{} active), checking queue...",
                    player.getName().getString(),
                    activePlayers.size(), ManasQueue.getConfig().maxActivePlayers);
            promoteNext();
        }
    }

    public void tick(MinecraftServer server) {
        tickCounter++;
        // Updates go out once per 20 ticks, which is about once a second at the standard tick
        // rate.
        if (tickCounter < 20) return;
        tickCounter = 0;

        if (queuedTasks.isEmpty()) return;

        int position = 1;
        int total = queuedTasks.size();
        for (QueueConfigurationTask task : queuedTasks.values()) {
            // Tasks that have not started are skipped, but the position still advances, so the
            // numbers sent stay consistent with queue order.
            if (task.isStarted()) {
                task.sendQueueUpdate(position, total);
            }
            position++;
        }
    }

    public void reset() {
        activePlayers.clear();
        bypassActivePlayers.clear();
        joiningPlayers.clear();
        promotingPlayers.clear();
        queuedTasks.clear();
        tickCounter = 0;
    }

    private void promoteNext() {
        if (queuedTasks.isEmpty()) return;

        Iterator<Map.Entry<UUID, QueueConfigurationTask>> it = queuedTasks.entrySet().iterator();
        // Removes the queue head. The isEmpty check above guarantees that next() has an entry.
        Map.Entry<UUID, QueueConfigurationTask> entry = it.next();
        it.remove();

        UUID uuid = entry.getKey();
        QueueConfigurationTask task = entry.getValue();

        // The slot is reserved before complete runs, so a shouldQueue call in between already
        // counts this player.
        promotingPlayers.add(uuid);
        task.complete();

        ManasQueue.LOG.info("Promoted player {} from queue (queue remaining: {})",
                uuid, queuedTasks.size());
    }
}
