/*
 * Holds the client's copy of vein display state as static fields that the HUD and other client
 * code read directly. apply copies a server Sync payload in, and clientTick counts timers down and
 * eases animated values once per tick. Most fields are overwritten by each payload, but the
 * flicker, silhouette, surge and crack timers only ever rise to the server value, so a longer
 * local countdown is not cut short. Per-vein arrays have four entries indexed by VeinType ordinal.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.network.VeinNetworking;
import dev.vein.network.VeinPayloads;

import java.util.Arrays;

import net.minecraft.class_1657;

/** Display state pushed by the server and animated on the client. */
public final class VeinClientState {
    /**
     * Server ranks per vein, read through rank() for the HUD bars and rings; visual effects are
     * gated by visualRank instead.
     */
    public static final int[] ranks = new int[4];
    public static final int[] veinXp = new int[4];
    public static final float[] strain = new float[4];
    public static int xpPool;
    public static float heatEyes;
    public static float boneTremor;
    public static boolean eyeModeOn;
    public static int sightLevel;
    public static int glareTicks;
    public static int halluTicks;
    public static int halluType;
    public static int halluSound;
    public static double halluX;
    public static double halluY;
    public static double halluZ;
    public static int blinkGhostTicks;
    public static double ghostX;
    public static double ghostY;
    public static double ghostZ;
    public static int rawVignetteTicks;
    public static int markedEntityId = -1;
    public static int markedTicks;
    public static VeinMode mode = VeinMode.NORMAL;

    /**
     * Separate from ranks and read through visual(); every overlay threshold such as EYE 3 or BONE
     * 5 checks this array.
     */
    public static final int[] visualRank = new int[4];
    /**
     * Timers that clientTick lowers by one per tick down to zero; surgeVeinId stays -1 until a
     * payload supplies one.
     */
    public static int flickerTicks, silhouetteTicks, surgeTicksLeft, surgeVeinId = -1, previewTicksLeft;
    public static int crackTicks, crackVariant, crackCooldown;
    /**
     * Starting at 100 delays the first EYE 3 glint by 100 ticks of eligible time.
     */
    public static int glintTicks, glintCooldown = 100;
    /** Reduced-flash fade for the edge noise; counts down from 20. */
    public static float flickerFade;
    /** Vein edge overlay amount, eased 0..1 toward a heat-based target. */
    public static float veinEdgeFade;
    /** Per-vein XP needed for the next rank, shipped by the server; 0 = capped/unknown. */
    public static final int[] veinNeed = new int[4];
    /**
     * Copied verbatim from each payload; nothing in this class derives or changes them.
     */
    public static int worldGainUsed, worldGainCap;
    /** 0..20 fade for the underwater murk overlay. */
    public static int drownedFade;
    /** HUD progress-ring animation state. */
    public static final int[] ringShown = new int[4];
    /**
     * Ring opacity per vein, raised while ringHold is above zero and lowered otherwise in
     * clientTick; ringHold is set to 120 by apply when a vein gains XP.
     */
    public static final float[] ringAlpha = new float[4];
    public static final int[] ringHold = new int[4];

    /** Moon phase from the server; phase 4 dims the lightmap boost. */
    public static int moonPhase;
    public static boolean underwater;
    public static boolean fever;
    public static int light;
    public static boolean overWeight;
    public static int slamSlowTicks;

    /** Up to four thermal marker positions. */
    public static int thermalCount;
    public static final double[] thermalX = new double[4];
    public static final double[] thermalY = new double[4];
    public static final double[] thermalZ = new double[4];
    public static int blendTicks;
    public static boolean postBlind;

    /** Screen shake amount derived from bone tremor above 40. */
    public static float shake;

    private VeinClientState() {}

    /**
     * Restores the start values from the field initializers, so glintCooldown goes back to 100 and
     * markedEntityId and surgeVeinId to -1 rather than 0.
     */
    public static void reset() {
        Arrays.fill(ranks, 0);
        Arrays.fill(veinXp, 0);
        Arrays.fill(strain, 0f);
        xpPool = 0; heatEyes = 0; boneTremor = 0; eyeModeOn = false;
        sightLevel = 0; glareTicks = 0; halluTicks = 0; halluType = 0; halluSound = 0;
        halluX = 0; halluY = 0; halluZ = 0; blinkGhostTicks = 0;
        ghostX = 0; ghostY = 0; ghostZ = 0; rawVignetteTicks = 0; markedEntityId = -1;
        markedTicks = 0; mode = VeinMode.NORMAL; Arrays.fill(visualRank, 0); flickerTicks = 0;
        silhouetteTicks = 0; surgeTicksLeft = 0; surgeVeinId = -1; previewTicksLeft = 0;
        crackTicks = 0; crackCooldown = 0; glintTicks = 0; glintCooldown = 100; flickerFade = 0;
        veinEdgeFade = 0;
        Arrays.fill(veinNeed, 0); worldGainUsed = 0; worldGainCap = 0; drownedFade = 0;
        Arrays.fill(ringShown, 0); Arrays.fill(ringAlpha, 0f); Arrays.fill(ringHold, 0);
        moonPhase = 0; underwater = false; fever = false; light = 0; overWeight = false;
        slamSlowTicks = 0; thermalCount = 0;
        Arrays.fill(thermalX, 0); Arrays.fill(thermalY, 0); Arrays.fill(thermalZ, 0);
        blendTicks = 0; postBlind = false;
        shake = 0;
    }

