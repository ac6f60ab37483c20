/*
 * Sets up the join queue when the mod loads. It registers the queue config and the queue command,
 * then connects four Architectury events (player join, player quit, server pre-tick and server
 * stopping) to the single shared QueueManager. All queue state therefore lives in that manager and
 * changes only through these hooks and the configuration-phase calls that reach it directly.
 */
package io.github.jalrovia.manas_queue;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import io.github.jalrovia.manas_queue.command.ManasQueueCommands;
import io.github.jalrovia.manascore.command.api.CommandRegistry;
import io.github.jalrovia.manascore.config.ConfigRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ManasQueue {
    public static final String MOD_ID = "manas_queue";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        ConfigRegistry.registerConfig(new QueueConfig());
        // The config must be registered above before getConfig can look it up here.
        LOG.info("ManasQueue loaded — maxActivePlayers={}, maxQueueSize={}",
                getConfig().maxActivePlayers, getConfig().maxQueueSize);

        CommandRegistry.registerCommand(ManasQueueCommands.QueueCommand.class);

        PlayerEvent.PLAYER_JOIN.register(player ->
                QueueManager.getInstance().onPlayerJoin(player)
        );

        PlayerEvent.PLAYER_QUIT.register(player ->
                QueueManager.getInstance().onPlayerLeave(player)
        );

        TickEvent.SERVER_PRE.register(server ->
                QueueManager.getInstance().tick(server)
        );

        // Clearing the manager when the server stops keeps stale player IDs from carrying into a
        // later server start in the same process.
        LifecycleEvent.SERVER_STOPPING.register(server ->
                QueueManager.getInstance().reset()
        );
    }

    public static QueueConfig getConfig() {
        // Looks the config up in the registry on every call, so callers always read the currently
        // registered instance.
        return ConfigRegistry.getConfig(QueueConfig.class);
    }
}
