/*
 * Runs the per-tick body effects on a VeinGame world set to noon, in first-person view, with
 * earlyGameTicks at 0 so no early-game grace applies. After each test the config is reloaded and
 * the view reset. Tests set ranks and world state, advance ticks, and then check VeinData fields,
 * attribute multipliers, effects, sounds heard, messages shown and advancements granted.
 */
package dev.vein;

import static dev.vein.VeinGame.key;
import static dev.vein.data.VeinType.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinData;
import dev.vein.item.VeinItems;
import dev.vein.sound.VeinSounds;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class BodyTickTest {
    static final class_2680 STONE = class_2246.field_10340.method_9564();
    final VeinGame g = new VeinGame();
    final VeinData d = g.data();
    final VeinConfig cfg = VeinConfig.get();

    @BeforeEach
    void noon() {
        firstPerson();
        cfg.earlyGameTicks = 0;
        g.world.hostSetTime(6000, 6000);
        g.tick(1);
    }

    @AfterEach
    void reset() {
        VeinConfig.load();
        firstPerson();
    }

    static void firstPerson() { VeinGame.client().field_1690.method_31043(class_5498.field_26664); }

    static class_746 me() { return VeinGame.client().field_1724; }
    void roof() { g.fill(-8, 66, -8, 8, 66, 8, STONE); }
    /**
     * Reseeding the player's random makes chance-based rolls repeat the same way on every run.
     */
    void seed(long s) { g.player.method_59922().method_43052(s); }
    /**
     * Counts recorded sounds by id, so duplicate plays of one event are each counted.
     */
    long heard(class_3414 s) { return g.world.hostSounds.stream().filter(h -> h.sound().method_14833().equals(s.method_14833())).count(); }
    /**
     * The attribute's current value over its base value. For example, 0.95 means 5 percent below
     * base.
     */
    double mul(class_6880<class_1320> a) { class_1324 i = g.player.method_5996(a); return i.method_6194() / i.method_6201(); }
    boolean has(class_6880<class_1291> e) { return g.player.method_6059(e); }

    @Test
    void sunHeatsAndSlowsEyeThreeShadeHalvesShelterCoolsAndOverheatEndsEyeMode() {
        d.setRank(EYE, 3);
        g.tick(20);
        // At Eye rank 3 in noon sun, 20 ticks give 1.5 heat and a 0.95 speed multiplier. The Shade
        // Hood halves both the next gain, to 2.25, and the slowdown, to 0.975.
        assertEquals(1.5f, d.heatEyes, 1e-4f);
        assertEquals(0.95, mul(class_5134.field_23719), 1e-9);
        assertTrue(has(class_1294.field_5901) && d.glareTicks > 0);
        g.player.method_5673(class_1304.field_6169, new class_1799(VeinItems.SHADE_HOOD));
        g.tick(20);
        assertEquals(2.25f, d.heatEyes, 1e-4f);
        assertEquals(0.975, mul(class_5134.field_23719), 1e-9);
        roof();
        g.tick(20);
        // Under the roof, 20 ticks cool by 2, from 2.25 to 0.25, and the slowdown goes.
        assertEquals(0.25f, d.heatEyes, 1e-4f);
        assertEquals(1, mul(class_5134.field_23719), 1e-9);
        // Starting at 95 heat, the mode switched on by V is ended by overheating within 20 ticks,
        // with an effect and the surge message.
        d.heatEyes = 95;
        key(86);
        g.tick(1);
        assertTrue(d.eyeModeOn);
        g.tick(20);
        assertFalse(d.eyeModeOn);
        assertTrue(has(class_1294.field_5919) && g.shown("vein.event.surge") > 0);
    }

    @Test
    void rainStartingOnEyeFourHeatsAndKeepsHeatingABareHead() {
        d.setRank(EYE, 4);
        g.world.hostSetTime(7000, 18000);
        g.world.hostSetWeather(true, false);
        g.tick(20);
        // In rain at Eye rank 4, 20 ticks heat a bare head to 2.4. With an item on the head, the
        // next 20 ticks cool it by 2, to 0.4.
        assertEquals(2.4f, d.heatEyes, 1e-4f);
        g.player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        g.tick(20);
        assertEquals(0.4f, d.heatEyes, 1e-4f);
    }

    @Test
    void heavyLoadSlowsAndStopsSprintsBoneThreeCarriesMoreAndAnEmptiedHandCreaks() {
        // Six full stacks make the player overweight. Sprinting is then cancelled within a tick.
        for (int i = 0; i < 6; i++) g.player.method_31548().method_7394(new class_1799(class_1802.field_20412, 64));
        g.tick(20);
        assertTrue(d.overWeight && has(class_1294.field_5909) && g.shown("vein.event.heavy") > 0);
        g.player.method_5728(true);
        g.tick(1);
        assertFalse(g.player.method_5624());
        // Bone rank 3 raises the limit enough that the same load no longer counts. Emptying the
        // main inventory then adds 2 to strain slot 1 and plays one creak.
        d.setRank(BONE, 3);
        g.tick(20);
        assertFalse(d.overWeight);
        assertTrue(g.shown("vein.event.lighter") > 0);
        g.player.method_31548().field_7547.clear();
        g.tick(20);
        assertEquals(2f, d.strain[1], 1e-4f);
        assertEquals(1, heard(VeinSounds.BONE_CREAK));
    }

    @Test
    void fleshRegenHealsAtHalfHealthAndFeverBoostsThenCrashes() {
        g.offPhase();
        d.setRank(FLESH, 4);
        // Flesh rank 4 with 16 food and 6 health gives a 1.08 speed multiplier and 1.15 on the
        // second attribute. After 140 more ticks, health has risen only to 6.5.
        g.player.method_7344().method_7580(16);
        g.player.method_6033(6);
        g.tick(20);
        assertEquals(1.08, mul(class_5134.field_23719), 1e-6);
        assertEquals(1.15, mul(class_5134.field_23721), 1e-6);
        g.tick(140);
        assertEquals(6.5f, g.player.method_6032(), 1e-4f);
        // At full health the fever starts within 20 ticks and crashes within the next 20. The
        // crash drops the speed bonus and adds two effects.
        g.player.method_6033(20);
        g.tick(20);
        assertTrue(d.feverActive);
        g.tick(20);
        assertFalse(d.feverActive);
        assertEquals(1, mul(class_5134.field_23719), 1e-9);
        assertTrue(has(class_1294.field_5909) && has(class_1294.field_5903) && g.shown("vein.event.fever_crash") > 0);
    }

    @Test
    void sculkNearbyFeedsFleshAndAWardenIsSensedAngeredAndLookedBackAt() {
        d.setRank(EYE, 5);
        g.world.method_8501(new class_2338(5, 64, 0), class_2246.field_37570.method_9564());
        g.fill(0, 63, 9, 0, 63, 18, STONE);
        class_7260 w = g.spawn(class_1299.field_38095, 0.5, 18.5);
        // A yaw of 180 faces away from the warden. For 40 ticks, the sculk block five blocks off
        // gives two touches and 2 Flesh xp, but no mark. Turning to yaw 0 faces it and marks the
        // player within 20 ticks. Within 200 more ticks the warden targets the player.
        me().method_36456(180);
        g.tick(40);
        assertEquals(2, d.sculkTouches);
        assertEquals(2, d.veinXp[FLESH.ordinal()]);
        assertFalse(d.markedByWarden);
        me().method_36456(0);
        g.tick(20);
        assertTrue(d.markedByWarden && g.shown("vein.event.warden") > 0 && g.granted("look_back_at_warden"));
        g.tick(200);
        assertSame(g.player, w.method_5968());
    }

    @Test
    void catsHissAtHighFleshAndHardcoreGolemsTurnOnTheBeast() {
        g.offPhase();
        d.setRank(FLESH, 5);
        // At Flesh rank 5, a cat 3 blocks away hisses once in 80 ticks. At Bone rank 4, the golem
        // ignores the player until the mode is HARDCORE.
        g.spawn(class_1299.field_16281, 3, 0.5);
        g.tick(80);
        assertEquals(1, heard(class_3414.method_47908(class_2960.method_60656("entity.cat.hiss"))));
        d.setRank(BONE, 4);
        class_1439 golem = g.spawn(class_1299.field_6147, -5, 0.5);
        g.tick(20);
        assertNull(golem.method_5968());
        cfg.mode = "HARDCORE";
        g.tick(20);
        assertSame(g.player, golem.method_5968());
        assertTrue(g.shown("vein.event.golem") > 0);
    }

    @Test
    void twoHighVeinsRollConflict() {
        // A 2-second interval with two veins at rank 4 gives three rolls in 60 ticks. The fixed
        // seed makes one of them land.
        cfg.conflictIntervalSeconds = 2;
        d.setRank(BONE, 4);
        d.setRank(SHADOW, 4);
        seed(5000);
        g.tick(60);
        assertTrue(has(class_1294.field_5916) && g.shown("vein.event.conflict") > 0 && g.granted("conflict_two_veins"));
    }

    @Test
    void eyeFiveInTheDarkHallucinates() {
        d.setRank(EYE, 5);
        roof();
        seed(5000);
        g.tick(120);
        assertTrue(VeinClientState.halluTicks > 0);
        assertTrue(heard(VeinSounds.HALLUCINATE) == 1 && g.shown("vein.event.hallucination") > 0 && g.granted("survive_hallucination"));
    }

    @Test
    void eyeFiveSeesOnlyWarmBodiesHiddenJustBehindAWall() {
        d.setRank(EYE, 5);
        // Of three mobs, only the one at z 5.5, just behind the stone wall at z 3, is counted in
        // the thermal view.
        g.fill(-1, 64, 3, 0, 65, 3, STONE);
        g.spawn(class_1299.field_6085, 0.5, 5.5);
        g.spawn(class_1299.field_6085, 2.5, 4.5);
        g.spawn(class_1299.field_6085, -1.5, 6.5);
        me().method_36456(0);
        g.tick(20);
        assertEquals(1, VeinClientState.thermalCount);
        assertEquals(5.5, VeinClientState.thermalZ[0], 1e-6);
    }

    @Test
    void eyeFourGlimpsesItselfInWaterItLooksAt() {
        d.setRank(EYE, 4);
        g.world.method_8501(new class_2338(0, 63, 2), class_2246.field_10382.method_9564());
        // A pitch of 45 looks down at the water two blocks ahead. The seeded roll plays one mirror
        // sound in 40 ticks.
        me().method_36457(45);
        seed(5000);
        g.tick(40);
        assertEquals(1, heard(VeinSounds.MIRROR_BREATH));
        assertTrue(g.shown("vein.event.mirror_water") > 0 && g.granted("body/mirror"));
    }

    @Test
    void hotEyesFlickerAndSneakingShadowBreathesInTotalDark() {
        d.setRank(EYE, 3);
        d.setRank(SHADOW, 3);
        roof();
        // At 60 heat under the roof, the flicker starts on the first tick. Over 130 ticks,
        // sneaking in the dark yields one flicker sound and three shade breaths.
        d.heatEyes = 60;
        me().method_5660(true);
        g.tick(1);
        assertTrue(VeinClientState.flickerTicks > 0);
        g.tick(129);
        assertEquals(1, heard(VeinSounds.HEAT_FLICKER));
        assertEquals(3, heard(VeinSounds.SHADE_BREATH));
    }

    @Test
    void screenInFirstPersonCatchesSelfAndStillThirdPersonPosesAndCastsTheSilhouette() {
        // At Shadow rank 5 in first person, one key press catches the player's own hands within 5
        // ticks. Two more presses and 34 idle ticks cast the silhouette. A seeded 40 more ticks
        // give the pose.
        d.setRank(SHADOW, 5);
        key(69);
        g.tick(5);
        assertTrue(d.caughtOwnHands && g.shown("vein.event.catch_self") > 0 && g.granted("body/catch_self"));
        key(256);
        key(294);
        g.tick(34);
        assertTrue(VeinClientState.silhouetteTicks > 0 && g.shown("vein.event.silhouette") > 0);
        seed(5000);
        g.tick(40);
        assertTrue(g.shown("vein.event.screenshot_pose") > 0 && g.granted("body/pose"));
    }

    @Test
    void glidingOnAnElytraWearsItOnlyFromBoneFour() {
        // Key 32 pressed mid-air starts a glide from y 200. Below Bone rank 4 the elytra takes no
        // wear. At rank 4, 20 ticks at one point every 10 ticks give 2 damage.
        cfg.elytraExtraEveryTicks = 10;
        class_1799 elytra = new class_1799(class_1802.field_8833);
        g.player.method_5673(class_1304.field_6174, elytra);
        g.player.method_5859(0.5, 200, 0.5);
        g.tick(3);
        key(32);
        g.tick(20);
        assertTrue(g.player.method_6128());
        assertEquals(0, elytra.method_7919());
        d.setRank(BONE, 4);
        g.tick(20);
        assertEquals(2, elytra.method_7919());
    }

    @Test
    void sinkingIntoPowderSnowFreezesAndStrainsFlesh() {
        // Powder snow over stone lets the player sink to y 63. Forty ticks there leave 38 frozen
        // ticks and 0.5 Flesh strain.
        g.fill(0, 62, 0, 0, 62, 0, STONE);
        g.fill(0, 63, 0, 0, 63, 0, class_2246.field_27879.method_9564());
        g.tick(40);
        assertEquals(63, g.player.method_23318(), 1e-6);
        assertEquals(38, g.player.method_32312());
        assertEquals(0.5f, d.strain[FLESH.ordinal()], 1e-4f);
    }

    @Test
    void boneThreeLandsHardAndJumpsShakyFleshThreeDripsAfterRawMeat() {
        d.setRank(BONE, 3);
        // A drop from y 70 at Bone rank 3 plays one landing sound. A jump at vanilla jump speed
        // 0.42 then adds tremor.
        g.player.method_5859(0.5, 70, 0.5);
        g.tick(40);
        assertEquals(1, heard(class_3417.field_21876));
        me().method_18800(0, 0.42, 0);
        g.tick(3);
        assertTrue(d.boneTremor > 0);
        d.setRank(FLESH, 3);
        // At Flesh rank 3 with 10 food, eating the raw item over 40 ticks shows the drip message
        // and spawns the drip particle.
        g.player.method_7344().method_7580(10);
        g.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8511));
        g.player.field_13987.hostUseItem(class_1268.field_5808);
        g.tick(40);
        assertTrue(g.shown("vein.event.raw_drip") > 0);
        assertTrue(g.world.hostParticles.stream().anyMatch(p -> p.effect() == class_2398.field_18306));
    }
}
