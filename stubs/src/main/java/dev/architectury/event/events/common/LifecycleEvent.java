// Stand-in for Architectury's LifecycleEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    /**
     * Architectury also has starting, started and stopped events.
     */
    Event<ServerState> SERVER_STOPPING = new Event<>(ServerState.class);

    interface ServerState { void stateChanged(MinecraftServer server); }
}
