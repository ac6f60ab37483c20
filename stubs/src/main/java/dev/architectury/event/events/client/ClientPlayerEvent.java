// Stand-in for Architectury's ClientPlayerEvent.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.player.LocalPlayer;

public interface ClientPlayerEvent {
    /**
     * Only join here; Architectury also has quit and respawn.
     */
    Event<ClientPlayerJoin> CLIENT_PLAYER_JOIN = new Event<>(ClientPlayerJoin.class);

    interface ClientPlayerJoin { void join(LocalPlayer player); }
}
