/*
 * Runs once at the end of every client tick. It advances VeinClientState and, while
 * client.field_1755 is null, sends one payload for each queued key press. It reports camera and
 * screen changes through a debounced hint. It then spawns particles for the shadow effect,
 * silhouettes, the blink ghost and thermal markers, and plays heartbeat sounds for nearby wardens
 * and for a hallucination.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;
import dev.vein.network.VeinPayloads;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5498;
import net.minecraft.class_7260;
import net.minecraft.class_746;

public final class VeinClientEvents {
    /**
     * The last third-person and screen values sent in a ClientHint, used to send only changes.
     */
    private static boolean sentThird;
    private static boolean sentScreen;
    /**
     * Ticks left before hint() compares the state again after sending.
     */
    private static int hintCooldown;

    private VeinClientEvents() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(VeinClientEvents::tick);
    }

    private static void tick(class_310 client) {
        // Called before the null checks, so client state keeps counting down even without a player
        // or world.
        VeinClientState.clientTick();
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            return;
        }
        if (client.field_1755 == null) {
            // Each loop sends one payload for every time method_1436 returns true, so several
            // presses within one tick each reach the server.
            while (VeinKeys.eye.method_1436()) {
                ClientPlayNetworking.send(new VeinPayloads.ToggleEye());
            }
            while (VeinKeys.bone.method_1436()) {
                ClientPlayNetworking.send(new VeinPayloads.BoneSlam());
            }
            while (VeinKeys.shadow.method_1436()) {
                ClientPlayNetworking.send(new VeinPayloads.ShadowBlend());
            }
            while (VeinKeys.screen.method_1436()) {
                ClientPlayNetworking.send(new VeinPayloads.OpenScreen());
            }
        }
        hint(client);
        // Runs every 8 ticks. An extra particle is added when bit 16 of field_6012 is clear, which
        // gives alternating 16-tick stretches: ages 0 and 8 spawn two particles, 16 and 24 spawn
        // one, and 32 and 40 spawn two again.
        if (VeinConfig.get().clientVisuals && VeinClientState.visual(VeinType.SHADOW) >= 3 && player.method_5715() && VeinClientState.light == 0 && player.field_6012 % 8 == 0) {
            client.field_1687.method_8406(class_2398.field_23114, player.method_23317(), player.method_23318() + 1.1D, player.method_23321(), 0.0D, 0.01D, 0.0D);
            if ((player.field_6012 & 16) == 0) {
                client.field_1687.method_8406(class_2398.field_23114, player.method_23317() + 0.2D, player.method_23318() + 0.6D, player.method_23321(), 0.0D, 0.01D, 0.0D);
            }
        }
        // On even ticks, two side-by-side silhouettes of type 2 are drawn at the player's own
        // position.
        if (VeinClientState.silhouetteTicks > 0 && player.field_6012 % 2 == 0) {
            silhouette(client, player.method_23317(), player.method_23318(), player.method_23321(), 2);
            silhouette(client, player.method_23317() + 0.2D, player.method_23318(), player.method_23321(), 2);
        }
        if (VeinClientState.halluTicks > 0 && player.field_6012 % 2 == 0) {
            silhouette(client, VeinClientState.halluX, VeinClientState.halluY, VeinClientState.halluZ, VeinClientState.halluType);
        }
        if (VeinClientState.blinkGhostTicks > 0 && player.field_6012 % 2 == 0) {
            client.field_1687.method_8406(class_2398.field_11251, VeinClientState.ghostX, VeinClientState.ghostY + 1.0D, VeinClientState.ghostZ, 0.0D, 0.02D, 0.0D);
            client.field_1687.method_8406(class_2398.field_11237, VeinClientState.ghostX, VeinClientState.ghostY + 0.4D, VeinClientState.ghostZ, 0.0D, 0.01D, 0.0D);
        }
        // On every third tick, each of the first thermalCount stored positions gets two particles.
        for (int i = 0; i < VeinClientState.thermalCount; i++) {
            if (player.field_6012 % 3 == 0) {
                client.field_1687.method_8406(class_2398.field_38002, VeinClientState.thermalX[i], VeinClientState.thermalY[i] + 1.0D, VeinClientState.thermalZ[i], 0.0D, 0.02D, 0.0D);
                client.field_1687.method_8406(class_2398.field_11251, VeinClientState.thermalX[i], VeinClientState.thermalY[i] + 0.6D, VeinClientState.thermalZ[i], 0.0D, 0.01D, 0.0D);
            }
        }
        // Every 28 ticks, at EYE rank 5 or higher and with the HUD enabled, wardens in a box
        // inflated by 28 blocks are checked. Each one farther than 16 and closer than 16 +
        // wardenHeartbeatExtraBlocks plays its own sound; for example, with an extra of 8 the band
        // is 16 to 24 blocks.
        if (VeinClientState.rank(VeinType.EYE) >= 5 && player.field_6012 % 28 == 0 && VeinConfig.get().hudEnabled) {
            List<class_7260> wardens = client.field_1687.method_8390(class_7260.class, player.method_5829().method_1014(28.0D), entity -> true);
            for (class_7260 warden : wardens) {
                double distance = player.method_5739(warden);
                if (distance > 16.0D && distance < 16 + VeinConfig.get().wardenHeartbeatExtraBlocks) {
                    player.method_5783(class_3417.field_38068, 0.35f, 1.0f);
                }
            }
        }
        // Plays only on the tick when halluTicks equals exactly 20, so the sound comes at most
        // once each time the counter passes that value.
        if (VeinClientState.halluSound == 1 && VeinClientState.halluTicks == 20) {
            player.method_5783(class_3417.field_38068, 0.45f, 0.8f);
        }
    }

    /**
     * Compares the current state with the last values sent and sends a ClientHint only on a
     * change. After sending, it skips the next four calls. Because the cooldown is counted down
     * before the comparison, a change made during the cooldown is still sent once it ends, as long
     * as it differs then. Nothing is counted while there is no player or no network handler.
     */
    private static void hint(class_310 client) {
        if (client.field_1724 == null || client.method_1562() == null) {
            return;
        }
        boolean third = client.field_1690.method_31044() != class_5498.field_26664;
        boolean screen = client.field_1755 instanceof class_490 || client.field_1755 instanceof class_481;
        if (hintCooldown > 0) {
            hintCooldown--;
            return;
        }
        if (third == sentThird && screen == sentScreen) {
            return;
        }
        ClientPlayNetworking.send(new VeinPayloads.ClientHint(third, screen));
        sentThird = third;
        sentScreen = screen;
        hintCooldown = 4;
    }

    private static void silhouette(class_310 client, double x, double y, double z, int type) {
        // Type 2 uses class_2398.field_38002 for the top particle; any other type uses
        // field_23114. Both types then add the same four particles below: two at heights 1.1 and
        // 0.5 and two at 0.2, offset ±0.15 on x.
        class_2400 particle = type == 2 ? class_2398.field_38002 : class_2398.field_23114;
        client.field_1687.method_8406(particle, x, y + 1.6D, z, 0.0D, 0.01D, 0.0D);
        client.field_1687.method_8406(class_2398.field_22247, x, y + 1.1D, z, 0.0D, 0.01D, 0.0D);
        client.field_1687.method_8406(class_2398.field_22247, x, y + 0.5D, z, 0.0D, 0.005D, 0.0D);
        client.field_1687.method_8406(class_2398.field_11251, x + 0.15D, y + 0.2D, z, 0.0D, 0.01D, 0.0D);
        client.field_1687.method_8406(class_2398.field_11251, x - 0.15D, y + 0.2D, z, 0.0D, 0.01D, 0.0D);
    }
}