    /**
     * Merges one server Sync payload into the fields, keeping local timers that are longer than
     * the server's.
     */
    public static void apply(VeinPayloads.Sync p) {
        // Show the progress ring when a vein gains XP below the max rank.
        for (int i = 0; i < 4; i++) {
            // Compares against the previous veinXp, so this loop must run before the copy below
            // overwrites it; for example, XP rising from 30 to 35 at rank 2 holds the ring for 120
            // ticks.
            if (p.veinXp[i] > veinXp[i] && p.ranks[i] < 5) {
                ringHold[i] = 120;
            }
        }
        System.arraycopy(p.ranks, 0, ranks, 0, ranks.length);
        System.arraycopy(p.veinXp, 0, veinXp, 0, veinXp.length);
        System.arraycopy(p.strain, 0, strain, 0, strain.length);
        xpPool = p.xpPool;
        heatEyes = p.heatEyes;
        boneTremor = p.boneTremor;
        eyeModeOn = p.eyeModeOn;
        sightLevel = p.sightLevel;
        glareTicks = p.glareTicks;
        halluTicks = p.halluTicks;
        halluType = p.halluType;
        halluSound = p.halluSound;
        halluX = p.halluX;
        halluY = p.halluY;
        halluZ = p.halluZ;
        blinkGhostTicks = p.blinkGhostTicks;
        ghostX = p.ghostX;
        ghostY = p.ghostY;
        ghostZ = p.ghostZ;
        rawVignetteTicks = p.rawVignetteTicks;
        markedEntityId = p.markedEntityId;
        markedTicks = p.markedTicks;
        mode = VeinNetworking.readMode(p.mode);
        moonPhase = p.moonPhase;
        underwater = p.underwater;
        fever = p.fever;
        light = p.light;
        overWeight = p.overWeight;
        slamSlowTicks = p.slamSlowTicks;
        thermalCount = p.thermalCount;
        System.arraycopy(p.thermalX, 0, thermalX, 0, thermalX.length);
        System.arraycopy(p.thermalY, 0, thermalY, 0, thermalY.length);
        System.arraycopy(p.thermalZ, 0, thermalZ, 0, thermalZ.length);
        blendTicks = p.blendTicks;
        postBlind = p.postBlind;
        System.arraycopy(p.visualRank, 0, visualRank, 0, visualRank.length);

        // The flicker is extended only by a larger server value, and only then does the
        // reduced-flash fade restart at 20.
        if (p.flickerTicks > flickerTicks) {
            flickerTicks = p.flickerTicks;
            // With reduced flashes the edge noise uses a gentler fade instead.
            if (VeinConfig.get().reduceFlashes) flickerFade = 20;
        }
        silhouetteTicks = Math.max(silhouetteTicks, p.silhouetteTicks);
        // The surge animation starts only when the server's remaining ticks exceed the local
        // count; for example, local 10 and payload 8 starts nothing and keeps 10.
        if (p.surgeTicksLeft > surgeTicksLeft) LiveVeins.surge(p.surgeVeinId);   // fresh surge
        surgeTicksLeft = Math.max(surgeTicksLeft, p.surgeTicksLeft);
        // The vein id is taken from every payload, even when the surge timer was not raised.
        surgeVeinId = p.surgeVeinId;
        // Replaced outright and not counted down in clientTick.
        previewTicksLeft = p.previewTicksLeft;
        // A new variant from 0 to 4 is chosen only when no crack is showing, so a crack already on
        // screen keeps its image.
        if (p.crackTicks > 0 && crackTicks <= 0) {
            crackVariant = (int) (Math.random() * 5.0);
        }
        // A zero in the payload never clears a running crack; the timer only grows here.
        if (p.crackTicks > 0) crackTicks = Math.max(crackTicks, p.crackTicks);
        System.arraycopy(p.veinNeed, 0, veinNeed, 0, veinNeed.length);
        worldGainUsed = p.worldGainUsed;
        worldGainCap = p.worldGainCap;
    }

