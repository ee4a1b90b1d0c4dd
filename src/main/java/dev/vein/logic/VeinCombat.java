/*
 * Applies the vein ranks to melee combat for a server player. shouldMiss may cancel a swing
 * outright. pre records attackCharged, attackSneaking and attackTargetAware into VeinData and
 * stores hitBonus's result in pendingHitBonus. post clears that bonus and then applies ambush,
 * vampirism, execute and extra durability loss using the same recorded flags, so pre must run
 * before hitBonus and post for a swing. onHurt can fire two once-per-drop surges and a blink, and
 * onKill rewards kills. post and onHurt set syncDirty, while onKill calls VeinNetworking.sync
 * directly.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.network.VeinNetworking;
import dev.vein.sound.VeinSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4139;
import net.minecraft.class_5134;

public final class VeinCombat {
    private VeinCombat() {}

    /**
     * Returns true only when boneTremor exceeds 40, BONE rank is at least 2, the value read into
     * cooldown is at least 0.9, and a random roll is below meleeGrazeChance. Example: with
     * meleeGrazeChance 0.25, a roll of 0.1 misses and a roll of 0.3 does not. On a miss it calls
     * method_7350 and plays field_14914 at the player.
     */
    public static boolean shouldMiss(class_3222 player) {
        VeinData d = VeinAttachments.get(player);
        if (d.boneTremor <= 40.0F || d.rank(VeinType.BONE) < 2) return false;
        float cooldown = player.method_7261(0.5F);
        if (cooldown < 0.9F) return false;
        if (player.method_59922().method_43057() >= VeinConfig.get().meleeGrazeChance) return false;
        player.method_7350();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14914, class_3419.field_15248, 0.6F, 0.8F);
        return true;
    }

    public static void pre(class_3222 player, class_1297 target) {
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        // Charged needs a value strictly above 0.9, while shouldMiss lets exactly 0.9 through, so
        // a swing at 0.9 can graze but never counts as charged.
        d.attackCharged = player.method_7261(0.5F) > 0.9F;
        d.attackSneaking = player.method_5715();
        // Only a class_1308 whose method_5968 returns this player counts as aware; every other
        // target is treated as unaware, which the ambush checks rely on.
        d.attackTargetAware = target instanceof class_1308 mob && mob.method_5968() == player;
        // The two BONE grants are independent, so a low-health player striking a close class_1588
        // gains progress twice in one swing.
        if (player.method_5739(target) < cfg.closeRangeDistance && target instanceof class_1588) {
            VeinProgress.addProgress(player, VeinType.BONE, cfg.closeBoneProgress);
        }
        // lowHpBonePercent is a percentage: with 30 and a maximum of 20, the threshold is 20 *
        // 0.30 = 6.
        if (player.method_6032() < player.method_6063() * (cfg.lowHpBonePercent / 100.0F)) {
            VeinProgress.addProgress(player, VeinType.BONE, cfg.lowHpBoneProgress);
        }
        if (d.blendTicks > 0) VeinActions.endBlend(player, d, false);
        // Stored rather than applied here; post resets it to 0, so the value only lives between
        // pre and post.
        d.pendingHitBonus = hitBonus(player, target, d, cfg);
        VeinTicker.markCombat(d, player);
    }

    /**
     * Sums three additive bonuses, each needing attackCharged from pre, and returns 0 for any
     * target that is not a class_1309. An empty held stack adds the flat fistDamageBonus. A
     * class_1743 item adds attack * axeDamageBonus with a 0.5 floor, so attack 6 and ratio 0.05
     * gives max(0.5, 0.3) = 0.5. The ambush adds attack * ambushDamagePlayer or ambushDamageMob
     * with a 1.0 floor.
     */
    public static float hitBonus(class_3222 player, class_1297 target, VeinData d, VeinConfig cfg) {
        if (!(target instanceof class_1309 living)) return 0;
        float attack = (float) player.method_45325(class_5134.field_23721);
        float bonus = 0;
        class_1799 held = player.method_6047();
        if (d.attackCharged && held.method_7960() && d.rank(VeinType.BONE) >= 1) bonus += cfg.fistDamageBonus;
        if (d.attackCharged && held.method_7909() instanceof class_1743 && d.rank(VeinType.BONE) >= 1) {
            bonus += Math.max(0.5F, attack * cfg.axeDamageBonus);
        }
        // This condition matches the ambush check in post, so the damage bonus and the slowness
        // and lock there fire together; keep both in step when changing either.
        if (d.attackCharged && d.rank(VeinType.SHADOW) >= 3 && d.attackSneaking && !d.attackTargetAware
                && d.ambushCooldown <= 0 && player.method_5739(living) < 3.2D) {
            float ratio = living instanceof class_1657 ? cfg.ambushDamagePlayer : cfg.ambushDamageMob;
            bonus += Math.max(1.0F, attack * ratio);
        }
        return bonus;
    }

    public static void post(class_3222 player, class_1297 target) {
        // The cast to class_3218 below is only reached when field_9236 is false.
        if (!(target instanceof class_1309 living) || player.method_37908().field_9236) return;
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        VeinMode mode = VeinActions.mode(player);
        class_3218 level = (class_3218) player.method_37908();
        float attack = (float) player.method_45325(class_5134.field_23721);
        class_1799 held = player.method_6047();

        d.pendingHitBonus = 0;

        if (d.attackCharged && d.rank(VeinType.SHADOW) >= 3 && d.attackSneaking && !d.attackTargetAware
                && d.ambushCooldown <= 0 && player.method_5739(living) < 3.2D) {
            living.method_6092(new class_1293(class_1294.field_5909, cfg.ambushSlownessTicks, 0));
            // ambushCooldown is written only here, so the lock starts after this hit's bonus has
            // already been computed in pre.
            d.ambushCooldown = cfg.ambushLockTicks;
            // The mark needs EYE rank 3 and lastLight of exactly 0, and markedTicks is a fixed 40
            // rather than a config value.
            if (d.rank(VeinType.EYE) >= 3 && d.rank(VeinType.SHADOW) >= 3 && d.lastLight == 0) {
                d.markedEntityId = living.method_5628();
                d.markedTicks = 40;
            }
        }

        if (d.rank(VeinType.FLESH) >= 2 && d.attackCharged) {
            // Negative attack counts as 0, and the result is capped: attack 8, ratio 0.1 and cap 1
            // give min(1, 0.8) = 0.8 healed.
            float heal = Math.min(cfg.vampirismCap, Math.max(0, attack) * cfg.vampirismRatio);
            if (heal > 0) {
                player.method_6025(heal);
                VeinFx.particles(level, class_2398.field_11209, living.method_23317(), living.method_23320(), living.method_23321(), 4, 0.2);
            }
        }

        // Runs after the vampirism heal and before the durability roll, and does its own rank,
        // range and health checks.
        execute(player, living, d, cfg, mode, level);

        // With BONE rank 1 and a charged swing, a non-empty held stack has a
        // toolDurabilityExtraChance roll to lose one extra point.
        if (d.attackCharged && d.rank(VeinType.BONE) >= 1 && !held.method_7960()
                && player.method_59922().method_43057() < cfg.toolDurabilityExtraChance) {
            held.method_7970(1, player, class_1304.field_6173);
        }
        d.syncDirty = true;
    }

    /**
     * Needs BONE rank 5, a target passing method_5805 and a distance of at most closeRangeDistance
     * + 0.4. The target's health must be above 0 and below threshold times its maximum, so
     * executeHpThreshold 0.25 with a maximum of 40 triggers below 10. Player targets use the Pvp
     * threshold and damage.
     */
    private static void execute(class_3222 player, class_1309 living, VeinData d, VeinConfig cfg, VeinMode mode, class_3218 level) {
        if (d.rank(VeinType.BONE) < 5 || !living.method_5805()
                || player.method_5739(living) > cfg.closeRangeDistance + 0.4F) return;
        boolean pvp = living instanceof class_1657;
        float threshold = pvp ? cfg.executeHpThresholdPvp : cfg.executeHpThreshold;
        if (living.method_6032() <= 0 || living.method_6032() >= living.method_6063() * threshold) return;
        float bonus = pvp ? cfg.executeDamagePvp : cfg.executeDamage;
        living.field_6008 = 0;
        living.method_5643(player.method_48923().method_48815(player, player), bonus);
        living.method_6005(0.4D, player.method_23317() - living.method_23317(), player.method_23321() - living.method_23321());
        living.method_5762(0.0D, 0.45D, 0.0D);
        living.field_6037 = true;
        VeinFx.play(player, VeinSounds.BONE_EXECUTE, 0.9F, 0.8F);
        VeinFx.play(player, class_3417.field_15016, 0.9F, 0.8F);
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10166.method_9564()),
                living.method_23317(), living.method_23318() + 1.0D, living.method_23321(), 12, 0.3D, 0.4D, 0.3D, 0.08D);
        VeinFx.effect(player, class_1294.field_5909, cfg.executeSlownessTicks, 1);
        // max means execute only raises boneTremor and slamLockTicks and never shortens a longer
        // value already running. An executeTremor above 40 also enables shouldMiss.
        d.boneTremor = Math.max(d.boneTremor, cfg.executeTremor);
        d.slamLockTicks = Math.max(d.slamLockTicks, cfg.executeSlamLock);
        d.executeCooldown = 10;
        // Needs FLESH and BONE rank 3, and adds the same synergyExecuteStrain to both veins.
        if (d.rank(VeinType.FLESH) >= 3 && d.rank(VeinType.BONE) >= 3) {
            player.method_6025(cfg.synergyExecuteHeal);
            d.addStrain(VeinType.BONE, cfg.synergyExecuteStrain);
            d.addStrain(VeinType.FLESH, cfg.synergyExecuteStrain);
        }
        // Only in HARDCORE mode, on a hardcoreExecuteFatigueChance roll, adds field_5901 for a
        // fixed 120 ticks.
        if (mode == VeinMode.HARDCORE && player.method_59922().method_43057() < cfg.hardcoreExecuteFatigueChance) {
            VeinFx.effect(player, class_1294.field_5901, 120, 1);
        }
        VeinSurge.gameplay(player, d, VeinType.BONE.ordinal());
        VeinFx.bar(player, "vein.event.execute");
    }

    /**
     * Ignores non-positive damage. Otherwise it marks combat and checks the EYE surge, the FLESH
     * surge and a SHADOW blink independently, so one hit can fire all three.
     */
    public static void onHurt(class_3222 player, float amount) {
        if (amount <= 0) return;
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        VeinMode mode = VeinActions.mode(player);
        VeinTicker.markCombat(d, player);

        // Above 45% of maximum health (over 9 of 20), both surge flags re-arm, so each surge fires
        // at most once per drop below its threshold.
        if (player.method_6032() > player.method_6063() * 0.45F) {
            d.lowHpSurgeUsed = false;
            d.fleshSurgeUsed = false;
        }

        // Besides EYE rank 5, this needs surgeLockTicks at 0 and lastLight at most 2.
        // postSurgeBlindTicks covers the eye mode plus eyeSurgeBlindTicks, so 100 and 40 give 140.
        // heatEyes gains 25 but is capped at 130.
        if (!d.lowHpSurgeUsed && d.surgeLockTicks <= 0 && d.rank(VeinType.EYE) >= 5
                && player.method_6032() < player.method_6063() * cfg.eyeSurgeHp && d.lastLight <= 2) {
            d.lowHpSurgeUsed = true;
            d.eyeModeOn = true;
            d.eyeModeTicks = cfg.eyeSurgeDuration;
            d.postSurgeBlindTicks = cfg.eyeSurgeDuration + cfg.eyeSurgeBlindTicks;
            d.addStrain(VeinType.EYE, cfg.strainCost(cfg.eyeSurgeStrain, mode));
            d.heatEyes = Math.min(130.0F, d.heatEyes + 25.0F);
            VeinFx.bar(player, "vein.event.surge");
            VeinFx.play(player, VeinSounds.EYE_OPEN, 0.8F, 0.6F);
            VeinSurge.gameplay(player, d, VeinType.EYE.ordinal());
        }

        // Also needs health above 0. fleshCrashTicks is set to the same length as both buffs.
        if (!d.fleshSurgeUsed && d.surgeLockTicks <= 0 && d.rank(VeinType.FLESH) >= 5
                && player.method_6032() < player.method_6063() * cfg.scavengerHp
                && player.method_6032() > 0) {
            d.fleshSurgeUsed = true;
            VeinFx.effect(player, class_1294.field_5910, cfg.scavengerBuffTicks, 0);
            VeinFx.effect(player, class_1294.field_5904, cfg.scavengerBuffTicks, 0);
            d.fleshCrashTicks = cfg.scavengerBuffTicks;
            VeinFx.play(player, VeinSounds.FLESH_SURGE, 0.8F, 1.0F);
            VeinFx.bar(player, "vein.event.surge");
            VeinSurge.gameplay(player, d, VeinType.FLESH.ordinal());
        }

        // Blink has no once-per-drop flag; only blinkCooldown limits it, and blink sets that only
        // when the move succeeds.
        if (d.rank(VeinType.SHADOW) >= 5 && d.lastLight <= 4 && d.blinkCooldown <= 0
                && player.method_59922().method_43057() < cfg.blinkChance) {
            blink(player, d, cfg);
        }
        d.syncDirty = true;
    }

    /**
     * Moves the player blinkDistance sideways, left or right at random. If the shifted box fails
     * method_8587, it returns before touching any state, so no cooldown is spent.
     */
    private static void blink(class_3222 player, VeinData d, VeinConfig cfg) {
        class_243 view = player.method_5828(1.0F);
        // Sideways direction perpendicular to the view and the vertical axis
        class_243 side = view.method_1036(new class_243(0, 1, 0));
        // The cross product is near zero when the view points straight up or down, so the X axis
        // is used instead to avoid normalising a zero vector.
        if (side.method_1027() < 0.0001D) side = new class_243(1, 0, 0);
        side = side.method_1029().method_1021(player.method_59922().method_43056() ? cfg.blinkDistance : -cfg.blinkDistance);
        // The offset has no Y part because it is perpendicular to the vertical axis, so only X and
        // Z shift the box.
        class_238 box = player.method_5829().method_989(side.field_1352, 0, side.field_1350);
        if (!player.method_37908().method_8587(player, box)) return;
        // The ghost records the start point before the move, and the particles below are spawned
        // there.
        d.ghostX = player.method_23317();
        d.ghostY = player.method_23318();
        d.ghostZ = player.method_23321();
        d.blinkGhostTicks = cfg.blinkGhostTicks;
        player.method_5859(player.method_23317() + side.field_1352, player.method_23318(), player.method_23321() + side.field_1350);
        d.blinkCooldown = cfg.shadowCooldown(cfg.blinkCooldown, d.moonPhase);
        VeinFx.play(player, VeinSounds.SHADOW_BLINK, 0.7F, 1.1F);
        VeinSurge.gameplay(player, d, VeinType.SHADOW.ordinal());
        if (player.method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_11251, d.ghostX, d.ghostY + 1.0D, d.ghostZ, 16, 0.3D, 0.5D, 0.3D, 0.01D);
        }
        VeinFx.bar(player, "vein.event.blink");
    }

    /**
     * Ignores victims that are not class_1309 and the player itself.
     */
    public static void onKill(class_3222 player, class_1297 victim) {
        if (!(victim instanceof class_1309 living) || living == player) return;
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        // Equality counts: with closeKillLight 4, a lastLight of 4 still gives SHADOW progress,
        // pool and a closeKills count.
        if (d.lastLight <= cfg.closeKillLight) {
            VeinProgress.addProgress(player, VeinType.SHADOW, cfg.killShadowProgress);
            d.addPool(cfg.killPool);
            d.closeKills++;
        }
        if (d.rank(VeinType.FLESH) >= 5) {
            player.method_7344().method_7585(cfg.killFood, 0.2F);
            player.method_6025(cfg.killHeal);
            if (player.method_37908() instanceof class_3218 level) {
                VeinFx.particles(level, class_2398.field_11209, living.method_23317(), living.method_23318() + 1.0D, living.method_23321(), 10, 0.35D);
            }
            // For a class_1429 victim, each class_1646 in the player's box grown by 16 gets
            // method_19072 with this player's id, field_18425 and 20; the predicate accepts every
            // match.
            if (living instanceof class_1429 && player.method_37908() instanceof class_3218 server) {
                for (class_1646 villager : server.method_8390(class_1646.class, player.method_5829().method_1014(16.0D), entity -> true)) {
                    villager.method_21651().method_19072(player.method_5667(), class_4139.field_18425, 20);
                }
            }
        }
        // Syncs now rather than setting syncDirty as post and onHurt do.
        VeinNetworking.sync(player);
    }
}
