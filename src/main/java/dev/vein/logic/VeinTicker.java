/*
 * Runs the per-player update for the vein system. tick loads the player's VeinData and config,
 * then runs the per-tick steps in a fixed order: early-game scaling, countdowns, light scan, edge
 * detection, body and world events, and the strain overheat edge. Every 20 ticks it also runs
 * tickSecond, which decays strain and tremor, moves eye heat, grants ambient progress and applies
 * the sun, weight, fever, sculk, shadow, golem, conflict and hallucination rules. The steps share
 * state only through VeinData fields, many of which hold the previous tick's value so a change
 * fires once. maybeSync runs last so a client update sees every change made this tick.
 */
package dev.vein.logic;

import dev.vein.Vein;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.event.BodyEvents;
import dev.vein.event.WorldEvents;
import dev.vein.item.VeinItems;
import dev.vein.item.VeinTags;
import dev.vein.network.VeinNetworking;
import dev.vein.sound.VeinSounds;
import dev.vein.world.WorldPredicates;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1439;
import net.minecraft.class_1451;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_7260;

/** Per-player tick: light scan, cooldowns, light-based fills, eye heat, sun penalty. */
public final class VeinTicker {
    /**
     * Fixed modifier ids; modifier removes by id before adding, so reapplying one of these
     * replaces the old value instead of stacking a second copy.
     */
    private static final class_2960 SUN_SLOW = class_2960.method_60655("vein", "sun_slow");
    private static final class_2960 FEVER_SPEED = class_2960.method_60655("vein", "fever_speed");
    private static final class_2960 FEVER_ATTACK = class_2960.method_60655("vein", "fever_attack");
    private static final class_2960 SCAV_SPEED = class_2960.method_60655("vein", "scav_speed");

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private VeinTicker() {
    }

    /**
     * Step order matters: scanLight writes lastLight before tickEdges and tickSecond read it, and
     * maybeSync must come after every writer. A RuntimeException skips the remaining steps for
     * this tick only; it is caught here, so the caller keeps running and the next tick starts
     * fresh.
     */
    public static void tick(class_3222 player) {
        // Players for which method_7325 holds skip the whole update, so none of their counters,
        // cooldowns or syncs advance.
        if (player.method_7325()) return;
        // Fetched outside the try so the catch block can read and stamp tickErrorLoggedAt.
        VeinData d = VeinAttachments.get(player);
        try {
        VeinConfig cfg = VeinConfig.get();
        // The mode is resolved from the server on every tick, so a mode change takes effect on the
        // next tick.
        VeinMode mode = cfg.modeFor(player.method_5682());
        class_3218 sw = (class_3218) player.method_37908();

        // Runs first so the early XP and strain scales are current before any later step uses them
        // this tick.
        applyEarly(player, d, cfg, mode);
        tickCooldowns(player, d, cfg);
        scanLight(player, d, sw);
        tickEdges(player, d, sw, cfg, mode);
        BodyEvents.tick(player, d, sw, cfg);
        WorldEvents.tick(player, d, sw, cfg);
        strainEdge(player, d, cfg);

        // secondAccumulator counts ticks: on the call that takes it from 19 to 20 it resets to 0
        // and the per-second pass runs, so tickSecond runs on every 20th call.
        if (++d.secondAccumulator >= 20) {
            d.secondAccumulator = 0;
            tickSecond(player, d, sw, cfg, mode);
        }
        // The thermal scan runs only for eye rank 5+, and only on ticks where field_6012 is a
        // multiple of 10, which spreads the raycasts out.
        if (d.rank(VeinType.EYE) >= 5 && player.field_6012 % 10 == 0) scanThermal(player, d, sw, cfg);
        // Observers are re-synced only when the flag flips, not on every tick the rank stays at 3
        // or above.
        boolean obs = d.visualRank(VeinType.EYE) >= 3;
        if (obs != d.observerEye) {
            d.observerEye = obs;
            VeinNetworking.syncObservers(player);
        }

        // Last in the try, so a failure earlier in the tick also skips the sync for that tick.
        maybeSync(player, d, cfg);
        } catch (RuntimeException error) {
            // Log failures at most once per 200 ticks.
            if (player.field_6012 - d.tickErrorLoggedAt >= 200) {
                // Example: a failure logged at tick 1000 silences further logs until tick 1200,
                // when the difference reaches 200.
                d.tickErrorLoggedAt = player.field_6012;
                Vein.LOGGER.error("Vein tick failed for {}",
                        player.method_5477().getString(), error);
            }
        }
    }

    // During the first earlyGameTicks, XP and strain use the mode's early multipliers.
    private static void applyEarly(class_3222 player, VeinData d, VeinConfig cfg, VeinMode mode) {
        // earlyTicksPlayed stops counting at earlyGameTicks, and after that both scales stay at 1.
        // If earlyGameTicks is 0 or below, the mode multipliers are never used.
        if (d.earlyTicksPlayed < cfg.earlyGameTicks) {
            d.earlyTicksPlayed++;
            d.earlyXpScale = cfg.earlyXpMultiplier(mode);
            d.earlyStrainScale = cfg.earlyStrainMultiplier(mode);
        } else {
            d.earlyXpScale = 1.0f;
            d.earlyStrainScale = 1.0f;
        }
    }

