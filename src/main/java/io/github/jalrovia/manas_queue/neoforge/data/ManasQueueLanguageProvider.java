/*
 * Generates the en_us language file for the manas_queue namespace during data generation. It maps
 * each translation key used by the queue screen, the commands and the server messages to its
 * English text. addTranslations only calls the three grouping helpers. The keys must match the
 * strings passed to Component.translatable, or the raw key shows in game.
 */
package io.github.jalrovia.manas_queue.neoforge.data;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ManasQueueLanguageProvider extends LanguageProvider {

    public ManasQueueLanguageProvider(PackOutput output) {
        super(output, "manas_queue", "en_us");
    }

    @Override
    protected void addTranslations() {
        queueScreen();
        commands();
        messages();
    }

    private void queueScreen() {
        add("manas_queue.screen.title", "Queue");
        add("manas_queue.screen.header", "IN QUEUE");
        // Each %s is filled from the translatable arguments in order.
        add("manas_queue.screen.position", "#%s");
        add("manas_queue.screen.next", "You are next!");
        // Singular and plural are separate keys, and the text does no pluralisation itself, so the
        // caller must pick the key by count.
        add("manas_queue.screen.ahead_singular", "%s player ahead of you");
        add("manas_queue.screen.ahead_plural", "%s players ahead of you");
        add("manas_queue.screen.total", "%s in queue");
        add("manas_queue.screen.disconnect", "Disconnect");
        add("manas_queue.screen.disconnect_reason", "Left the queue");
    }

    private void commands() {
        add("manas_queue.command.reload.success", "ManasQueue config reloaded.");
        add("manas_queue.command.set.active_players", "Max active players set to %s.");
        add("manas_queue.command.set.queue_size", "Max queue size set to %s.");
        add("manas_queue.command.bypass.added", "Added %s to bypass list.");
        add("manas_queue.command.bypass.removed", "Removed %s from bypass list.");
        add("manas_queue.command.bypass.already_exists", "%s is already a bypasser.");
        add("manas_queue.command.bypass.not_found", "%s is not in the bypass list.");
        add("manas_queue.command.bypass.list_empty", "No bypass players configured.");
        add("manas_queue.command.bypass.list", "Bypass players: %s");
        // The newline escapes split the status reply into lines. The five %s follow the argument
        // order used by the status command.
        add("manas_queue.command.status", "ManasQueue Status:\n Active: %s/%s\n Bypassers: %s\n In Queue: %s/%s");
    }

    private void messages() {
        add("manas_queue.message.queue_full", "Server queue is full! Please try again later.");
        add("manas_queue.message.welcome", "You have been let into the server! Welcome!");
    }
}
