/*
 * Reads the queue position the server sends as a cookie and hands it to the client. The hook runs
 * at the start of the vanilla cookie handler and never cancels it, so the packet is still handled
 * normally; it only acts on the queue cookie key.
 */
package io.github.jalrovia.manas_queue.mixin;

import io.github.jalrovia.manas_queue.QueueConfigurationTask;
import io.github.jalrovia.manas_queue.client.ManasQueueClient;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.ClientboundStoreCookiePacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Client-side mixin that intercepts the queue cookie packet and passes the queue position to the client. */
@Mixin(ClientCommonPacketListenerImpl.class)
public class ClientCookieMixin {

    @Shadow @Final protected Connection connection;

    @Inject(
        method = "handleStoreCookie(Lnet/minecraft/network/protocol/common/ClientboundStoreCookiePacket;)V",
        at = @At("HEAD")
    )
    private void manas_queue$handleQueueCookie(ClientboundStoreCookiePacket packet, CallbackInfo ci) {
        if (!QueueConfigurationTask.COOKIE_KEY.equals(packet.key())) return;

        byte[] data = packet.payload();
        // Two 4-byte ints are needed, so shorter payloads are ignored, and any bytes after the
        // eighth are never read.
        if (data.length < 8) return;

        ByteBuffer buf = ByteBuffer.wrap(data);
        // ByteBuffer reads big-endian, so bytes 00 00 00 03 00 00 00 0A give position 3 and total
        // 10.
        int position = buf.getInt();
        int total = buf.getInt();

        ManasQueueClient.queueConnection = connection;

        // The update is passed to execute so handleQueueUpdate runs on the client's main thread.
        Minecraft.getInstance().execute(() -> {
            ManasQueueClient.handleQueueUpdate(position, total);
        });
    }
}
