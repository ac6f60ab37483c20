// Stand-in for Minecraft's game client.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientPlayerEvent;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final Font font = new Font();
    public Screen screen;
    public LocalPlayer player;
    public GuiGraphics frame = new GuiGraphics();

    public static Minecraft getInstance() { return INSTANCE; }
    public void execute(Runnable task) { tasks.add(task); }
    /**
     * Fixed 427 by 240 size; null stays null, whereas Minecraft shows the title screen when no
     * world is loaded.
     */
    public void setScreen(Screen screen) { this.screen = screen; frame = new GuiGraphics(); if (screen != null) screen.init(this, 427, 240); }
    public void enterWorld(LocalPlayer player) { setScreen(null); this.player = player; ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(player); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        frame = new GuiGraphics();
        if (screen != null) screen.render(frame, 0, 0, 0f);
    }
}
