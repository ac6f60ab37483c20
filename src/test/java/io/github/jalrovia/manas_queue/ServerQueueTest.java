/*
 * Checks the server side of the queue against a one-slot test server: login gating, slot
 * reservation during configuration, holding queued players in configuration, position cookies,
 * promotion when a slot frees, and cleanup on stop.
 */
package io.github.jalrovia.manas_queue;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.junit.jupiter.api.Test;

class ServerQueueTest extends HostTest {

    /**
     * Returns the refusal text, or null when the login is allowed.
     */
    String login(String name) {
        var reason = server.getPlayerList().canPlayerLogin(null, new GameProfile(UUID.randomUUID(), name));
        return reason == null ? null : reason.getString();
    }

    @Test
    void modStartWritesDefaultsAndRegistersCommandAndListeners() {
        assertTrue(firstConfig.contains("\"maxActivePlayers\": 20") && firstConfig.contains("\"maxQueueSize\": 50"), firstConfig);
        assertEquals(1, run(4, "/manasqueue status"));
        join("alice");
        assertEquals(1, queue.getActivePlayerCount());
    }

    @Test
    void joiningPlayersReserveSlotsAndBypassersNone() {
        queue.markJoining(UUID.randomUUID(), "ADMIN");
        // A bypasser joining reserves no slot, so bob still fits.
        assertFalse(queue.shouldQueue("bob"));
        queue.markJoining(UUID.randomUUID(), "carol");
        // Carol now holds the only slot while configuring, so bob must queue.
        assertTrue(queue.shouldQueue("bob"));
        assertFalse(queue.shouldQueue("aDmIn"));
    }

    @Test
    void fullServerHoldsPlayerBehindHostTasks() {
        join("alice", "bob");
        assertEquals(List.of("alice"), world());
        var listener = (ServerConfigurationPacketListenerImpl) server.getConnection("bob").getPacketListener();
        assertEquals(QueueConfigurationTask.TYPE, listener.currentTask().type());
    }

    @Test
    void loginGateLiftsServerFullOnlyForBypassersAndQueueRoom() {
        join("alice");
        // The server is full, but a queue with room lets bob past the usual full-server refusal.
        assertNull(login("bob"));
        ManasQueue.getConfig().maxQueueSize = 0;
        assertEquals("Server queue is full! Please try again later.", login("bob"));
        assertNull(login("ADMIN"));
        server.getPlayerList().getBans().add("eve");
        // A ban still refuses, so only the full-server reason is lifted.
        assertEquals("multiplayer.disconnect.banned", login("eve"));
    }

    @Test
    void queuedTasksSendPositionCookieEveryTwentiethTick() {
        join("alice", "bob");
        var client = (ClientCommonPacketListenerImpl) server.connect("carol", true).peer().getPacketListener();
        // Alice plays while bob and carol wait; nothing is sent for nineteen ticks, then the
        // twentieth sends carol's 8-byte payload.
        for (int i = 0; i < 19; i++) server.tick();
        assertNull(client.serverCookies().get(QueueConfigurationTask.COOKIE_KEY));
        server.tick();
        assertArrayEquals(new byte[] {0, 0, 0, 2, 0, 0, 0, 2}, client.serverCookies().get(QueueConfigurationTask.COOKIE_KEY));
    }

    @Test
    void activePlayerLeavingPromotesLongestWaiting() {
        join("alice", "bob", "carol");
        leave("alice");
        assertEquals(List.of("bob"), world());
        // Bob waited longest and takes alice's slot; carol stays queued.
        assertEquals(1, queue.getQueuedPlayerCount());
    }

    @Test
    void slotReservedInConfigurationPromotesWhenLost() {
        UUID carol = UUID.randomUUID();
        queue.markJoining(carol, "carol");
        join("bob");
        // Carol's slot was reserved but never used, so losing her in configuration promotes bob.
        queue.onConfigDisconnect(carol);
        assertEquals(List.of("bob"), world());
    }

    @Test
    void queuedPlayerWhoLeavesIsDroppedAndNeverPromoted() {
        join("alice", "bob");
        leave("bob");
        assertEquals(0, queue.getQueuedPlayerCount());
        // Bob left the queue, so freeing alice's slot promotes nobody.
        leave("alice");
        assertEquals(List.of(), world());
    }

    @Test
    void bypassersGetInUncountedAndFreeNothing() {
        join("alice", "bob", "admin");
        assertEquals(List.of("alice", "admin"), world());
        // Admin is in the world but not counted as active, so leaving frees nothing and bob stays
        // queued.
        assertEquals(1, queue.getActivePlayerCount());
        leave("admin");
        assertEquals(1, queue.getQueuedPlayerCount());
    }

    @Test
    void serverStopClearsCountsAndQueue() {
        join("alice", "bob");
        server.stop();
        // Stopping empties the queue and counts, so carol on a new server gets the free slot at
        // once.
        server = new MinecraftServer(1);
        join("carol");
        assertEquals(List.of("carol"), world());
        assertEquals(0, queue.getQueuedPlayerCount());
    }
}
