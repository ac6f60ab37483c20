/*
 * Drives the client side through a test server: queue cookies open and refresh the queue screen,
 * stray cookies are ignored, the Disconnect button leaves the queue, and a promoted player is
 * welcomed once.
 */
package io.github.jalrovia.manas_queue;

import static org.junit.jupiter.api.Assertions.*;

import io.github.jalrovia.manas_queue.client.ManasQueueClient;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.protocol.common.ClientboundStoreCookiePacket;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    final Minecraft client = Minecraft.getInstance();

    /**
     * Twenty server ticks match the cookie interval checked in ServerQueueTest, so a queue update
     * is sent before the latest frame's strings are read.
     */
    List<String> tick() {
        for (int i = 0; i < 20; i++) server.tick();
        return client.frame.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void queueCookieOpensScreenThenUpdatesItInPlace() {
        join("alice", "carol");
        server.connect("bob", true);
        // With one active slot, alice plays and carol then bob wait, so bob sees #2 of 2 with one
        // ahead.
        assertEquals(List.of("Disconnect", "IN QUEUE", "#2", "1 player ahead of you", "2 in queue"), tick());
        var screen = client.screen;
        leave("alice");
        // Alice leaving promotes carol, so bob moves to #1 of 1.
        assertEquals(List.of("Disconnect", "IN QUEUE", "#1", "You are next!", "1 in queue"), tick());
        // Key 256 is Escape; the queue screen must stay open, and as the same object, so the
        // update was applied in place.
        client.screen.keyPressed(256, 0, 0);
        assertSame(screen, client.screen);
    }

    @Test
    void otherOrShortCookiesAreIgnored() {
        join("alice");
        var bob = server.connect("bob", true);
        bob.send(new ClientboundStoreCookiePacket(ResourceLocation.fromNamespaceAndPath("other", "x"), new byte[8]));
        // Right key but 7 bytes, one short of the 8 the server sends.
        bob.send(new ClientboundStoreCookiePacket(QueueConfigurationTask.COOKIE_KEY, new byte[7]));
        client.tick();
        assertNull(client.screen);
    }

    @Test
    void disconnectButtonLeavesQueueOnce() {
        join("alice");
        server.connect("bob", true);
        tick();
        var button = client.screen.children().get(0);
        button.onPress().onPress(button);
        assertInstanceOf(JoinMultiplayerScreen.class, client.screen);
        assertEquals(0, queue.getQueuedPlayerCount());
        assertNull(ManasQueueClient.queueConnection);
    }

    @Test
    void promotedClientIsWelcomedOnceAndUnqueuedOneNot() {
        join("alice");
        server.connect("bob", true);
        tick();
        leave("alice");
        assertNull(client.screen);
        assertEquals(List.of("You have been let into the server! Welcome!"), client.player.chat());
        leave("bob");
        server.connect("dave", true);
        // Dave gets a free slot without queueing, so no queue connection is set and no welcome is
        // shown.
        assertEquals(List.of(), client.player.chat());
    }
}
