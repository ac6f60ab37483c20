package io.github.jalrovia.manas_queue.client;

import dev.architectury.event.events.client.ClientPlayerEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;

/** Client half: shows the queue screen from the queue cookie and welcomes a player who waited. */
public final class ManasQueueClient {
    /** Set when a queue cookie arrives; the screen's Disconnect button closes and clears it. */
    public static Connection queueConnection;

    public static void init() {
        // A connection still set when the player reaches the world means they were shown the
        // queue; clearing it keeps the welcome to once.
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.register(player -> {
            if (queueConnection != null) {
                queueConnection = null;
                player.displayClientMessage(Component.translatable("manas_queue.message.welcome"), false);
            }
        });
    }

    public static void handleQueueUpdate(int position, int total) {
        Minecraft minecraft = Minecraft.getInstance();
        // Updating the open screen in place keeps it from being rebuilt on every update.
        if (minecraft.screen instanceof QueueScreen screen) {
            screen.updatePosition(position, total);
        } else {
            minecraft.setScreen(new QueueScreen(position, total));
        }
    }
}
