// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.*;
import net.minecraft.network.chat.Component;

public record LocalPlayer(String name, List<String> chat) {
    public LocalPlayer(String name) { this(name, new ArrayList<>()); }
    /**
     * Ignores overlay; Minecraft puts overlay messages on the action bar, not chat.
     */
    public void displayClientMessage(Component message, boolean overlay) { chat.add(message.getString()); }
}