    /**
     * Runs once per client tick and decays every countdown to a floor of zero.
     */
    public static void clientTick() {
        glareTicks = Math.max(0, glareTicks - 1);
        halluTicks = Math.max(0, halluTicks - 1);
        blinkGhostTicks = Math.max(0, blinkGhostTicks - 1);
        rawVignetteTicks = Math.max(0, rawVignetteTicks - 1);
        markedTicks = Math.max(0, markedTicks - 1);
        slamSlowTicks = Math.max(0, slamSlowTicks - 1);
        blendTicks = Math.max(0, blendTicks - 1);
        // Bone tremor decays by 0.15 per tick; eye heat decays by 0.1 only while eye mode is off.
        if (boneTremor > 0f) boneTremor = Math.max(0f, boneTremor - 0.15f);
        if (heatEyes > 0f && !eyeModeOn) heatEyes = Math.max(0f, heatEyes - 0.1f);
        // Tremor above 40 maps linearly to shake: 80 gives 0.5 and 120 gives 1.0.
        shake = boneTremor > 40 ? (boneTremor - 40) / 80f : 0f;
        flickerTicks = Math.max(0, flickerTicks - 1);
        silhouetteTicks = Math.max(0, silhouetteTicks - 1);
        surgeTicksLeft = Math.max(0, surgeTicksLeft - 1);
        crackTicks = Math.max(0, crackTicks - 1);
        crackCooldown = Math.max(0, crackCooldown - 1);
        glintTicks = Math.max(0, glintTicks - 1);
        if (flickerFade > 0) flickerFade = Math.max(0, flickerFade - 1f);
        // EYE 5: the vein edge target follows eye heat.
        float target = 0f;
        // Heat 18 or less gives 0 and heat 70 or more gives 1; heat 44 gives (44-18)/52 = 0.5.
        if (VeinConfig.get().clientVisuals && visual(VeinType.EYE) >= 5) {
            target = Math.max(0f, Math.min(1f,
                (heatEyes - 18f) / 52f));
        }
        // Ease toward the target, closing more slowly than opening; snap once close enough.
        float eased = target < veinEdgeFade ? 0.030f : 0.080f;
        veinEdgeFade += (target - veinEdgeFade) * eased;
        if (Math.abs(veinEdgeFade - target) < 0.004f) veinEdgeFade = target;
        LiveVeins.tick();
        boolean calm = VeinConfig.get().reduceFlashes;
        // The murk fade climbs one step per tick up to 20 while underwater with EYE 1 or higher,
        // and falls one step per tick otherwise.
        if (underwater && visual(VeinType.EYE) >= 1) {
            drownedFade = Math.min(20, drownedFade + 1);
        } else {
            drownedFade = Math.max(0, drownedFade - 1);
        }
        // Progress rings: fade in while held, then fade out.
        for (int i = 0; i < 4; i++) {
            if (ringHold[i] > 0) {
                ringHold[i]--;
                // Reduced flashes cap the ring at 0.35 in steps of 0.05 instead of 0.7 in steps of
                // 0.1; fading out at 0.025 per tick takes 28 ticks from 0.7.
                ringAlpha[i] = Math.min(calm ? 0.35f : 0.7f, ringAlpha[i] + (calm ? 0.05f : 0.1f));
            } else {
                ringAlpha[i] = Math.max(0f, ringAlpha[i] - 0.025f);
            }
        }
        // EYE 3: a short glint at screen center every few seconds.
        if (VeinConfig.get().clientVisuals && visual(VeinType.EYE) >= 3) {
            // The cooldown counts only while EYE 3 visuals are active; on reaching zero the glint
            // shows for 4 ticks and the next wait is 80 to 160 ticks.
            if (glintCooldown <= 0) {
                glintTicks = 4;
                glintCooldown = 80 + (int) (Math.random() * 81); // 4-8 s
            } else glintCooldown--;
        }
    }

    public static int rank(VeinType t) {
        return ranks[t.ordinal()];
    }

    public static int visual(VeinType t) {
        return visualRank[t.ordinal()];
    }

    /** BONE 5: shows a screen crack on a nearly fully charged attack, limited by a cooldown. */
    public static void onPowerHit(class_1657 p) {
        if (p == null) return;
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.clientVisuals || visual(VeinType.BONE) < 5 || crackCooldown > 0) return;
        if (p.method_7261(0.5f) < 0.9f) return;
        // Pick a new variant only when no crack is showing.
        if (crackTicks <= 0) {
            // The variant comes from the player's own random source here, while apply uses
            // Math.random; both give 0 to 4.
            crackVariant = p.method_59922().method_43048(5);
        }
        // Max keeps a crack that already has more than 7 ticks left.
        crackTicks = Math.max(crackTicks, 7); // ~350 ms
        crackCooldown = cfg.crackCooldownTicks;
    }

    /** Lightmap brightness boost from the sight level, reduced by moon phase, water and blindness. */
    public static float lightmapBoost() {
        // For example, sight level 2 at moon phase 4 while underwater gives 0.35 * 0.8 * 0.65 =
        // 0.182; postBlind forces 0 whatever the level.
        float b = switch (sightLevel) { case 1 -> 0.12f; case 2 -> 0.35f; default -> 0.0f; };
        if (moonPhase == 4) b *= 0.8f;
        if (underwater) b *= 0.65f;    // murk
        if (postBlind) b = 0.0f;
        return b;
    }

    /** BONE 3/5 renders the arms thicker; the sizes come from the config. */
    public static float armScale() {
        // Returns 1.0 when visuals are off or BONE is below 3; rank 5 takes precedence over rank
        // 3.
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.clientVisuals) return 1.0f;
        int bone = visual(VeinType.BONE);
        if (bone >= 5) return cfg.armScaleRank5;
        return bone >= 3 ? cfg.armScaleRank3 : 1.0f;
    }
}
