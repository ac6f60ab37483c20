// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(String name, int permissionLevel, Consumer<String> output) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Ignores broadcastToOps, which in Minecraft also informs operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { output.accept(message.get().getString()); }
    public void sendFailure(Component message) { output.accept(message.getString()); }
}
