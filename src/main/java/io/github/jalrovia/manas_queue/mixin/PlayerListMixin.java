/*
 * Changes the vanilla login check for a full server. When canPlayerLogin returns the server_full
 * rejection, the player is let through if their name is a bypasser or the queue can take them.
 * Otherwise that rejection becomes the queue_full message. Any other result, including null for an
 * allowed login, is left unchanged.
 */
package io.github.jalrovia.manas_queue.mixin;

import com.mojang.authlib.GameProfile;

import io.github.jalrovia.manas_queue.QueueManager;

import java.net.SocketAddress;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Server-side mixin that allows queued players past the vanilla-level player list check. */
@Mixin(PlayerList.class)
public class PlayerListMixin {

    @Inject(
        method = "canPlayerLogin(Ljava/net/SocketAddress;Lcom/mojang/authlib/GameProfile;)Lnet/minecraft/network/chat/Component;",
        at = @At("RETURN"),
        cancellable = true
    )
    private void manas_queue$allowQueuedPlayers(SocketAddress address, GameProfile profile, CallbackInfoReturnable<Component> cir) {
        Component result = cir.getReturnValue();
        // A null result means vanilla already allows the login, so there is nothing to override.
        if (result == null) return;

        if (result.getContents() instanceof TranslatableContents tc
            && "multiplayer.disconnect.server_full".equals(tc.getKey())) {

            // Bypassers are checked before queue capacity, so they get in even when the queue is
            // full.
            if (QueueManager.getInstance().isBypasser(profile.getName())) {
                cir.setReturnValue(null);
            } else if (QueueManager.getInstance().canAcceptInQueue()) {
                cir.setReturnValue(null);
            } else {
                cir.setReturnValue(Component.translatable("manas_queue.message.queue_full"));
            }
        }
    }
}