    /** Fire a one-shot gameplay surge the moment a strain crosses the overheat line. */
    private static void strainEdge(class_3222 player, VeinData d, VeinConfig cfg) {
        // When several strains are over the line, the loop keeps the highest index, so which names
        // the last overheated vein.
        boolean hot = false;
        int which = 0;
        for (int i = 0; i < 4; i++) {
            if (d.strain[i] >= cfg.strainOverheat) {
                hot = true;
                which = i;
            }
        }
        // Rising edge only: the surge fires on the tick the first strain crosses the line. It
        // cannot fire again until every strain has fallen below strainOverheat and strainWasHot
        // has gone false.
        if (hot && !d.strainWasHot) VeinSurge.gameplay(player, d, which);
        d.strainWasHot = hot;
    }

    /**
     * The signature joins every synced field, with floats rounded so fractional drift does not
     * count as a change.
     */
    private static void maybeSync(class_3222 player, VeinData d, VeinConfig cfg) {
        d.ticksSinceSync++;
        String sig = d.ranks[0] + ":" + d.ranks[1] + ":" + d.ranks[2] + ":" + d.ranks[3] + ":"
                + d.lastLight + ":" + d.rawVignetteTicks + ":" + d.glareTicks + ":" + d.blendTicks
                + ":" + d.surgeTicksLeft + ":" + d.surgeVeinId
                + ":" + d.previewVeinId + ":" + d.previewRank + ":" + d.previewTicksLeft
                + ":" + d.flickerTicks + ":" + d.silhouetteTicks + ":" + d.crackTicks
                + ":" + Math.round(d.heatEyes) + ":" + Math.round(d.boneTremor)
                + ":" + Math.round(d.strain[0]) + ":" + Math.round(d.strain[1])
                + ":" + Math.round(d.strain[2]) + ":" + Math.round(d.strain[3]);
        // The signature is compared to the last one sent, not the last tick's, so a value that
        // changes and reverts between syncs sends nothing.
        boolean changed = !sig.equals(d.lastSyncSig);
        // Three triggers: an explicit dirty flag, a real change once at least 5 ticks have passed,
        // or the heartbeat. For example, a change 2 ticks after a sync waits until tick 5.
        if (d.syncDirty
                || (changed && d.ticksSinceSync >= 5)
                || d.ticksSinceSync >= cfg.syncHeartbeatTicks) {
            VeinNetworking.sync(player);
            // The signature and tick counter are stored only when a sync is actually sent.
            d.lastSyncSig = sig;
            d.ticksSinceSync = 0;
        }
    }

    /**
     * Every countdown here drops by one per tick and is clamped at 0, so a counter already at 0
     * stays there.
     */
    private static void tickCooldowns(class_3222 player, VeinData d, VeinConfig cfg) {
        d.slamCooldown = Math.max(0, d.slamCooldown - 1);
        d.executeCooldown = Math.max(0, d.executeCooldown - 1);
        d.eyeModeCooldown = Math.max(0, d.eyeModeCooldown - 1);
        d.blendCooldown = Math.max(0, d.blendCooldown - 1);
        d.ambushCooldown = Math.max(0, d.ambushCooldown - 1);
        d.fractureCooldown = Math.max(0, d.fractureCooldown - 1);
        d.blinkCooldown = Math.max(0, d.blinkCooldown - 1);
        d.glareTicks = Math.max(0, d.glareTicks - 1);
        d.hallucinationTicks = Math.max(0, d.hallucinationTicks - 1);
        d.nightPulseTicks = Math.max(0, d.nightPulseTicks - 1);
        d.rawVignetteTicks = Math.max(0, d.rawVignetteTicks - 1);
        d.rawSightTicks = Math.max(0, d.rawSightTicks - 1);
        d.surgeLockTicks = Math.max(0, d.surgeLockTicks - 1);
        d.slamLockTicks = Math.max(0, d.slamLockTicks - 1);
        d.slamSlowTicks = Math.max(0, d.slamSlowTicks - 1);
        d.markedTicks = Math.max(0, d.markedTicks - 1);
        d.blinkGhostTicks = Math.max(0, d.blinkGhostTicks - 1);
        d.postSurgeBlindTicks = Math.max(0, d.postSurgeBlindTicks - 1);
        // The crash effects fire once, on the tick fleshCrashTicks reaches 0, and only if
        // method_5805 holds then. Otherwise the crash is dropped.
        if (d.fleshCrashTicks > 0) {
            d.fleshCrashTicks--;
            if (d.fleshCrashTicks == 0 && player.method_5805()) {
                VeinFx.effect(player, class_1294.field_5911, cfg.scavengerCrashTicks, 1);
                VeinFx.effect(player, class_1294.field_5916, cfg.scavengerCrashTicks, 0);
                VeinFx.bar(player, "vein.event.crash");
            }
        }
        d.villageCooldown = Math.max(0, d.villageCooldown - 1);
        d.flickerTicks = Math.max(0, d.flickerTicks - 1);
        d.silhouetteTicks = Math.max(0, d.silhouetteTicks - 1);
        d.surgeTicksLeft = Math.max(0, d.surgeTicksLeft - 1);
        d.slamRecentTicks = Math.max(0, d.slamRecentTicks - 1);
        // When a preview expires, its id and rank are cleared, the state is marked dirty for the
        // next maybeSync, and observers are told at once.
        if (d.previewTicksLeft > 0) {
            d.previewTicksLeft--;
            if (d.previewTicksLeft == 0) {
                d.previewVeinId = -1;
                d.previewRank = 0;
                d.syncDirty = true;
                VeinNetworking.syncObservers(player);
            }
        }
        // combatTicks is the window opened by markCombat. fever() waits for it to reach 0.
        if (d.combatTicks > 0) d.combatTicks--;

        // eyeModeTicks counts down only while eye mode is on, and forceEyeOff ends it at 0 or
        // below.
        if (d.eyeModeOn) {
            d.eyeModeTicks--;
            if (d.eyeModeTicks <= 0) {
                // postSurgeBlindTicks is read before forceEyeOff, so the blindness decision uses
                // the value from before that call.
                boolean blind = d.postSurgeBlindTicks > 0;
                VeinActions.forceEyeOff(player, d, false);
                if (blind) {
                    VeinFx.effect(player, class_1294.field_5919, cfg.eyeSurgeBlindTicks, 0);
                    VeinFx.bar(player, "vein.event.surge");
                }
            }
        }
        // A blend either ends on the tick its counter reaches 0 or is maintained, never both in
        // one tick.
        if (d.blendTicks > 0) {
            d.blendTicks--;
            if (d.blendTicks <= 0) VeinActions.endBlend(player, d, false);
            else VeinActions.maintainBlend(player, d);
        }

        // A pending sleep disturbance wakes the player after 2s of sleep.
        if (d.pendingSleepDisturb && player.method_6113()) {
            // sleepDisturbTicks counts only ticks spent sleeping while a disturbance is pending;
            // 40 such ticks is the 2 seconds.
            d.sleepDisturbTicks++;
            if (d.sleepDisturbTicks >= 40) {
                // The pending flag is cleared after the wake-up, so one disturbance wakes the
                // player once.
                player.method_7358(false, true);
                VeinFx.effect(player, class_1294.field_5916, 160, 0);
                d.pendingSleepDisturb = false;
                VeinFx.bar(player, "vein.event.sleep_rejected");
            }
        }

        // ticksAwake counts every tick not spent sleeping and is never reset in this class.
        // onSunrise and fleshBody compare it against whole days of 24000 ticks.
        if (!player.method_6113()) d.ticksAwake++;
    }

