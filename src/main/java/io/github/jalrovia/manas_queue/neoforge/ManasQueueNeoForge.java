/*
 * NeoForge constructs this with the mod bus and side; it starts the shared queue code, then client
 * hooks on a client only.
 */
package io.github.jalrovia.manas_queue.neoforge;

import io.github.jalrovia.manas_queue.ManasQueue;
import io.github.jalrovia.manas_queue.client.ManasQueueClient;
import io.github.jalrovia.manas_queue.neoforge.data.ManasQueueLanguageProvider;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@Mod(ManasQueue.MOD_ID)
public final class ManasQueueNeoForge {
    public ManasQueueNeoForge(IEventBus modBus, Dist dist) {
        ManasQueue.init();
        // The screen and the welcome use client classes, which a dedicated server lacks.
        if (dist.isClient()) {
            ManasQueueClient.init();
        }
        // Fires only in data runs; the provider writes the language file that DataTest compares
        // with the shipped one.
        modBus.addListener(GatherDataEvent.class, event -> event.createProvider(ManasQueueLanguageProvider::new));
    }
}
