/*
 * Drives world-triggered Vein gains tick by tick and checks where they land: xp per VeinType,
 * xpPool, shown event messages, granted entries and VeinPulse packets. Each test writes into the
 * config from VeinConfig.get(), and restoreConfig calls VeinConfig.load() after each test.
 * quietAmbientGains zeroes three background gains before the body runs, so only the trigger under
 * test moves the numbers. hostReceived is read as a static list, so seen records its size when
 * each test instance is built and pulses() looks only past that point.
 */
package dev.vein;

import static dev.vein.data.VeinType.BONE;
import static dev.vein.data.VeinType.EYE;
import static dev.vein.data.VeinType.FLESH;
import static dev.vein.data.VeinType.SHADOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.world.VeinPulse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldInscriptionTest {
    static final class_2680 STONE = class_2246.field_10340.method_9564(), AIR = class_2246.field_10124.method_9564();
    VeinGame g = new VeinGame();
    VeinData d = g.data();
    VeinConfig cfg = VeinConfig.get();
    int seen = ClientPlayNetworking.hostReceived.size();

    @BeforeEach
    void quietAmbientGains() {
        cfg.earlyGameTicks = 0;
        cfg.darkEyeProgress = 0;
        cfg.darkPoolPerSecond = 0;
        // Any pulse sent during this tick lies after seen, so pulses() counts it.
        g.tick(1);
    }

    @AfterEach
    void restoreConfig() {
        VeinConfig.load();
    }

    void cave(class_3218 w, class_2680 roof) {
        // Lays a 17 by 17 floor of STONE at y 63 and a roof of the given state at y 75 over x and
        // z from -8 to 8; calling it again with AIR clears the roof.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) {
            w.method_8501(new class_2338(x, 63, z), STONE);
            w.method_8501(new class_2338(x, 75, z), roof);
        }
    }

    /** Ticks while stepping back and forth, so the player stays active. */
    void run(int n) {
        for (int i = 0; i < n; i++) {
            // The player is moved every 20 ticks, to x 0.5 on multiples of 40 and to 1.7 between,
            // so run(85) moves it at i 0, 20, 40, 60 and 80.
            if (i % 20 == 0) g.player.method_5859(i % 40 == 0 ? 0.5 : 1.7, 64, 0.5);
            g.tick(1);
        }
    }

    int xp(VeinType t) {
        return d.veinXp[t.ordinal()];
    }

    List<VeinPulse> pulses() {
        List<?> all = ClientPlayNetworking.hostReceived;
        return all.subList(seen, all.size()).stream().filter(VeinPulse.class::isInstance).map(VeinPulse.class::cast).toList();
    }

    long pulses(int kind, VeinType vein) {
        // pulses(3, EYE), for example, counts only kind-3 pulses whose veinId is EYE's ordinal.
        return pulses().stream().filter(p -> p.kind == kind && p.veinId == vein.ordinal()).count();
    }

    int fist(int z) {
        int before = xp(BONE);
        // Mines the cells x 2 to 4 on row z at y 63 and returns only the BONE change, so a gain
        // routed to xpPool shows as 0.
        for (int x = 2; x <= 4; x++) g.mine(new class_2338(x, 63, z));
        return xp(BONE) - before;
    }

    @Test
    void caveShiftGivesEyeWithOneHintPulsesAndRoot() {
        cfg.caveShiftTicks = 40;
        cfg.worldInscriptionSpeed = 2;
        cave(g.world, STONE);
        // With caveShiftTicks 40, 85 ticks span two full periods, matching the two kind-3 EYE
        // pulses expected, while the message is expected once.
        run(85);
        assertEquals(56, xp(EYE));
        assertEquals(1, g.shown("vein.event.cave_shift"));
        assertEquals(2, pulses(3, EYE));
        assertTrue(g.granted("world/root"));
    }

    @Test
    void surfaceRejectGlaresAndVillagersStepBack() {
        cfg.surfaceRejectUndergroundTicks = 40;
        d.setRank(EYE, 3);
        cave(g.world, STONE);
        class_1297 villager = g.spawn(class_1299.field_6077, 3.5, 0.5);
        run(60);
        // The roof comes off after 60 covered ticks, past the 40 set above.
        cave(g.world, AIR);
        double before = villager.method_5739(g.player);
        g.tick(40);
        // After only 40 more ticks glareTicks must exceed 300 and the spawned entity must stand
        // over one block farther away than before.
        assertTrue(d.glareTicks > 300, "glare " + d.glareTicks);
        assertTrue(villager.method_5739(g.player) > before + 1);
        assertEquals(1, g.shown("vein.event.surface_reject"));
    }

    @Test
    void sculkKissGivesEyeAndFleshWithItsCooldown() {
        g.world.method_8501(new class_2338(0, 63, 0), class_2246.field_37568.method_9564());
        g.tick(80);
        assertEquals(3, xp(EYE));
        assertEquals(2, xp(FLESH));
        // 40 more ticks bring a second gain of 3 EYE, so the trigger fires twice within 120 ticks,
        // matching the two kind-6 FLESH pulses.
        g.tick(40);
        assertEquals(6, xp(EYE));
        assertEquals(1, g.shown("vein.event.sculk_kiss"));
        assertEquals(2, pulses(6, FLESH));
        assertTrue(g.granted("world/root"));
    }

    @Test
    void shadowPassGivesShadowAndHurtOrHittingResetsIt() {
        cave(g.world, STONE);
        g.player.method_6092(new class_1293(class_1294.field_5905, 3000, 0));
        class_1588 zombie = g.spawn(class_1299.field_6051, 1.1, 4.0);
        class_1297 cow = g.spawn(class_1299.field_6085, -3.0, 0.5);
        run(110);
        assertEquals(null, zombie.method_5968());
        assertEquals(3, xp(SHADOW));
        // Taking 1 damage resets the pass: 150 ticks afterwards give nothing, but by 230 ticks
        // after it the second 3 arrives.
        g.player.method_5643(g.player.method_48923().method_48830(), 1f);
        run(150);
        assertEquals(3, xp(SHADOW));
        run(80);
        assertEquals(6, xp(SHADOW));
        // Attacking the cow resets it the same way, so 150 more ticks stay at 6.
        g.player.field_13987.hostAttack(cow);
        run(150);
        assertEquals(6, xp(SHADOW));
        assertEquals(1, g.shown("vein.event.shadow_pass"));
        assertEquals(2, pulses(3, SHADOW));
        assertTrue(g.granted("world/root"));
    }

    @Test
    void carrionStillnessNearRawMeatGivesFlesh() {
        cfg.carrionStillSeconds = 3;
        g.player.method_7344().method_7580(15);
        g.world.method_8649(new class_1542(g.world, 3.0, 64, 0.5, new class_1799(class_1802.field_8046)));
        // g.tick rather than run leaves the player unmoved for all 130 ticks, well past
        // carrionStillSeconds of 3.
        g.tick(130);
        assertEquals(3, xp(FLESH));
        assertEquals(1, g.shown("vein.event.carrion_still"));
        assertEquals(1, pulses(3, FLESH));
        assertTrue(g.granted("world/root"));
    }

    @Test
    void animalsFleeTheFleshFourPlayer() {
        d.setRank(FLESH, 4);
        class_1297 cow = g.spawn(class_1299.field_6085, 2.0, 0.5);
        g.tick(60);
        assertTrue(cow.method_5739(g.player) > 4, "cow at " + cow.method_5739(g.player));
    }

    @Test
    void zombiesAndSkeletonsLoseTheShadowThreePlayerInTotalDarkness() {
        d.setRank(SHADOW, 3);
        cave(g.world, STONE);
        List<class_1588> mobs = List.of(g.spawn(class_1299.field_6051, 5, 0.5), g.spawn(class_1299.field_6137, -4, 0.5));
        g.tick(1);
        mobs.forEach(m -> assertSame(g.player, m.method_5968()));
        Set<class_1588> lost = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            g.tick(1);
            // A mob counts once it is seen without a target on any of the 20 ticks, even if it
            // targets the player again later; the set keeps each mob from counting twice.
            mobs.stream().filter(m -> m.method_5968() == null).forEach(lost::add);
        }
        assertEquals(2, lost.size());
    }

    @Test
    void holdingInscribedCoalWhileActiveGivesEyeAndHeat() {
        cfg.inscribedCoalHoldPeriod = 2;
        // heatDecay 0 keeps heatEyes from falling, so it holds the 2 gained over 45 ticks.
        cfg.heatDecay = 0;
        g.player.method_6122(class_1268.field_5808, new class_1799(VeinItems.INSCRIBED_COAL));
        run(45);
        assertEquals(2, xp(EYE));
        assertEquals(2f, d.heatEyes, 0.01f);
        assertEquals(1, pulses(3, EYE));
    }

    @Test
    void midnightDripOncePerWorldDay() {
        d.setRank(BONE, 2);
        // The second argument is 10 short of 18000, so the 40 ticks cross it and the first day
        // gives one xpPool point; crossing again on the same day adds nothing.
        g.world.hostSetTime(100, 17990);
        g.tick(40);
        assertEquals(1, d.xpPool);
        g.world.hostSetTime(200, 17990);
        g.tick(40);
        assertEquals(1, d.xpPool);
        // 24000 further on is the next day, so the same crossing adds a second point: two kind-4
        // pulses but one shown message.
        g.world.hostSetTime(300, 24000 + 17990);
        g.tick(40);
        assertEquals(2, d.xpPool);
        assertEquals(1, g.shown("vein.event.midnight_drip"));
        assertEquals(2, pulses().stream().filter(p -> p.kind == 4).count());
        assertTrue(g.granted("world/midnight_drip"));
    }

    @Test
    void caveDependenceBringsFatigueUntilLitSurfaceTimeClearsIt() {
        cfg.dependenceTicks = 40;
        cfg.dependenceFatigueEvery = 20;
        cfg.dependenceClearTicks = 100;
        d.setRank(EYE, 3);
        g.offPhase();
        run(100); // lit-surface time from before the trip down
        cave(g.world, STONE);
        run(60);
        assertTrue(d.caveDependenceActive);
        assertEquals(1, g.shown("vein.event.cave_dependence"));
        assertTrue(g.granted("world/cave_dependence"));
        cave(g.world, AIR);
        g.world.hostSetTime(g.world.method_8510(), 18000); // at night, so no sun brings the fatigue
        // 25 ticks cover one dependenceFatigueEvery period of 20, so the field_5901 effect must be
        // present by now.
        g.tick(25);
        assertTrue(g.player.method_6059(class_1294.field_5901));
        g.world.hostSetTime(g.world.method_8510(), 6000);
        // At 6000 with the roof open, 120 ticks exceed dependenceClearTicks of 100.
        g.tick(120);
        assertFalse(d.caveDependenceActive);
    }

    @Test
    void trailerPlaysItsPulsesOver400Ticks() {
        g.server.hostCommand(g.player, "/vein trailer start");
        g.tick(410);
        // 410 ticks run 10 past the trailer's 400, so every pulse kind must have arrived, in
        // exactly this order, and trailerTick be back at -1.
        assertEquals(List.of(4, 2, 2, 3, 7, 2), pulses().stream().map(p -> (int) p.kind).toList());
        assertEquals(-1, d.trailerTick);
    }

    @Test
    void dailyCapHoldsUntilTheWorldDayChanges() {
        cfg.capSculkKissPerDay = 1;
        g.world.method_8501(new class_2338(0, 63, 0), class_2246.field_37568.method_9564());
        // With a cap of 1 per day, 200 ticks, long enough for two gains in the sculk test, stop at
        // one gain of 3 EYE.
        g.tick(200);
        assertEquals(3, xp(EYE));
        // Moving the time of day to 24000 starts a new world day and lets another 3 through.
        g.world.hostSetTime(g.world.method_8510(), 24000);
        g.tick(100);
        assertEquals(6, xp(EYE));
    }

    @Test
    void switchesModeAndOtherWorldsDecideWhereGainsGo() {
        cfg.fistStreakNeed = 3;
        cfg.fistBoneProgress = 0;
        cfg.fistPool = 0;
        cfg.caveShiftTicks = 20;
        cfg.mode = "CASUAL";
        // In CASUAL the three mines put 4 straight into BONE.
        assertEquals(4, fist(0));
        cfg.mode = "NORMAL";
        cfg.worldAutoRank = false;
        // In NORMAL with worldAutoRank off, BONE stays put and xpPool holds 6 instead.
        assertEquals(0, fist(1));
        assertEquals(6, d.xpPool);
        cfg.worldAutoRank = true;
        cfg.worldInscription = false;
        cave(g.world, STONE);
        run(30);
        // With worldInscription off, neither the mined row nor 30 covered ticks, past
        // caveShiftTicks of 20, may add BONE or EYE.
        assertEquals(0, fist(2) + xp(EYE));
        cfg.worldInscription = true;
        class_3218 nether = g.server.method_3847(class_1937.field_25180);
        cave(nether, STONE);
        // Inscription is back on, but in the world held by nether the same covered ticks give no
        // EYE.
        g.player.hostChangeWorld(nether);
        run(30);
        assertEquals(0, xp(EYE));
    }
}