    private static void scanLight(class_3222 player, VeinData d, class_3218 sw) {
        // Light and biome are sampled at the block containing the player's eyes, not at the feet.
        class_2338 eye = class_2338.method_49638(player.method_33571());
        int light = sw.method_22339(eye);
        d.lastLight = light;
        d.underwater = player.method_5777(class_3486.field_15517);
        d.moonPhase = sw.method_30273();
        d.inDeepDark = sw.method_23753(eye).method_40225(class_1972.field_37543);

        // ticksInDark counts every tick at light 3 or below, in total rather than in a row,
        // because brighter ticks do not reset it.
        if (light <= 3) d.ticksInDark++;
        boolean sun = VeinActions.openSun(player);
        // ticksInSun, unlike ticksInDark, counts only unbroken open-sun ticks and resets as soon
        // as openSun fails.
        if (sun) {
            d.ticksInSun++;
        } else if (d.ticksInSun > 0) {
            d.ticksInSun = 0;
        }

        // The check is equality, not >=, so it fires only on the exact tick the dark count reaches
        // firstDarkTicks. ticksInDark never resets here, so this can happen once per lifetime of
        // the counter. markScene(SCENE_DARK) also gates it.
        if (d.ticksInDark == VeinConfig.get().firstDarkTicks && d.markScene(VeinData.SCENE_DARK)) {
            VeinFx.bar(player, "vein.event.eyes_adapt");
        }
    }

