/*
 * Sets up the client side. It loads the config, registers the key bindings, the screen factory for
 * VeinScreenHandlers.VEIN, and three payload receivers. It also adds a marker feature to player
 * renderers and registers the tick and HUD handlers. On joining or leaving a server, it clears the
 * per-session client state.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;
import dev.vein.network.VeinPayloads;
import dev.vein.screen.VeinScreenHandlers;
import dev.vein.world.VeinPulse;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1299;
import net.minecraft.class_3929;

public final class VeinClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        VeinConfig.load();
        VeinKeys.register();
        class_3929.method_17542(VeinScreenHandlers.VEIN, VeinScreen::new);
        // Each receiver passes its work through context.client().execute, so client state is only
        // touched on the client thread, never on the networking thread.
        ClientPlayNetworking.registerGlobalReceiver(VeinPayloads.Sync.ID,
                (payload, context) -> context.client().execute(() -> VeinClientState.apply(payload)));
        ClientPlayNetworking.registerGlobalReceiver(VeinPayloads.Observer.ID,
                (payload, context) -> context.client().execute(() -> VeinObserverState.set(payload.playerId, payload.eyeMarker)));
        ClientPlayNetworking.registerGlobalReceiver(VeinPulse.ID,
                (payload, context) -> context.client().execute(() -> LiveVeins.spawn(payload)));
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only renderers for entity type class_1299.field_6097 that are class_1007 instances
            // get the VeinOtherMarkers feature.
            if (entityType == class_1299.field_6097 && entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new VeinOtherMarkers(playerRenderer));
            }
        });
        VeinClientEvents.register();
        VeinHud.register();
        // Resetting on join keeps state from a previous server from carrying over; on disconnect,
        // the observer markers are cleared as well.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(VeinClientState::reset));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(() -> {
            VeinClientState.reset();
            VeinObserverState.clear();
        }));
    }
}
