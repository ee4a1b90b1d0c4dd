/*
 * Server-side handlers for the vein abilities (eye mode on and off, the bone slam lunge,
 * shadow-walk blending and hallucination staging), plus queries for sight level and open sunlight.
 * Each handler reads the player's VeinData attachment and the shared VeinConfig, and checks ranks,
 * cooldowns and life state before acting. It then writes timers, strain and flags back into that
 * data. Changes are marked with syncDirty; toggleEye, boneSlam and shadowBlend also call
 * VeinNetworking.sync at once, while the others only set the flag. The config mode scales hunger
 * and strain and adds the hardcore effects.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.item.VeinTags;
import dev.vein.network.VeinNetworking;
import dev.vein.sound.VeinSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_6025;
import net.minecraft.class_7260;

public final class VeinActions {

    private VeinActions() {}

    public static VeinMode mode(class_3222 p) {
        return VeinConfig.get().modeFor(p.method_5682());
    }

    /** 0 = normal, 1 = passive night-sight, 2 = active eye mode. */
    public static int sightLevel(class_3222 player, VeinData d) {
        // Checks run in priority order, and surge blindness or glare above 30 ticks blank sight
        // only while eye mode is off, so an active eye mode overrides both.
        if (d.postSurgeBlindTicks > 0 && !d.eyeModeOn) return 0;
        if (d.glareTicks > 30 && !d.eyeModeOn) return 0;
        if (d.eyeModeOn && d.rank(VeinType.EYE) >= 2) return 2;
        // Raw sight needs both Eye and Flesh at rank 4; otherwise passive sight needs only Eye 1
        // and a last light level at or below eyePassiveLight.
        if (d.rawSightTicks > 0 && d.rank(VeinType.EYE) >= 4 && d.rank(VeinType.FLESH) >= 4) return 1;
        if (d.rank(VeinType.EYE) >= 1 && d.lastLight <= VeinConfig.get().eyePassiveLight) return 1;
        return 0;
    }

    public static boolean openSun(class_3222 player) {
        class_3218 w = (class_3218) player.method_37908();
        class_2338 eye = class_2338.method_49638(player.method_33571());
        // All three checks must hold: method_8530 on the world, method_8311 at the eye block, and
        // the class_1944.field_9284 level there reaching sunLightMin.
        return w.method_8530() && w.method_8311(eye)
                && w.method_8314(class_1944.field_9284, eye) >= VeinConfig.get().sunLightMin;
    }

    /** Turns eye mode on (Eye rank 2+). */
    public static void toggleEye(class_3222 player) {
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        VeinMode mode = mode(player);
        if (d.rank(VeinType.EYE) < 2 || d.eyeModeOn || d.eyeModeCooldown > 0 || !player.method_5805()) return;
        int cost = cfg.hungerCost(cfg.eyeActivateHunger, mode);
        int food = player.method_7344().method_7586();
        // Activation is paid in hunger when the food level covers the cost, and otherwise adds Eye
        // strain instead, so it never fails for lack of food.
        if (food >= cost) {
            player.method_7344().method_7580(food - cost);
        } else {
            d.addStrain(VeinType.EYE, cfg.strainCost(cfg.eyeStrainOnActivate, mode));
        }
        d.eyeModeOn = true;
        d.eyeModeTicks = cfg.eyeModeDuration;
        // The cooldown starts at activation, not when eye mode ends, and depends on the moon
        // phase.
        d.eyeModeCooldown = cfg.shadowCooldown(cfg.eyeModeCooldown, d.moonPhase);
        if (mode == VeinMode.HARDCORE && openSun(player)) {
            d.glareTicks = Math.max(d.glareTicks, cfg.hardcoreSunGlareTicks);
            VeinFx.play(player, VeinSounds.EYE_BURN, 0.7f, 1.0f);
            VeinFx.bar(player, "vein.event.sun_pain");
        } else {
            VeinFx.play(player, VeinSounds.EYE_OPEN, 0.55f, 1.15f);
        }
        d.syncDirty = true;
        VeinNetworking.sync(player);
    }

    /**
     * An overheat adds glare, blindness and nausea. Either way only syncDirty is set, with no sync
     * call here.
     */
    public static void forceEyeOff(class_3222 player, VeinData d, boolean overheated) {
        d.eyeModeOn = false;
        d.eyeModeTicks = 0;
        if (overheated) {
            VeinConfig cfg = VeinConfig.get();
            d.glareTicks = Math.max(d.glareTicks, cfg.glareTicksOnOverheat);
            VeinFx.effect(player, class_1294.field_5919, cfg.blindnessOnOverheat, 0);
            VeinFx.effect(player, class_1294.field_5916, cfg.nauseaOnOverheat, 0);
            VeinFx.play(player, VeinSounds.EYE_BURN, 0.8f, 0.7f);
            VeinFx.bar(player, "vein.event.surge");
        }
        d.syncDirty = true;
    }

    /** Lunges forward, hitting entities ahead and breaking a fracturable block in front (Bone rank 2+). */
    public static void boneSlam(class_3222 player) {
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        VeinMode mode = mode(player);
        if (d.rank(VeinType.BONE) < 2 || d.slamCooldown > 0 || d.slamLockTicks > 0
                || d.underwater || player.method_6039() || !player.method_5805()) return;
        int cost = cfg.hungerCost(cfg.boneSlamHunger, mode);
        int food = player.method_7344().method_7586();
        // Players for whom method_7337 is true skip the food check and deduction, but they still
        // take Bone strain.
        if (food < cost && !player.method_7337()) {
            VeinFx.bar(player, "vein.slam.hungry");
            return;
        }
        if (!player.method_7337()) player.method_7344().method_7580(Math.max(0, food - cost));
        d.addStrain(VeinType.BONE, cfg.strainCost(cfg.boneSlamStrain, mode));
        class_243 look = player.method_5828(1f);
        // The horizontal push follows the look vector scaled by boneSlamSpeed, and the vertical
        // part is a fixed 0.12 whatever the pitch.
        player.method_5762(look.field_1352 * cfg.boneSlamSpeed, 0.12, look.field_1350 * cfg.boneSlamSpeed);
        player.field_6037 = true;
        class_3218 w = (class_3218) player.method_37908();
        // The hit box is the player's box swept 2.2 blocks along the look and grown by 0.6 on
        // every side; slamHits then trims it to targets within 2.6.
        class_238 box = player.method_5829().method_18804(look.method_1021(2.2)).method_1014(0.6);
        float dmg = (float) player.method_45325(class_5134.field_23721);
        // The attack attribute is floored at 1 before the bonus applies: with attribute 0.5 and
        // bonus 0.5, damage is 1 * 1.5 = 1.5.
        dmg = Math.max(1f, dmg) * (1f + cfg.boneSlamDamageBonus);
        for (class_1297 e : w.method_8333(player, box, e -> slamHits(player, e, cfg))) {
            e.method_5643(player.method_48923().method_48802(player), dmg);
            if (e instanceof class_1309 le) {
                le.method_6005(cfg.boneSlamKnockback,
                        player.method_23317() - le.method_23317(), player.method_23321() - le.method_23321());
            }
        }
        class_2338 front = class_2338.method_49638(player.method_33571().method_1019(look.method_1021(1.2)));
        class_2680 fs = w.method_8320(front);
        // A block breaks only if it is in the fracturable tag, method_8321 returns null for it,
        // and its method_26214 value is not below zero.
        if (fs.method_26164(VeinTags.FRACTURABLE) && w.method_8321(front) == null
                && fs.method_26214(w, front) >= 0f) {
            // Flag the break as slam-caused while it runs.
            VeinLife.SLAMMING.set(true);
            // The finally clears SLAMMING even if the break throws, so later breaks are not
            // treated as slam-caused.
            try {
                VeinLife.tryBreakKept(player, front);
            } finally {
                VeinLife.SLAMMING.set(false);
            }
        }
        d.boneTremor = Math.max(d.boneTremor, cfg.boneTremorOnSlam);
        d.slamRecentTicks = 40;
        d.slamSlowTicks = cfg.slamAttackSlowTicks;
        d.slamCooldown = cfg.slamCooldownFor(mode);
        // Bone 5 with Shadow 2, in light level 2 or lower, lets the slam keep an active
        // shadow-walk.
        boolean quietShod = d.rank(VeinType.BONE) >= 5 && d.rank(VeinType.SHADOW) >= 2 && d.lastLight <= 2;
        if (!quietShod && d.blendTicks > 0) endBlend(player, d, false); // slam breaks shadow-walk
        if (d.rank(VeinType.EYE) >= 4 && openSun(player)) {
            VeinFx.effect(player, class_1294.field_5919, 40, 0);
            d.glareTicks = Math.max(d.glareTicks, 40);
        }
        // In hardcore, any class_7260 entity within 24 blocks of the player's box causes two game
        // events at the player's position.
        if (mode == VeinMode.HARDCORE && !w.method_8390(class_7260.class,
                player.method_5829().method_1014(24), e -> true).isEmpty()) {
            w.method_43275(player, class_5712.field_28159, player.method_19538());
            w.method_43275(player, class_5712.field_28155, player.method_19538());
        }
        VeinFx.play(player, VeinSounds.BONE_SLAM, 0.8f, 0.85f);
        VeinFx.play(player, class_3417.field_21872, 0.8f, 0.85f);
        VeinFx.particles(w, class_2398.field_11205, player.method_23317(), player.method_23318() + 1,
                player.method_23321(), 8, 0.4);
        d.syncDirty = true;
        VeinNetworking.sync(player);
    }

    /**
     * Accepts only class_1309 entities closer than 2.6 and never class_1531 or class_1646. It also
     * skips class_6025 entities whose method_35057 is this player, unless slamHitsPets is set.
     */
    private static boolean slamHits(class_3222 player, class_1297 e, VeinConfig cfg) {
        if (!(e instanceof class_1309) || player.method_5739(e) >= 2.6) return false;
        if (e instanceof class_1531 || e instanceof class_1646) return false;
        if (!cfg.slamHitsPets && e instanceof class_6025 t && t.method_35057() == player) return false;
        return true;
    }

    /** Shadow-walk blend (Shadow II): short invisibility that light breaks. */
    public static void shadowBlend(class_3222 player) {
        VeinData d = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        if (d.rank(VeinType.SHADOW) < 2 || d.blendCooldown > 0 || d.blendTicks > 0 || !player.method_5805()) return;
        if (d.lastLight > cfg.shadowBlendMaxLight) {
            VeinFx.bar(player, "vein.blend.light");
            return;
        }
        // On moon phase 4 the duration gains newMoonBlendBonus, and the same total is used for the
        // invisibility effect: with a duration of 100 and a bonus of 40, that is 140 ticks.
        int dur = cfg.shadowBlendDuration + (d.moonPhase == 4 ? cfg.newMoonBlendBonus : 0);
        d.blendTicks = dur;
        d.blendCooldown = cfg.shadowCooldown(cfg.shadowBlendCooldown, d.moonPhase);
        d.addStrain(VeinType.SHADOW, cfg.strainCost(8f, mode(player)));
        player.method_6092(new class_1293(class_1294.field_5905, dur, 0, false, false, true));
        VeinFx.play(player, VeinSounds.SHADOW_BLINK, 0.35f, 1.4f);
        d.syncDirty = true;
        VeinNetworking.sync(player);
    }

    /**
     * Clears the timer and the class_1294.field_5905 effect. A burned end also blinds for 40 ticks
     * and keeps the cooldown at 40 or more.
     */
    public static void endBlend(class_3222 player, VeinData d, boolean burned) {
        d.blendTicks = 0;
        player.method_6016(class_1294.field_5905);
        if (burned) {
            VeinFx.effect(player, class_1294.field_5919, 40, 0);
            VeinFx.bar(player, "vein.blend.burn");
            d.blendCooldown = Math.max(d.blendCooldown, 40);
        }
        d.syncDirty = true;
    }

    /**
     * Restores the effect for the remaining blendTicks if it is gone. It then ends the blend as
     * burned once light reaches shadowLightBreak, which can remove the effect it just restored.
     */
    public static void maintainBlend(class_3222 player, VeinData d) {
        if (!player.method_6059(class_1294.field_5905)) {
            player.method_6092(new class_1293(class_1294.field_5905,
                    d.blendTicks, 0, false, false, true));
        }
        if (d.lastLight >= VeinConfig.get().shadowLightBreak) endBlend(player, d, true);
    }

    /** Plays a fake sound beside the player and records the hallucination for the client. */
    public static void spawnHallucination(class_3222 player, VeinData d, boolean thunder) {
        VeinConfig cfg = VeinConfig.get();
        VeinMode mode = mode(player);
        if (!cfg.hallucinations(mode) || d.hallucinationTicks > 0) return;
        class_243 look = player.method_5828(1f);
        // Crossing the look with the up vector gives a horizontal sideways direction. Looking
        // straight up or down makes that near zero, so the x axis is used instead.
        class_243 side = look.method_1036(new class_243(0, 1, 0));
        if (side.method_1027() < 1.0E-4) side = new class_243(1, 0, 0);
        side = side.method_1029();
        // A coin flip picks left or right, and the distance falls between 2.5 and 6.0 blocks.
        if (player.method_59922().method_43056()) side = side.method_1021(-1);
        double dist = 2.5 + player.method_59922().method_43058() * 3.5;
        class_243 pos = player.method_19538().method_1019(side.method_1021(dist));
        d.halluX = pos.field_1352; d.halluY = player.method_23318(); d.halluZ = pos.field_1350;
        d.halluType = thunder ? 2 : player.method_59922().method_43048(3);
        // Duration is halluMinTicks plus a roll below (max minus min plus one), so 60 and 100 give
        // 60 to 100 ticks; Math.max keeps the bound positive when max is below min.
        d.hallucinationTicks = cfg.halluMinTicks + player.method_59922().method_43048(
                Math.max(1, cfg.halluMaxTicks - cfg.halluMinTicks + 1));
        d.halluSound = 0;
        // The hardcore roll is a percentage: a value from 0 to 99 below
        // hardcoreFakeWardenHeartbeatPercent switches to sound 1 and type 2.
        if (mode == VeinMode.HARDCORE && player.method_59922().method_43048(100) < cfg.hardcoreFakeWardenHeartbeatPercent) {
            d.halluSound = 1;
            d.halluType = 2;
        }
        class_1937 w = player.method_37908();
        w.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14621,
                class_3419.field_15251, 0.45f, 0.8f);
        VeinFx.play(player, VeinSounds.HALLUCINATE, 0.098f, 0.7f);
        VeinFx.play(player, class_3417.field_38060, 0.042f, 0.7f);
        if (d.halluSound == 1) VeinFx.play(player, class_3417.field_38068, 0.55f, 1.0f);
        // The bar message and grant fire only when markScene returns true for the hallucination
        // scene.
        if (d.markScene(VeinData.SCENE_HALLU)) {
            VeinFx.bar(player, "vein.event.hallucination");
            VeinFx.grant(player, "survive_hallucination");
        }
        d.syncDirty = true;
    }
}