    /**
     * Each block compares this tick's state with the value stored last tick, then stores the
     * current state for the next tick.
     */
    private static void tickEdges(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        // Landing from boneLandHeight or more with bone rank 3+: sound and particles
        if (player.method_24828() && d.lastFall >= cfg.boneLandHeight && d.rank(VeinType.BONE) >= 3) {
            VeinFx.play(player, class_3417.field_21876, 0.7f, 0.6f);
            VeinFx.particles(sw, class_2398.field_22247, player.method_23317(),
                    player.method_23318(), player.method_23321(), 10, 0.4);
            // The knee damage is an extra hardcore-only roll on the same landing; it uses the
            // player's own damage source and happens with probability hardcoreKneeChance.
            if (mode == VeinMode.HARDCORE && player.method_59922().method_43057() < cfg.hardcoreKneeChance) {
                player.method_5643(player.method_48923().method_48827(), cfg.hardcoreKneeDamage);
            }
        }
        d.lastFall = player.field_6017;

        // Weight punishes sprinting
        boolean sprinting = player.method_5624();
        // Sprint is cancelled every tick while over weight, and wasSprinting records the corrected
        // value.
        if (d.overWeight && sprinting) {
            player.method_5728(false);
            sprinting = false;
        }
        d.wasSprinting = sprinting;

        // Shadow Sense track: sneaking perfectly still in darkness
        boolean sneaking = player.method_5715();
        // stillTicks grows while sneaking with horiz below 0.0008 at light 4 or below. Moving
        // while sneaking or brighter light leaves it as it is, and only stopping sneaking resets
        // it.
        double horiz = player.method_18798().method_37268();
        if (sneaking && horiz < 0.0008 && d.lastLight <= 4) d.stillTicks++;
        else if (!sneaking) d.stillTicks = 0;
        d.wasSneaking = sneaking;

        // Extra elytra durability damage while flying with bone rank 4+
        boolean flying = player.method_6128();
        if (flying && d.rank(VeinType.BONE) >= 4) {
            d.elytraTicks++;
            // With elytraExtraEveryTicks at 40, the chest slot item loses one extra durability at
            // flight ticks 40, 80, 120 and so on, only if it matches class_1802.field_8833.
            if (d.elytraTicks % (int) cfg.elytraExtraEveryTicks == 0) {
                class_1799 c = player.method_6118(class_1304.field_6174);
                if (c.method_31574(class_1802.field_8833)) c.method_7970(1, player, class_1304.field_6174);
            }
        } else if (!flying) d.elytraTicks = 0;
        d.wasFlying = flying;

        // Jumping with bone rank 3+ adds tremor and exhaustion
        boolean onGround = player.method_24828();
        // A jump is the tick the player leaves the ground with upward velocity; falling off a
        // ledge has no upward velocity and does not count.
        if (d.wasOnGround && !onGround && player.method_18798().field_1351 > 0.0
                && d.rank(VeinType.BONE) >= 3) {
            // Capped at 100, so tremor at 98 becomes 100, not 102.
            d.boneTremor = Math.min(100f, d.boneTremor + 4f);
            player.method_7322(0.02f);
        }
        d.wasOnGround = onGround;

        // Rain starting to fall on the player heats eye rank 4+ eyes
        class_2338 head = class_2338.method_49638(player.method_33571());
        // Rain counts only when the world is raining and the head block both sees the sky and gets
        // rain.
        boolean raining = sw.method_8419() && sw.method_8311(head) && sw.method_8520(head);
        if (raining && !d.wasRainingOn && d.rank(VeinType.EYE) >= 4) {
            // Added once per rain start, not per tick, capped at 120.
            d.heatEyes = Math.min(120f, d.heatEyes + 4f);
        }
        d.wasRainingOn = raining;

        // Sunrise / sunset watcher (time wrap + boundary crossing)
        long dayTime = sw.method_8532() % 24000L;
        // A negative lastDayTime means no earlier sample, so the first tick only seeds the value.
        if (d.lastDayTime >= 0) {
            // Sunrise is a wrap such as 23990 to 10; sunset is crossing 13000, such as 12995 to
            // 13001. A time jump that skips these windows triggers neither.
            if (d.lastDayTime > 22000 && dayTime < 1000) onSunrise(player, d, cfg);
            if (d.lastDayTime < 13000 && dayTime >= 13000) onSunset(player, d, cfg);
        }
        d.lastDayTime = dayTime;
        // A nearby raid speeds up the blend cooldown
        if (d.raidNearby && d.blendCooldown > 0) d.blendCooldown--;
    }

    /**
     * With insomniaDays 2, need is 48000 awake ticks. Because ticksAwake is not reset here, every
     * later sunrise also grants the progress until the counter is cleared elsewhere.
     */
    private static void onSunrise(class_3222 player, VeinData d, VeinConfig cfg) {
        long need = 24000L * cfg.insomniaDays;
        if (d.ticksAwake >= need) {
            VeinProgress.addProgress(player, VeinType.FLESH, cfg.insomniaFleshProgress);
            if (d.rank(VeinType.FLESH) >= 3) VeinFx.bar(player, "vein.event.insomnia");
        }
        if (d.rank(VeinType.EYE) >= 3) {
            // Max keeps a longer glare that is already running.
            d.glareTicks = Math.max(d.glareTicks, 50);
            if (d.markScene(VeinData.SCENE_SUN)) {
                VeinFx.bar(player, "vein.event.sun_pain");
                VeinFx.play(player, VeinSounds.EYE_BURN, 0.5f, 1.2f);
            }
        }
    }

    private static void onSunset(class_3222 player, VeinData d, VeinConfig cfg) {
        // The night pulse counts down in tickCooldowns. Sunset takes 8 strain off the shadow vein
        // when it has any rank.
        d.nightPulseTicks = 200;
        if (d.rank(VeinType.SHADOW) > 0) d.addStrain(VeinType.SHADOW, -8f);
    }

