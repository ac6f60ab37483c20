/*
 * Registers the admin command tree under manasqueue, with subcommands to reload the config, set
 * the active-player and queue-size limits, add, remove and list bypass names, and report queue
 * status. Each handler reads or writes the shared config from ManasQueue.getConfig(). Every
 * handler that changes a value calls save() right after, so the change persists. Status also reads
 * live counts from the QueueManager singleton. Replies are translation keys, so their wording
 * lives in the language file.
 */
package io.github.jalrovia.manas_queue.command;

import io.github.jalrovia.manas_queue.ManasQueue;
import io.github.jalrovia.manas_queue.QueueManager;
import io.github.jalrovia.manascore.command.api.Command;
import io.github.jalrovia.manascore.command.api.Execute;
import io.github.jalrovia.manascore.command.api.Permission;
import io.github.jalrovia.manascore.command.api.parameter.SenderArg;
import io.github.jalrovia.manascore.command.api.parameter.primitive.IntegerArg;
import io.github.jalrovia.manascore.command.api.parameter.primitive.LiteralArg;
import io.github.jalrovia.manascore.command.api.parameter.primitive.TextArg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/** Command for managing ManasQueue at runtime. */
public class ManasQueueCommands {
    @Command("manasqueue")
    public static class QueueCommand {
        @Execute @Permission(value = "manas_queue.command.reload", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean reload(@SenderArg CommandSourceStack stack, @LiteralArg("reload") String reloadLiteral) {
            // Reloads values from storage without saving first, so anything changed in memory but
            // not yet saved is replaced. Passing true to sendSuccess lets the feedback also be
            // broadcast to other operators.
            ManasQueue.getConfig().load();
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.reload.success"), true);
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.set", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean setActivePlayers(@SenderArg CommandSourceStack stack, @LiteralArg("set") String setLiteral, @LiteralArg("activePlayers") String activePlayersLiteral, @IntegerArg(value = "max", min = 1) int max) {
            // The field is written before save() so the saved file holds the new value; max is
            // declared with min = 1 here, while the queue size below allows 0.
            ManasQueue.getConfig().maxActivePlayers = max;
            ManasQueue.getConfig().save();
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.set.active_players", max), true);
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.set", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean setQueueSize(@SenderArg CommandSourceStack stack, @LiteralArg("set") String setLiteral, @LiteralArg("queueSize") String queueSizeLiteral, @IntegerArg(value = "max", min = 0) int max) {
            ManasQueue.getConfig().maxQueueSize = max;
            ManasQueue.getConfig().save();
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.set.queue_size", max), true);
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.bypass", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean addBypass(@SenderArg CommandSourceStack stack, @LiteralArg("bypass") String bypass, @LiteralArg("add") String addLiteral, @TextArg(name = "name") String name) {
            // Works on a copy of the stored list and assigns it back only after the duplicate
            // check passes, so the stored list object is never modified in place.
            List<String> list = new ArrayList<>(ManasQueue.getConfig().bypassPlayers);
            // Names compare case-insensitively: with Steve already listed, adding steve fails with
            // already_exists and nothing is saved.
            if (list.stream().anyMatch(n -> n.equalsIgnoreCase(name))) {
                stack.sendFailure(Component.translatable("manas_queue.command.bypass.already_exists", name));
                return false;
            }
            list.add(name);
            ManasQueue.getConfig().bypassPlayers = list;
            ManasQueue.getConfig().save();
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.bypass.added", name), true);
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.bypass", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean removeBypass(@SenderArg CommandSourceStack stack, @LiteralArg("bypass") String bypass, @LiteralArg("remove") String removeLiteral, @TextArg(name = "name") String name) {
            List<String> list = new ArrayList<>(ManasQueue.getConfig().bypassPlayers);
            // removeIf drops every case variant, so a list of Alex and alex with name ALEX loses
            // both. It returns false only when nothing matched, which sends not_found and skips
            // the save.
            if (!list.removeIf(n -> n.equalsIgnoreCase(name))) {
                stack.sendFailure(Component.translatable("manas_queue.command.bypass.not_found", name));
                return false;
            }
            ManasQueue.getConfig().bypassPlayers = list;
            ManasQueue.getConfig().save();
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.bypass.removed", name), true);
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.bypass", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean list(@SenderArg CommandSourceStack stack, @LiteralArg("bypass") String bypass, @LiteralArg("list") String listLiteral) {
            // Reads the stored list directly because nothing is changed. The feedback passes
            // false, so it is not broadcast to other operators.
            List<String> list = ManasQueue.getConfig().bypassPlayers;
            if (list.isEmpty()) {
                stack.sendSuccess(() -> Component.translatable("manas_queue.command.bypass.list_empty"), false);
            } else {
                stack.sendSuccess(() -> Component.translatable("manas_queue.command.bypass.list", String.join(", ", list)), false);
            }
            return true;
        }

        @Execute @Permission(value = "manas_queue.command.status", permissionLevel = Permission.PermissionLevel.ADMIN)
        public boolean status(@SenderArg CommandSourceStack stack, @LiteralArg("status") String status) {
            var manager = QueueManager.getInstance();
            // The limits are read once here, while the three manager counts are evaluated when the
            // reply supplier runs. The five values fill the status text's placeholders in order:
            // active/maxActive, bypassers, then queued/maxQueue.
            int maxActive = ManasQueue.getConfig().maxActivePlayers;
            int maxQueue = ManasQueue.getConfig().maxQueueSize;
            stack.sendSuccess(() -> Component.translatable("manas_queue.command.status",
                manager.getActivePlayerCount(), maxActive,
                manager.getBypassPlayerCount(),
                manager.getQueuedPlayerCount(), maxQueue), false);
            return true;
        }
    }
}
