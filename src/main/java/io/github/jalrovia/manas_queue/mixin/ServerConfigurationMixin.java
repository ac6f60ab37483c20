/*
 * Decides, at the end of configuration-phase setup, whether a joining player waits in the queue. A
 * player picked by shouldQueue gets a QueueConfigurationTask appended to the connection's
 * configuration tasks, and that same task is registered with QueueManager. Anyone else is recorded
 * as joining. When the connection drops during configuration, the manager is told the player's
 * UUID.
 */
package io.github.jalrovia.manas_queue.mixin;

import com.mojang.authlib.GameProfile;

import io.github.jalrovia.manas_queue.QueueConfigurationTask;
import io.github.jalrovia.manas_queue.QueueManager;

import java.util.Queue;

import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerConfigurationPacketListenerImpl.class)
public class ServerConfigurationMixin {

    @Shadow @Final private GameProfile gameProfile;
    @Shadow @Final private Queue<ConfigurationTask> configurationTasks;

    @Inject(method = "startConfiguration()V", at = @At("TAIL"))
    private void manas_queue$injectQueueTask(CallbackInfo ci) {
        // The hook is injected at TAIL, so the queue task is added after the tasks that
        // startConfiguration itself has already queued.
        if (QueueManager.getInstance().shouldQueue(gameProfile.getName())) {
            // The double cast lets the mixin class pass itself as the target listener type.
            var self = (ServerConfigurationPacketListenerImpl)(Object) this;
            QueueConfigurationTask task = new QueueConfigurationTask(self, gameProfile.getId());
            configurationTasks.add(task);
            QueueManager.getInstance().enqueue(gameProfile.getId(), gameProfile.getName(), task);
        } else {
            QueueManager.getInstance().markJoining(gameProfile.getId(), gameProfile.getName());
        }
    }

    @Inject(method = "onDisconnect(Lnet/minecraft/network/DisconnectionDetails;)V", at = @At("HEAD"))
    private void manas_queue$onConfigDisconnect(CallbackInfo ci) {
        QueueManager.getInstance().onConfigDisconnect(gameProfile.getId());
    }
}