    private static void tickSecond(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        // Strain decays once per second at the combat rate while the combat window is open.
        float decay = d.combatTicks > 0 ? cfg.strainDecayCombat : cfg.strainDecayIdle;
        // Example: strain 3 with decay 5 clamps to 0, not -2; the upper clamp holds it at 100.
        for (int i = 0; i < 4; i++) d.strain[i] = VeinData.clamp(d.strain[i] - decay, 0, 100);

        boolean sun = VeinActions.openSun(player);
        // The base heat source is chosen by priority: eye mode, then open sun at eye rank 3+, then
        // cooling. Rain, fire and portal heat stack on top.
        if (d.eyeModeOn) {
            d.heatEyes += cfg.eyeHeatPerSecond;
        } else if (sun && d.rank(VeinType.EYE) >= 3) {
            // Shade halves the sun heat
            float mul = VeinItems.wearsShade(player) ? 0.5f : 1.0f;
            d.heatEyes += cfg.sunHeatPerSecond * mul;
        } else {
            d.heatEyes = Math.max(0, d.heatEyes - cfg.heatDecay);
        }
        // Rain on a bare head under open sky heats the eyes
        if (d.wasRainingOn && player.method_6118(class_1304.field_6169).method_7960()
                && d.rank(VeinType.EYE) >= 2
                && WorldPredicates.overworld(sw) && sw.method_8311(player.method_24515())) {
            d.heatEyes += cfg.rainHeatPerSecond;
        }
        if (player.method_5809() || player.method_5771()) d.heatEyes += cfg.fireHeatPerSecond;
        if (sw.method_8320(player.method_24515()).method_27852(class_2246.field_10316)) {
            d.heatEyes += cfg.portalHeatPerSecond;
            d.addStrain(VeinType.EYE, 0.4f); // portal vertigo
        }
        // Forcing eye mode off happens before the cap, so heat between eyeHeatMax and 140 is
        // possible and then cools through the decay branch.
        if (d.heatEyes >= cfg.eyeHeatMax && d.eyeModeOn) {
            VeinActions.forceEyeOff(player, d, true);
        }
        d.heatEyes = Math.min(140f, d.heatEyes);

        // Bone Wrap changes the tremor decay rate
        float tremorDecay = cfg.tremorDecay * (VeinItems.hasBoneWrap(player)
                ? cfg.boneWrapTremorDecayMultiplier : 1f);
        // Tremor decays once per second and never goes below 0.
        d.boneTremor = Math.max(0, d.boneTremor - tremorDecay);

        // Flesh strain rises each second while method_32312 is positive.
        if (player.method_32312() > 0) d.addStrain(VeinType.FLESH, cfg.powderStrainPerSecond);

        // sculkAndWarden runs after grantAmbientXp, so sculk contact found this second is rewarded
        // on the next pass.
        grantAmbientXp(player, d, sw, cfg);
        WorldEvents.second(player, d, sw, cfg);
        overheat(player, d, cfg);
        sunPenalty(player, d, cfg, sun);
        weight(player, d, cfg);
        fleshBody(player, d, cfg);
        fever(player, d, cfg);
        sculkAndWarden(player, d, sw, cfg, mode);
        shadowLose(player, d, sw, cfg, mode);
        golemAndCat(player, d, sw, cfg, mode);
        // conflict runs before the timer update at the end of this method, so it sees the count as
        // of the previous second.
        conflict(player, d, cfg, mode);
        hallucinations(player, d, sw, cfg, mode);

        // Cached here once per second for the per-tick check in tickEdges.
        d.raidNearby = sw.method_19502(player.method_24515()) != null;

        // Staying on cooked food with flesh rank 4+ builds flesh strain
        if (d.lastFoodWasCooked && d.rank(VeinType.FLESH) >= 4) {
            // Adds 20 per call because the pass runs once per 20 ticks; with an interval of 1200
            // the strain lands after 60 seconds on cooked food.
            d.cookedStreakTicks += 20;
            if (d.cookedStreakTicks >= cfg.cookedStrainInterval) {
                d.cookedStreakTicks = 0;
                d.addStrain(VeinType.FLESH, cfg.cookedStrain);
                VeinFx.bar(player, "vein.event.want_raw");
            }
        }
        // Two or more veins at rank 4+ advance the conflict timer
        int high = 0;
        // conflictTimer counts consecutive seconds with two or more veins at rank 4+, and any
        // second with fewer resets it.
        for (int r : d.ranks) if (r >= 4) high++;
        if (high >= 2) d.conflictTimer++; else d.conflictTimer = 0;
    }

    private static void grantAmbientXp(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg) {
        // Uses the light sampled by scanLight this tick, not a new sample.
        int light = d.lastLight;
        class_2338 head = class_2338.method_49638(player.method_33571());
        // Deep means more than 8 blocks below the heightmap top of the head's column, so standing
        // under an overhang near the surface does not count.
        int ground = sw.method_8624(class_2902.class_2903.field_13202, head.method_10263(), head.method_10260());
        boolean deep = head.method_10264() < ground - 8; // way below surface = cave
        // No dark progress in open sun for eye rank 3+.
        boolean sunGate = VeinActions.openSun(player) && d.rank(VeinType.EYE) >= 3;

        // Full darkness gives eye progress on every 4th dark second; dim deep caves give it every
        // 8th, with half the pool rate. Both branches share darkSeconds, so moving between them
        // keeps the count.
        if (!sunGate && light <= cfg.darkLightMax) {
            d.darkSeconds++;
            if (d.darkSeconds % 4 == 0) VeinProgress.addProgress(player, VeinType.EYE, cfg.darkEyeProgress);
            d.xpFraction += cfg.darkPoolPerSecond;
        } else if (!sunGate && light <= cfg.caveLightMax && deep) {
            d.darkSeconds++;
            if (d.darkSeconds % 8 == 0) VeinProgress.addProgress(player, VeinType.EYE, cfg.darkEyeProgress);
            d.xpFraction += cfg.darkPoolPerSecond * 0.5f;
        } else {
            d.darkSeconds = 0;
        }
        // Flush whole pool points
        if (d.xpFraction >= 1.0f) {
            // Example: a pool of 2.75 adds 2 points and keeps 0.75 for later seconds.
            int whole = (int) d.xpFraction;
            d.xpFraction -= whole;
            d.addPool(whole);
        }

        // Sneaking still in the dark builds shadow progress
        if (d.stillTicks >= cfg.sneakStillTicks) {
            VeinProgress.addProgress(player, VeinType.SHADOW, cfg.sneakShadowProgress);
        }

        // Darkness effect or recent sculk contact builds eye and flesh progress
        if (player.method_6059(class_1294.field_38092) || d.nearShriekerGrace > 0) {
            VeinProgress.addProgress(player, VeinType.EYE, cfg.sculkEyeProgress);
            VeinProgress.addProgress(player, VeinType.FLESH, cfg.sculkFleshProgress);
            // sculkAndWarden sets the grace to 2. After the last contact, two more passes grant
            // progress (2 to 1, then 1 to 0) before it stops.
            d.nearShriekerGrace = Math.max(0, d.nearShriekerGrace - 1);
        }
    }

