package io.github.jalrovia.manas_queue;

import io.github.jalrovia.manascore.config.Config;

import java.util.ArrayList;
import java.util.List;

/** Saved as config/manas_queue.json; the commands change these fields and save them. */
public class QueueConfig extends Config {
    public int maxActivePlayers = 20;
    public int maxQueueSize = 50;
    // Compared ignoring case.
    public List<String> bypassPlayers = new ArrayList<>();

    public QueueConfig() {
        super(ManasQueue.MOD_ID);
    }
}
