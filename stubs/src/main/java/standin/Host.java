// The stand-in host's start: loads the @Mod class, then a data run or the server console.
package standin;

import io.github.jalrovia.manascore.command.api.CommandRegistry;
import java.io.*;
import java.nio.file.Path;
import java.util.Comparator;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class Host {
    public static IEventBus loadMod(String modClass) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        // The mod is always built as on the client and gets only the bus and Dist, whereas
        // NeoForge takes the dist from the running side and can also inject a ModContainer.
        Class.forName(modClass).getConstructor(IEventBus.class, Dist.class).newInstance(modBus, Dist.CLIENT);
        return modBus;
    }

    public static void runData(IEventBus modBus, Path dir) throws IOException {
        for (LanguageProvider provider : modBus.post(new GatherDataEvent(new PackOutput(dir))).getProviders()) System.out.println("Wrote " + provider.run());
    }

    static void command(MinecraftServer server, String line) {
        String[] words = line.split("\\s+");
        Minecraft client = Minecraft.getInstance();
        var screen = client.screen;
        switch (words[0]) {
            case "join", "client" -> server.connect(words[1], words[0].equals("client"));
            case "leave" -> server.getConnection(words[1]).peer().disconnect(Component.literal("Left"));
            case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
            case "screen" -> {
                System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
                if (screen != null) client.frame.texts.stream().sorted(Comparator.comparingDouble(t -> t.y())).forEach(t -> System.out.println("  " + t.text()));
                if (client.player != null) client.player.chat().forEach(c -> System.out.println("chat: " + c));
            }
            case "click" -> screen.children().forEach(b -> screen.mouseClicked(b.x() + b.width() / 2.0, b.y() + b.height() / 2.0, 0));
            case "esc" -> screen.keyPressed(256, 0, 0);
            case "as" -> CommandRegistry.dispatch(new CommandSourceStack(words[1], 0, System.out::println), line.substring(line.indexOf('/')));
            default -> CommandRegistry.dispatch(server.createCommandSourceStack(), line);
        }
    }

    public static void main(String[] args) throws Exception {
        IEventBus modBus = loadMod(args[0]);
        if (args[1].equals("--data")) { runData(modBus, Path.of(args[2])); return; }
        MinecraftServer server = new MinecraftServer(Integer.parseInt(args[2]));
        System.out.println("Server started, max-players " + args[2]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                if (!line.isBlank()) command(server, line.strip());
            } catch (RuntimeException e) {
                System.out.println("Can't: " + e);
            }
        }
        server.stop();
    }
}