    private static void overheat(class_3222 player, VeinData d, VeinConfig cfg) {
        // Each strain index has its own overheat reaction: glare, tremor, ending an active blend,
        // or a 40-tick effect. Glare resets to 12 only when below 8, so it does not flicker every
        // second.
        if (d.strain[0] >= cfg.strainOverheat && d.glareTicks < 8) d.glareTicks = 12;
        if (d.strain[1] >= cfg.strainOverheat) d.boneTremor = Math.min(100f, d.boneTremor + 6f);
        if (d.strain[2] >= cfg.strainOverheat && d.blendTicks > 0) VeinActions.endBlend(player, d, true);
        if (d.strain[3] >= cfg.strainOverheat && !player.method_6059(class_1294.field_5916)) {
            VeinFx.effect(player, class_1294.field_5916, 40, 0);
        }
    }

    private static void sunPenalty(class_3222 player, VeinData d, VeinConfig cfg, boolean sun) {
        // Shade halves the slow and makes the effect intermittent
        boolean shaded = VeinItems.wearsShade(player);
        if (sun && d.rank(VeinType.EYE) >= 3) {
            // When shaded, mining fatigue is reapplied only in the first 20 ticks of each 40-tick
            // window. tickSecond runs once every 20 ticks, so whether shaded fatigue lands
            // depends on the player's tick phase.
            if (!shaded || (player.field_6012 % 40) < 20) {
                VeinFx.effectQuiet(player, class_1294.field_5901, 40, 0);
            }
            // Example: a sunSpeedPenalty of 0.2 gives a -0.2 modifier, or -0.1 when shaded.
            float pen = cfg.sunSpeedPenalty * (shaded ? 0.5f : 1.0f);
            modifier(player, class_5134.field_23719, SUN_SLOW, -pen);
            // Keep the glare topped up while in the sun
            if (d.glareTicks < 10) d.glareTicks = shaded ? 8 : 16;
        } else {
            // An amount of 0 makes modifier remove the sun modifier.
            modifier(player, class_5134.field_23719, SUN_SLOW, 0);
        }
    }

