/*
 * Runs player actions on the server with vein ranks and boneTremor set, and checks the numbers
 * that result. It covers anvil cost, phantom spawns, arrow spread, fishing slips, animal
 * reactions, the XP orb split, step sounds, mob detection, mining speed and attack damage. Each
 * helper builds its own VeinGame, so cases share no world or data. Random outcomes are pinned by
 * seeding the player's, the world's or the global random before the action.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ServerMixinTest {
    static final class_1268 MAIN = class_1268.field_5808;

    /**
     * Puts a new stack of the item in the main hand and seeds the player's random, so the roll
     * that follows is fixed.
     */
    static void hold(VeinGame g, class_1792 item, long seed) {
        g.player.method_6122(MAIN, new class_1799(item));
        g.player.method_59922().method_43052(seed);
    }

    @Test
    void anvilCostsOneMoreLevelWithTremorAboveFifty() {
        VeinGame g = new VeinGame();
        // The block is opened with 10 levels and ends at 6, so the repair charged 4 levels.
        class_2338 pos = new class_2338(1, 64, 0);
        g.world.method_8501(pos, class_2246.field_10535.method_9564());
        g.player.field_7520 = 10;
        g.player.field_13987.hostUseBlock(new class_3965(pos.method_46558(), class_2350.field_11036, pos, false), MAIN);
        class_1703 h = g.player.field_7512;
        g.data().boneTremor = 51;
        for (int i = 0; i < 2; i++) {
            class_1799 s = new class_1799(class_1802.field_8647);
            s.method_7974(10);
            h.method_7611(i).method_7673(s);
        }
        // Taking slot 2 charges the levels. Tremor was set before the inputs were placed, so the
        // cost is worked out with tremor at 51.
        h.method_7601(g.player, 2);
        assertEquals(6, g.player.field_7520);
    }

    /**
     * Sets the world to night, applies the ranks, sets the statistic to 71999 and seeds the world
     * random with 3. After one tick it counts the class_1593 entities within 64 blocks.
     */
    static int phantoms(int flesh, int eye) {
        VeinGame g = new VeinGame();
        g.world.hostSetTime(18000, 18000);
        g.data().setRank(VeinType.FLESH, flesh);
        g.data().setRank(VeinType.EYE, eye);
        g.player.method_14248().method_15023(g.player, class_3468.field_15419.method_14956(class_3468.field_15429), 71999);
        g.world.method_8409().method_43052(3);
        g.tick(1);
        return g.world.method_8390(class_1593.class, g.player.method_5829().method_1014(64), e -> true).size();
    }

    @Test
    void fleshThreeOrEyeFourRaiseTheRestStatisticForPhantoms() {
        // FLESH 2 with EYE 3 gives none. FLESH 3 alone, or EYE 4 alone, gives one.
        assertEquals(0, phantoms(2, 3));
        assertEquals(1, phantoms(3, 0));
        assertEquals(1, phantoms(0, 4));
    }

    /**
     * Draws the held item for 20 ticks with arrows in the offhand and sets tremor just before
     * release. The global seed is fixed only for the release and then cleared. Returns the
     * normalized velocity of the arrow spawned on that tick (age 0).
     */
    static class_243 shoot(VeinGame g, int bone, float tremor) {
        g.data().setRank(VeinType.BONE, bone);
        g.player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8107));
        hold(g, class_1802.field_8102, 27000081);
        g.player.field_13987.hostUseItem(MAIN);
        g.tick(20);
        g.data().boneTremor = tremor;
        class_5819.hostSeeds = class_5819.method_43049(1);
        g.player.field_13987.hostReleaseUseItem();
        class_5819.hostSeeds = null;
        class_1667 a = g.world.method_8390(class_1667.class, g.player.method_5829().method_1014(8), e -> e.field_6012 == 0).get(0);
        return a.method_18798().method_1029();
    }

    @Test
    void tremorWidensArrowSpreadAndBoneThreeRollsAMiss() {
        VeinGame g = new VeinGame();
        class_243 aim = new class_243(0, 0, 1);
        class_243 shaky = shoot(g, 0, 100);
        // Against the aim of (0, 0, 1), the deviation at tremor 100 is about 2.4 times the
        // deviation at tremor 0, within 0.05.
        assertEquals(2.4, shaky.method_1022(aim) / shoot(g, 0, 0).method_1022(aim), 0.05);
        // At BONE 3 the same shot lands more than 0.025 away from the tremor-100 shot.
        assertTrue(shoot(g, 3, 100).method_1022(shaky) > 0.025);
        assertTrue(g.shown("vein.event.tremor_miss") > 0);
    }

    @Test
    void tremorLetsAHookedCatchSlip() {
        VeinGame g = new VeinGame();
        // Lays a patch of the block under the cast and waits up to 900 ticks for a bite. It then
        // reels in with tremor 60 and seed 2, and expects the hook gone and no item entity within
        // 16 blocks.
        g.fill(-2, 63, 1, 2, 63, 6, class_2246.field_10382.method_9564());
        hold(g, class_1802.field_8378, 0);
        g.player.field_13987.hostUseItem(MAIN);
        class_1536 bobber = g.player.field_7513;
        for (int i = 0; i < 900 && !bobber.hostBiting(); i++) g.tick(1);
        assertTrue(bobber.hostBiting());
        g.data().boneTremor = 60;
        g.player.method_59922().method_43052(2);
        g.player.field_13987.hostUseItem(MAIN);
        assertNull(g.player.field_7513);
        assertTrue(g.world.method_8390(class_1542.class, g.player.method_5829().method_1014(16), e -> true).isEmpty());
        assertTrue(g.shown("vein.event.fish_slip") > 0);
    }

    @Test
    void fleshFourWolfRefusesTheBoneAndTurnsAngry() {
        VeinGame g = new VeinGame();
        g.data().setRank(VeinType.FLESH, 4);
        class_1493 wolf = g.spawn(class_1299.field_6055, 2, 0.5);
        // At FLESH 4 the offered item is used up, the wolf stays untamed, and method_29508 holds
        // the player's UUID.
        hold(g, class_1802.field_8606, 2);
        g.player.field_13987.hostInteractEntity(wolf, MAIN);
        assertTrue(g.player.method_6047().method_7960());
        assertFalse(wolf.method_6181());
        assertEquals(g.player.method_5667(), wolf.method_29508());
    }

    @Test
    void fleshFiveAnimalIsPushedAwayInsteadOfBreeding() {
        VeinGame g = new VeinGame();
        g.data().setRank(VeinType.FLESH, 5);
        class_1430 cow = g.spawn(class_1299.field_6085, 2, 0.5);
        // At FLESH 5 the cow is not put into the method_6479 state, and it is pushed along x
        // faster than 0.5.
        hold(g, class_1802.field_8861, 2);
        g.player.field_13987.hostInteractEntity(cow, MAIN);
        assertFalse(cow.method_6479());
        assertTrue(cow.method_18798().field_1352 > 0.5);
    }

    @Test
    void aShareOfAnXpOrbGoesToThePool() {
        VeinGame g = new VeinGame();
        // An orb worth 20 is picked up within one tick. 3 goes to the pool and 17 to field_7495.
        g.world.method_8649(new class_1303(g.world, 0.5, 64, 0.5, 20));
        g.tick(1);
        assertEquals(3, g.data().xpPool);
        assertEquals(17, g.player.field_7495);
    }

    /**
     * Clears the recorded sounds first, so only this 1.2-block move counts. Returns the first
     * sound whose id contains "step".
     */
    static class_1937.HostSound step(int shadow, int bone) {
        VeinGame g = new VeinGame();
        g.data().setRank(VeinType.SHADOW, shadow);
        g.data().setRank(VeinType.BONE, bone);
        g.world.hostSounds.clear();
        g.player.field_13987.hostMove(new class_243(0, 0, 1.2));
        return g.world.hostSounds.stream().filter(s -> s.sound().method_14833().method_12832().contains("step")).findFirst().get();
    }

    @Test
    void stepsAreQuieterAtShadowOneAndLowerAtBoneThree() {
        // BONE 2 is the baseline. SHADOW 1 scales only the volume, by 0.8, and BONE 3 scales only
        // the pitch, by 0.86.
        class_1937.HostSound plain = step(0, 2), quiet = step(1, 0), low = step(0, 3);
        assertEquals(plain.volume() * 0.8f, quiet.volume(), 1e-5);
        assertEquals(plain.pitch(), quiet.pitch());
        assertEquals(plain.pitch() * 0.86f, low.pitch(), 1e-5);
        assertEquals(plain.volume(), low.volume());
    }

    /**
     * The row from x 9 to 28 extends the floor out to the zombie at x 27.5. At night, with the
     * player sneaking, the helper returns the zombie's target after two ticks.
     */
    static class_1309 zombieTarget(int shadow) {
        VeinGame g = new VeinGame();
        g.fill(9, 63, 0, 28, 63, 0, class_2246.field_10340.method_9564());
        g.world.hostSetTime(18000, 18000);
        g.data().setRank(VeinType.SHADOW, shadow);
        g.player.method_5660(true);
        class_1642 z = g.spawn(class_1299.field_6051, 27.5, 0.5);
        g.tick(2);
        return z.method_5968();
    }

    @Test
    void sneakingInTheDarkAtShadowOneCutsDetectionRange() {
        // At SHADOW 0 the zombie targets the player about 27 blocks away. At SHADOW 1 it does not.
        assertNotNull(zombieTarget(0));
        assertNull(zombieTarget(1));
    }

    @Test
    void boneOneHandsMineFasterAndSlamSlowLowersTheAttackCooldown() {
        VeinGame g = new VeinGame();
        // Compares the ticks needed to break a block bare-handed with those at BONE 1. Since
        // mine() returns 0 on failure, the BONE 1 result must be positive as well as smaller.
        int bare = g.mine(new class_2338(3, 63, 3));
        g.data().setRank(VeinType.BONE, 1);
        int bone = g.mine(new class_2338(3, 63, 0));
        assertTrue(0 < bone && bone < bare);
        class_1642 z = g.spawn(class_1299.field_6051, 2, 0.5);
        g.tick(10);
        g.data().slamSlowTicks = 20;
        g.player.field_13987.hostAttack(z);
        // With slamSlowTicks at 20, the expected damage is 0.2 + 0.65 × 0.65 × 0.8 = 0.538,
        // leaving 19.462 of 20 health.
        assertEquals(20 - (0.2f + 0.65f * 0.65f * 0.8f), z.method_6032(), 1e-3);
    }
}
