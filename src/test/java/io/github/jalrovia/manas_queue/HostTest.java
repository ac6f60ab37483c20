/*
 * Base for the tests: the mod loads once in static setup, each test resets the shared config and
 * gets a fresh one-slot server, and after each test the server stops and client-side statics are
 * cleared. The config and the QueueManager singleton outlive each test, which is why they are
 * reset rather than rebuilt.
 */
package io.github.jalrovia.manas_queue;

import io.github.jalrovia.manas_queue.client.ManasQueueClient;
import io.github.jalrovia.manascore.command.api.CommandRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.IEventBus;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/** Loads the mod once per test JVM through its @Mod class, as the host does; max-players is 1. */
abstract class HostTest {
    static final Path CONFIG = Path.of("config", "manas_queue.json");
    static String firstConfig;
    /**
     * Declared after CONFIG, because static fields initialize in order and load reads CONFIG.
     */
    static final IEventBus MOD_BUS = load();

    final QueueManager queue = QueueManager.getInstance();
    final List<String> out = new ArrayList<>();
    MinecraftServer server = new MinecraftServer(1);

    static IEventBus load() {
        try {
            // Deleting first makes the config load write the defaults, which firstConfig then
            // records.
            Files.deleteIfExists(CONFIG);
            IEventBus bus = Host.loadMod("io.github.jalrovia.manas_queue.neoforge.ManasQueueNeoForge");
            firstConfig = Files.readString(CONFIG);
            return bus;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeEach
    void config() {
        ManasQueue.getConfig().maxActivePlayers = 1;
        ManasQueue.getConfig().maxQueueSize = 5;
        // A fresh mutable list, because the bypass commands add and remove entries.
        ManasQueue.getConfig().bypassPlayers = new ArrayList<>(List.of("Admin"));
    }

    @AfterEach
    void stop() {
        server.stop();
        Minecraft.getInstance().setScreen(null);
        ManasQueueClient.queueConnection = null;
    }

    int run(int level, String line) {
        return CommandRegistry.dispatch(new CommandSourceStack("tester", level, out::add), line);
    }

    void join(String... names) {
        for (String name : names) server.connect(name, false);
    }

    void leave(String name) {
        // Disconnecting the client end makes the Connection stub report the loss to the
        // server-side listener.
        server.getConnection(name).peer().disconnect(Component.literal("Left"));
    }

    List<String> world() {
        return server.getPlayerList().getPlayers().stream().map(p -> p.getName().getString()).toList();
    }
}