    private static void weight(class_3222 player, VeinData d, VeinConfig cfg) {
        float total = 0;
        // Counts items tagged HEAVY across every inventory slot, by stack size.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_31573(VeinTags.HEAVY)) total += s.method_7947();
        }
        // crossed means the heavy total moved by more than 31 since the last second, in either
        // direction. For example, 10 to 42 crosses, but 10 to 41 does not.
        boolean crossed = total > d.weight + 31 || total + 31 < d.weight;
        d.weight = total;
        int limit = cfg.heavyThreshold + (d.rank(VeinType.BONE) >= 3 ? cfg.boneExtraWeight : 0);
        boolean nowOver = total > limit;
        // Only one branch runs: going over or under the limit takes precedence over the bone
        // strain for a large change.
        if (nowOver && !d.overWeight) {
            VeinFx.bar(player, "vein.event.heavy");
            // Going over the limit emits a game event at the player's position.
            player.method_37908().method_43275(player, class_5712.field_28159, player.method_19538());
        } else if (!nowOver && d.overWeight) {
            VeinFx.bar(player, "vein.event.lighter");
        } else if (crossed && d.rank(VeinType.BONE) >= 1) {
            d.addStrain(VeinType.BONE, 2f);
        }
        d.overWeight = nowOver;
        // A 40-tick effect renewed each second keeps it running for as long as the player stays
        // over weight.
        if (nowOver) VeinFx.effectQuiet(player, class_1294.field_5909, 40, 0);
    }

    private static void fleshBody(class_3222 player, VeinData d, VeinConfig cfg) {
        if (d.rank(VeinType.FLESH) >= 2) {
            int food = player.method_7344().method_7586();
            // Heal at half health or below on a fixed interval; low food adds exhaustion
            if (food >= cfg.fleshRegenMinFood && player.method_6032() <= player.method_6063() * 0.5f
                    && player.field_6012 % cfg.fleshRegenInterval < 20) {
                player.method_6025(cfg.fleshRegenAmount);
            }
            if (food <= cfg.fleshStarveFood) player.method_7322(cfg.fleshStarveExhaustion);
        }
        // Two days without sleep weakens the player in open sun
        if (d.rank(VeinType.FLESH) >= 3 && VeinActions.openSun(player) && d.ticksAwake >= 24000 * 2) {
            VeinFx.effectQuiet(player, class_1294.field_5911, 40, 0); // weakness
        }
        // Fever mode: low health with flesh rank 4+ grants speed/damage; fever() handles the crash
        boolean canFever = d.rank(VeinType.FLESH) >= 4 && player.method_6032() < player.method_6063() * cfg.feverHp;
        if (canFever) {
            // feverTicks is stamped only on entry; markCombat restamps it during combat.
            if (!d.feverActive) d.feverTicks = player.field_6012;
            d.feverActive = true;
            modifier(player, class_5134.field_23719, FEVER_SPEED, cfg.feverSpeed);
            modifier(player, class_5134.field_23721, FEVER_ATTACK, cfg.feverAttack);
        } else if (!d.feverActive) {
            modifier(player, class_5134.field_23719, FEVER_SPEED, 0);
            modifier(player, class_5134.field_23721, FEVER_ATTACK, 0);
        }
    }

    private static void fever(class_3222 player, VeinData d, VeinConfig cfg) {
        if (!d.feverActive) return;
        // Example: with feverCrashTicks 600 and combat at tick 1300, the crash needs tick 1901 or
        // later and the 160-tick combat window to have expired.
        if (player.field_6012 - d.feverTicks > cfg.feverCrashTicks && d.combatTicks == 0) {
            d.feverActive = false;
            modifier(player, class_5134.field_23719, FEVER_SPEED, 0);
            modifier(player, class_5134.field_23721, FEVER_ATTACK, 0);
            VeinFx.effect(player, class_1294.field_5909, 120, 0);
            VeinFx.effect(player, class_1294.field_5903, 120, 0);
            VeinFx.bar(player, "vein.event.fever_crash");
        }
    }

    /**
     * Opens a 160-tick combat window, counted down in tickCooldowns, and restarts the fever crash
     * timer.
     */
    public static void markCombat(VeinData d, class_3222 player) {
        d.combatTicks = 160;
        d.feverTicks = player.field_6012;
    }

    private static void sculkAndWarden(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        boolean nearSculk = false;
        class_2338 center = player.method_24515();
        // Scan the surrounding chunks' block entities for a sculk block entity in range
        for (int cx = -1; cx <= 1 && !nearSculk; cx++)
            for (int cz = -1; cz <= 1 && !nearSculk; cz++) {
                class_2818 chunk = sw.method_8500(center.method_10069(cx * 16, 0, cz * 16));
                // A null chunk is skipped.
                if (chunk == null) continue;
                for (class_2586 be : chunk.method_12214().values()) {
                    if (be.method_11017() == class_2591.field_37648
                            && be.method_11016().method_19769(player.method_19538(), cfg.sculkRange)) {
                        nearSculk = true;
                        break;
                    }
                }
            }
        // Wardens within 32 blocks: sculk range, anger at the edge of sense range, and marking.
        class_238 wardenBox = player.method_5829().method_1014(32);
        for (class_7260 warden : sw.method_8390(class_7260.class, wardenBox, w -> true)) {
            double dist = player.method_5739(warden);
            if (dist <= cfg.sculkRange) nearSculk = true;
            // Example: with wardenSenseBonus 0.5, wardens between 16 and 24 blocks away receive
            // anger toward the player.
            if (d.rank(VeinType.EYE) >= 5 && dist > 16
                    && dist <= 16 * (1.0 + cfg.wardenSenseBonus)) {
                warden.method_42212(player, 8, true);
            }
            // markedByWarden is only ever set here, never cleared.
            if (warden.method_5968() == player) d.markedByWarden = true;
            if (d.rank(VeinType.EYE) >= 5) {
                class_243 look = player.method_5828(1.0f).method_1029();
                class_243 to = warden.method_33571().method_1020(player.method_33571());
                // The warden must be within 24 blocks, and a dot product above 0.94 means within
                // about 20 degrees of the look direction.
                if (to.method_1027() < 24 * 24 && to.method_1029().method_1026(look) > 0.94) {
                    d.markedByWarden = true;
                    if (d.markScene(VeinData.SCENE_WARDEN)) {
                        VeinFx.bar(player, "vein.event.warden");
                        VeinFx.grant(player, "look_back_at_warden");
                    }
                }
            }
        }
        if (nearSculk) {
            d.sculkTouches++;
            d.nearShriekerGrace = 2; // lasts two per-second checks
        }
    }

    private static void shadowLose(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        // Needs shadow rank 4+ and a light level of exactly 0.
        if (d.rank(VeinType.SHADOW) < 4 || d.lastLight != 0) return;
        // In hardcore, any warden within 24 blocks disables the effect completely.
        if (mode == VeinMode.HARDCORE && !sw.method_8390(class_7260.class, player.method_5829().method_1014(24), w -> true).isEmpty()) return;
        // With the per-second pass, the under-20 window makes this run about once per
        // loseTargetInterval ticks.
        if (player.field_6012 % cfg.loseTargetInterval >= 20) return;
        for (class_1308 m : sw.method_8390(class_1308.class, player.method_5829().method_1014(32),
                mob -> mob.method_5968() == player)) {
            if (m instanceof class_7260) continue; // wardens keep their target
            // Each targeting mob farther than loseTargetDistance has a random-boolean chance to
            // drop the player as its target.
            if (player.method_5739(m) > cfg.loseTargetDistance && player.method_59922().method_43056()) {
                m.method_5980(null);
            }
        }
    }

    private static void golemAndCat(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        if (d.rank(VeinType.FLESH) >= 3) {
            for (class_1451 cat : sw.method_8390(class_1451.class, player.method_5829().method_1014(8), c -> true)) {
                // The 80-tick window means each nearby cat gets method_16089 about once every 4
                // seconds.
                if (player.field_6012 % 80 < 20) cat.method_16089();
            }
        }
        // Hardcore: iron golems turn on players with high flesh and bone ranks
        boolean hasBeast = mode == VeinMode.HARDCORE && cfg.golemAggro
                && d.rank(VeinType.FLESH) >= 5 && d.rank(VeinType.BONE) >= 4;
        if (!hasBeast) return;
        for (class_1439 golem : sw.method_8390(class_1439.class, player.method_5829().method_1014(16), g -> true)) {
            // Only golems with no current target are turned on the player, with 200 ticks of
            // anger.
            if (golem.method_5968() == null) {
                golem.method_5980(player);
                golem.method_29513(player.method_5667());
                golem.method_29514(200);
                if (d.markScene(VeinData.SCENE_GOLEM)) VeinFx.bar(player, "vein.event.golem");
            }
        }
    }

    private static void conflict(class_3222 player, VeinData d, VeinConfig cfg, VeinMode mode) {
        // Casual mode never fires; otherwise it needs conflictIntervalSeconds consecutive
        // qualifying seconds.
        if (d.conflictTimer < cfg.conflictIntervalSeconds || mode == VeinMode.CASUAL) return;
        // The timer resets whether or not the roll succeeds, so a failed roll waits a full new
        // interval.
        d.conflictTimer = 0;
        float chance = mode == VeinMode.HARDCORE ? cfg.hardcoreConflictChance : cfg.conflictChance;
        if (player.method_59922().method_43057() < chance) {
            VeinFx.effect(player, class_1294.field_5916, cfg.conflictNauseaTicks, 0);
            player.method_7322(cfg.conflictExhaustion);
            VeinFx.bar(player, "vein.event.conflict");
            if (d.markScene(VeinData.SCENE_CONFLICT)) VeinFx.grant(player, "conflict_two_veins");
        }
    }

    private static void hallucinations(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg, VeinMode mode) {
        if (!cfg.hallucinations(mode)) return;
        boolean thunderNearby = sw.method_8546() && d.wasRainingOn && d.rank(VeinType.EYE) >= 3;
        if (d.rank(VeinType.EYE) >= 5 && d.lastLight <= 5) {
            // halluClock counts seconds at light 5 or below and is not reset by brighter light, so
            // it resumes where it left off.
            d.halluClock++;
            if (d.halluClock >= cfg.voidHallucinationIntervalSeconds) {
                d.halluClock = 0;
                // Example: 5 percent on a full moon (moonPhase 0) with a multiplier of 2 becomes a
                // 0.1 chance.
                float chance = cfg.voidHallucinationChancePercent / 100.0f;
                if (d.moonPhase == 0) chance *= cfg.fullMoonHallucinationMultiplier;
                if (player.method_59922().method_43057() < chance) {
                    VeinActions.spawnHallucination(player, d, false);
                }
            }
        }
        // The thunder roll happens about once per interval window, with a nextInt(100) percent
        // check.
        if (thunderNearby && player.field_6012 % (cfg.voidHallucinationIntervalSeconds * 20) < 20
                && player.method_59922().method_43048(100) < cfg.thunderHallucinationChancePercent) {
            VeinActions.spawnHallucination(player, d, true);
        }
    }

    private static void scanThermal(class_3222 player, VeinData d, class_3218 sw, VeinConfig cfg) {
        // The count resets each scan, and at most 4 entities are kept to fit the position arrays.
        d.thermalCount = 0;
        class_243 look = player.method_5828(1.0f).method_1029();
        class_243 eye = player.method_33571();
        class_238 box = player.method_5829().method_1014(cfg.thermalRange);
        for (class_1309 e : sw.method_8390(class_1309.class, box, le -> le != player && le.method_5805())) {
            if (d.thermalCount >= 4) break;
            class_243 to = e.method_33571().method_1020(eye);
            double dd = to.method_1033();
            // Entities beyond thermalRange are skipped, since the box is square and corners reach
            // farther; entities closer than 0.4 are skipped too.
            if (dd > cfg.thermalRange || dd < 0.4) continue;
            if (look.method_1026(to.method_1029()) < 0.72) continue; // inside a ~44 degree cone
            class_3965 hit = sw.method_17742(new class_3959(eye, e.method_33571(),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            // only entities hidden by a block at most 2.8 blocks in front of them count
            if (hit.method_17783() != class_239.class_240.field_1332
                    || dd - hit.method_17784().method_1022(eye) > 2.8) continue;
            // Post-increment: n is the free slot and thermalCount grows by one.
            int n = d.thermalCount++;
            d.thermalX[n] = e.method_23317();
            d.thermalY[n] = e.method_23318();
            d.thermalZ[n] = e.method_23321();
        }
        // Marks the state dirty only when something was found; an empty scan leaves the flag
        // unchanged.
        d.syncDirty |= d.thermalCount > 0;
    }

    /**
     * An amount within 0.0001 of zero counts as zero and just removes the modifier. Any other
     * amount removes the old one and adds a new one, so only one modifier per id exists.
     */
    private static void modifier(class_3222 player, class_6880<class_1320> attr, class_2960 id, double amount) {
        class_1324 inst = player.method_5996(attr);
        if (inst == null) return;
        if (Math.abs(amount) < 0.0001) {
            if (inst.method_6196(id)) inst.method_6200(id);
            return;
        }
        if (inst.method_6196(id)) inst.method_6200(id);
        inst.method_26835(new class_1322(id, amount, class_1322.class_1323.field_6331));
    }

    /** Removes every attribute modifier this class manages. */
    public static void clearModifiers(class_3222 player) {
        modifier(player, class_5134.field_23719, SUN_SLOW, 0);
        modifier(player, class_5134.field_23719, FEVER_SPEED, 0);
        modifier(player, class_5134.field_23721, FEVER_ATTACK, 0);
        modifier(player, class_5134.field_23719, SCAV_SPEED, 0);
    }
}
