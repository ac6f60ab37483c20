// Stand-in for Architectury's PlayerEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.level.ServerPlayer;

public interface PlayerEvent {
    /**
     * Only join and quit; Architectury's PlayerEvent has many more.
     */
    Event<PlayerJoin> PLAYER_JOIN = new Event<>(PlayerJoin.class);
    Event<PlayerQuit> PLAYER_QUIT = new Event<>(PlayerQuit.class);

    interface PlayerJoin { void join(ServerPlayer player); }
    interface PlayerQuit { void quit(ServerPlayer player); }
}
