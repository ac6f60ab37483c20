// The stand-in host's start: loads the @Mod class, then a data run or the server console.
package standin;

import io.github.jalrovia.manascore.command.api.CommandRegistry;
import java.io.*;
import java.nio.file.Path;
import java.util.Comparator;
import net.minecraft.client.Minecraft;
import net.minecraft.data.PackOutput;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class Host {
    public static IEventBus loadMod(String modClass) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName(modClass).getConstructor(IEventBus.class, Dist.class).newInstance(modBus, Dist.CLIENT);
        return modBus;
    }

    public static void runData(IEventBus modBus, Path dir) throws Exception {
        for (LanguageProvider provider : modBus.post(new GatherDataEvent(new PackOutput(dir))).getProviders()) System.out.println("Wrote " + provider.run());
    }

    public static boolean command(MinecraftServer server, String line) {
        String[] words = line.strip().split("\\s+");
        Connection connection = words.length > 1 ? server.getConnection(words[1]) : null;
        Minecraft client = Minecraft.getInstance();
        switch (words[0]) {
            case "join", "client" -> server.connect(words[1], words[0].equals("client"));
            case "leave" -> { if (connection != null) connection.peer().disconnect(Component.literal("Left")); }
            case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
            case "screen" -> {
                System.out.println("screen: " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName()));
                if (client.screen != null) client.frame.texts.stream().sorted(Comparator.comparingDouble(t -> t.y())).forEach(t -> System.out.println("  " + t.text()));
                if (client.player != null) client.player.chat().forEach(c -> System.out.println("chat: " + c));
            }
            case "click" -> { var b = client.screen == null || client.screen.children().isEmpty() ? null : client.screen.children().get(0); if (b != null) client.screen.mouseClicked(b.x() + b.width() / 2.0, b.y() + b.height() / 2.0, 0); }
            case "esc" -> { if (client.screen != null) client.screen.keyPressed(256, 0, 0); }
            case "stop" -> { server.stop(); return false; }
            default -> { if (line.startsWith("/")) CommandRegistry.dispatch(server.createCommandSourceStack(), line); else System.out.println("Unknown: " + line); }
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        IEventBus modBus = loadMod(args[0]);
        int maxPlayers = 20;
        for (int i = 1; i + 1 < args.length; i += 2) {
            if (args[i].equals("--data")) { runData(modBus, Path.of(args[i + 1])); return; }
            if (args[i].equals("--max-players")) maxPlayers = Integer.parseInt(args[i + 1]);
        }
        MinecraftServer server = new MinecraftServer(maxPlayers);
        System.out.println("Server started (max-players " + maxPlayers + ")");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!line.isBlank() && !command(server, line)) break;
    }
}
