/*
 * Runs the /manasqueue commands as a level-4 or level-2 source and checks replies, the saved file
 * and live config values; run gives 1 on success and 0 on any refusal.
 */
package io.github.jalrovia.manas_queue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {

    @Test
    void setAndReloadSaveToFileAndRuleNextLogin() throws Exception {
        assertEquals(1, run(4, "/manasqueue set activePlayers 2"));
        assertEquals(0, run(4, "/manasqueue set activePlayers 0"));
        assertTrue(Files.readString(CONFIG).contains("\"maxActivePlayers\": 2"));
        join("alice", "bob");
        // The new limit of 2 applies to the next logins, letting both in.
        assertEquals(List.of("alice", "bob"), world());
        assertEquals(1, run(4, "/manasqueue set queueSize 0"));
        // Editing the file by hand and reloading shows reload reads the file back into the live
        // config.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("\"maxQueueSize\": 0", "\"maxQueueSize\": 7"));
        assertEquals(1, run(4, "/manasqueue reload"));
        assertEquals(7, ManasQueue.getConfig().maxQueueSize);
    }

    @Test
    void bypassAddRemoveListRefuseDuplicatesAndUnknowns() throws Exception {
        assertEquals(1, run(4, "/manasqueue bypass add Steve"));
        String saved = Files.readString(CONFIG);
        // Duplicates are found ignoring case, and the refusal leaves the file unchanged.
        assertEquals(0, run(4, "/manasqueue bypass add steve"));
        assertEquals(0, run(4, "/manasqueue bypass remove zed"));
        assertEquals(saved, Files.readString(CONFIG));
        run(4, "/manasqueue bypass list");
        // Admin comes first because the per-test setup puts it in the list before Steve is added.
        assertEquals(List.of("Added Steve to bypass list.", "steve is already a bypasser.", "zed is not in the bypass list.",
                "Bypass players: Admin, Steve"), out);
        assertEquals(1, run(4, "/manasqueue bypass remove STEVE"));
        assertFalse(Files.readString(CONFIG).contains("Steve"));
    }

    @Test
    void statusGivesCountsInOrder() {
        join("alice", "admin", "bob");
        run(4, "/manasqueue status");
        // Alice fills the one slot, admin counts only as a bypasser, and bob waits in the queue.
        assertEquals(List.of("ManasQueue Status:\n Active: 1/1\n Bypassers: 1\n In Queue: 1/5"), out);
    }

    @Test
    void belowAdminLevelOrUnknownLinesAreRefused() {
        // Level 2 is below the admin level 3 these commands require.
        for (String line : List.of("reload", "set activePlayers 3", "set queueSize 3", "bypass add x", "bypass remove admin", "bypass list", "status")) {
            assertEquals(0, run(2, "/manasqueue " + line));
        }
        assertEquals(0, run(4, "/manasqueue set activePlayers many"));
        assertEquals(0, run(4, "/manasqueue set"));
        assertEquals(List.of("Admin"), ManasQueue.getConfig().bypassPlayers);
        assertEquals(1, ManasQueue.getConfig().maxActivePlayers);
    }
}
