/*
 * Turns gains into vein XP and ranks. addWorld scales an absorbed amount by the server's mode,
 * then either adds it to the shared pool or sends it through addProgress with worldSwell raised.
 * addProgress and pour both add to veinXp and then call drain. drain converts XP into ranks while
 * the threshold is met, and calls onRank once for each rank gained. Ranks stop at 5.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.network.VeinNetworking;
import dev.vein.sound.VeinSounds;
import dev.vein.world.VeinPulse;

import net.minecraft.class_3222;
import net.minecraft.class_3414;

/**
 * Vein progression: XP, world XP (pool), ranks.
 */
public final class VeinProgress {

    private VeinProgress() {}

    /** World inscription: into the pool without auto-rank, straight toward the rank otherwise. */
    public static void addWorld(class_3222 player, VeinType type, int absorbed) {
        if (absorbed <= 0 || !VeinConfig.get().worldInscription) return;
        VeinData data = VeinAttachments.get(player);
        float scale = VeinConfig.get().worldScale(VeinConfig.get().modeFor(player.method_5682()));
        // Never below 1. For example, 3 × 0.25 rounds to 1, and 1 × 0.1 rounds to 0 but is raised
        // to 1.
        int amount = Math.max(1, Math.round(absorbed * scale));
        if (!VeinConfig.get().worldAutoRank) { data.addPool(amount); return; }
        // worldSwell is true only during this call, so any onRank reached through drain shows the
        // world-swell line instead of rank_up.
        data.worldSwell = true;
        addProgress(player, type, amount);
        data.worldSwell = false;
    }

    public static void addProgress(class_3222 player, VeinType type, int amount) {
        if (amount <= 0) return;
        VeinData data = VeinAttachments.get(player);
        if (data.rank(type) >= 5) return;
        // For example, 10 at a scale of 0.5 gives 5. The result never drops below 1.
        if (data.earlyXpScale != 1f) amount = Math.max(1, Math.round(amount * data.earlyXpScale));
        data.veinXp[type.ordinal()] += amount;
        // Sets syncDirty instead of calling sync, while pour calls sync directly.
        data.syncDirty = true;
        drain(player, data, type);
        // markScene(SCENE_XP) gates the first-XP grants so they run only once.
        if (data.markScene(VeinData.SCENE_XP)) {
            VeinFx.grant(player, "root");
            VeinFx.grant(player, "first_xp");
        }
    }

    /** Pours the pool into one vein. True if anything was poured. */
    public static boolean pour(class_3222 player, int veinIndex) {
        // Only indexes 0 to 3 map to VeinType.values(). Any other index is refused.
        if (veinIndex < 0 || veinIndex > 3) return false;
        VeinType type = VeinType.values()[veinIndex];
        VeinData data = VeinAttachments.get(player);
        if (data.rank(type) >= 5) return false;
        VeinMode mode = VeinConfig.get().modeFor(player.method_5682());
        // Pours exactly what the next rank lacks. With a threshold of 100 and 70 XP, need is 30. A
        // pool of 25 returns false and takes nothing; a pool of 40 gives up 30 and drain ranks the
        // vein up.
        int need = VeinConfig.get().threshold(data.rank(type), mode) - data.veinXp[type.ordinal()];
        need = Math.max(0, need);
        if (need <= 0 || data.xpPool < need) return false;
        data.addPool(-need);
        data.pourCount++;
        data.veinXp[type.ordinal()] += need;
        drain(player, data, type);
        VeinNetworking.sync(player);
        return true;
    }

    public static void drain(class_3222 player, VeinData data, VeinType type) {
        VeinMode mode = VeinConfig.get().modeFor(player.method_5682());
        int i = type.ordinal();
        boolean ranked = false;
        // Can raise several ranks in one call, and leftover XP carries over. For example, 250 XP
        // with thresholds of 100 and then 120 gives two ranks with 30 left, unless the third
        // threshold is 30 or lower.
        while (data.ranks[i] < 5) {
            int need = VeinConfig.get().threshold(data.ranks[i], mode);
            if (data.veinXp[i] < need) break;
            data.veinXp[i] -= need;
            data.ranks[i]++;
            ranked = true;
            onRank(player, type, data.ranks[i]);
        }
        if (ranked) data.syncDirty = true;
    }

    private static void onRank(class_3222 player, VeinType type, int rank) {
        VeinData data = VeinAttachments.get(player);
        class_3414 sound = switch (type) {
            case EYE -> VeinSounds.EYE_OPEN;
            case BONE -> VeinSounds.BONE_SLAM;
            case SHADOW -> VeinSounds.SHADOW_BLINK;
            case FLESH -> VeinSounds.FLESH_SURGE;
        };
        VeinFx.play(player, sound, 0.75f, type == VeinType.BONE ? 0.7f : 1.05f);
        // Pitch rises 0.05 per rank: rank 3 plays at 0.95.
        VeinFx.play(player, VeinSounds.RANK_UP, 0.45f, 0.80f + rank * 0.05f);
        VeinFx.bar(player, data.worldSwell ? "vein.event.world_swell" : "vein.event.rank_up");
        VeinPulse.send(player, (byte) 5, type.ordinal(), 2);

        // Granted when EYE reaches rank 1 with pourCount still 0, so that first rank came without
        // a pour.
        if (rank == 1 && type == VeinType.EYE && data.pourCount == 0) {
            VeinFx.grant(player, "world/eye_without_pour");
        }
        if (rank == 1) {
            VeinSurge.firstFeel(player, data);
            if (type == VeinType.EYE || type == VeinType.BONE) {
                VeinFx.grant(player, type.id + "_1");
            }
        }
        if (rank == 5) {
            data.glareTicks = Math.max(data.glareTicks, 16);
            VeinFx.grant(player, type.id + "_5");
            VeinFx.bar(player, "vein." + type.id + ".rank.5");
        }
    }
}
