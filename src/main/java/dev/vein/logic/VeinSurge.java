/*
 * Starts a surge. fire records the duration, vein index and start tick, plays that vein's sounds,
 * grants the first-surge advancement once, and syncs. gameplay first checks the config switch and
 * a cooldown in world ticks. command calls fire directly for 16 ticks. firstFeel is a separate
 * jolt guarded by firstFeelDone.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import dev.vein.network.VeinNetworking;
import dev.vein.sound.VeinSounds;

import net.minecraft.class_3222;
import net.minecraft.class_3417;

/**
 * The surge: each vein's own great mode, brief, set off in play or by
 * command.
 */
public final class VeinSurge {

    private VeinSurge() {}

    /** Set off in play, subject to the cooldown. */
    public static void gameplay(class_3222 player, VeinData data, int veinIndex) {
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.surgeScreen || veinIndex < 0) return;
        long now = player.method_37908().method_8510();
        // For example, with a cooldown of 200, a last surge at 1000 and now at 1150, 150 is below
        // 200, so the surge is blocked. lastSurgeTick is set only in fire, so blocked tries never
        // extend the cooldown.
        if (now - data.lastSurgeTick < cfg.surgeCooldownTicks) {
            // On cooldown: bones crack anyway.
            if (veinIndex == VeinType.BONE.ordinal()) {
                data.crackTicks = Math.max(data.crackTicks, 7);
                data.syncDirty = true;
            }
            return;
        }
        // 12 plus a random roll from method_43048(7).
        int duration = 12 + player.method_59922().method_43048(7);
        fire(player, data, veinIndex, duration);
    }

    /** Set off by the test command. */
    public static void command(class_3222 player, int veinIndex) {
        // Skips the surgeScreen switch, the cooldown and the negative-index check. It still sets
        // lastSurgeTick, so it starts the gameplay cooldown.
        fire(player, VeinAttachments.get(player), veinIndex, 16);
    }

    /** First feel: a small jolt, once only. */
    public static void firstFeel(class_3222 player, VeinData data) {
        VeinConfig cfg = VeinConfig.get();
        // firstFeelDone is set before the effects, so this runs once per VeinData even when called
        // from several places.
        if (!cfg.firstFeel || data.firstFeelDone) return;
        data.firstFeelDone = true;
        data.flickerTicks = Math.max(data.flickerTicks, 6);
        data.crackTicks = Math.max(data.crackTicks, 6);
        data.syncDirty = true;
        player.method_5783(VeinSounds.RANK_UP, 0.5f, 1.0f);
        if (cfg.eventActionbar) VeinFx.bar(player, "vein.event.first_feel");
    }

    private static void fire(class_3222 player, VeinData data, int veinIndex, int duration) {
        data.surgeTicksLeft = duration;
        data.surgeVeinId = veinIndex;
        data.lastSurgeTick = player.method_37908().method_8510();
        data.syncDirty = true;
        play(player, veinIndex);
        // surgeSeen makes the body/surge grant fire on the first surge only.
        if (!data.surgeSeen) {
            data.surgeSeen = true;
            VeinFx.grant(player, "body/surge");
        }
        VeinNetworking.sync(player);
    }

    private static void play(class_3222 player, int veinIndex) {
        // An index that matches no vein plays no sound, though fire has already stored the surge.
        if (veinIndex == VeinType.EYE.ordinal()) {
            player.method_5783(VeinSounds.EYE_OPEN, 0.8f, 0.7f);
            player.method_5783(VeinSounds.EYE_BURN, 0.45f, 1.1f);
        } else if (veinIndex == VeinType.BONE.ordinal()) {
            player.method_5783(VeinSounds.SURGE_BONE, 0.8f, 0.8f);
            player.method_5783(class_3417.field_15016, 0.7f, 0.8f);
        } else if (veinIndex == VeinType.SHADOW.ordinal()) {
            player.method_5783(VeinSounds.SHADOW_BLINK, 0.7f, 0.8f);
            player.method_5783(class_3417.field_14564.comp_349(), 0.35f, 0.8f);
        } else if (veinIndex == VeinType.FLESH.ordinal()) {
            player.method_5783(VeinSounds.FLESH_SURGE, 0.8f, 0.9f);
        }
    }
}
