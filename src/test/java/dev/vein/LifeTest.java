/*
 * Drives a VeinGame through hits, kills and a hardcore death, and checks the surge effects, the
 * Shadow XP and pool gains, and a rank lost across the respawn and mirrored on the client. JUnit
 * makes a new instance for each test, so each test gets its own game and data. The tests call
 * dark() and hurt() as setup before they assert.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class LifeTest {
    final VeinGame g = new VeinGame();
    final VeinData d = g.data();

    /**
     * Covers the area at y=66 with the harness floor block, so the player underneath is unlit. It
     * then pushes earlyTicksPlayed to Integer.MAX_VALUE and ticks ten times, so the darkness has
     * been seen before any hit lands.
     */
    void dark() {
        g.fill(-8, 66, -8, 8, 66, 8, class_2246.field_10340.method_9564());
        d.earlyTicksPlayed = Integer.MAX_VALUE;
        g.tick(10);
    }

    /**
     * Resets field_6008 to 0 before dealing the damage, so every call starts from the same state.
     * The damage comes from the source that method_48830 returns.
     */
    void hurt(float amount) {
        g.player.field_6008 = 0;
        g.player.method_5643(g.player.method_48923().method_48830(), amount);
    }

    @Test
    void lowHealthHitInTheDarkFiresEyeAndFleshSurgesAndBlink() {
        d.setRank(VeinType.EYE, 5);
        d.setRank(VeinType.FLESH, 5);
        d.setRank(VeinType.SHADOW, 5);
        dark();
        // With seed 1 the first 14-point hit gives no surge, but it still sets hurtClearAt to 100
        // ticks past the world time.
        g.player.method_59922().method_43052(1);
        hurt(14);
        assertFalse(d.eyeModeOn);
        assertFalse(g.player.method_6059(class_1294.field_5910));
        assertEquals(g.world.method_8510() + 100, d.hurtClearAt);
        // With seed 102400 the smaller second hit turns on eye mode, applies both effects and
        // blinks the player to a Manhattan distance of 1.5 from the block centre (0.5, 0.5).
        g.player.method_59922().method_43052(102400);
        hurt(4);
        assertTrue(d.eyeModeOn);
        assertTrue(g.player.method_6059(class_1294.field_5910) && g.player.method_6059(class_1294.field_5904));
        assertEquals(1.5, Math.abs(g.player.method_23321() - 0.5) + Math.abs(g.player.method_23317() - 0.5), 1e-6);
    }

    /**
     * Spawns the entity 2 blocks away and sets its health to 1, so one attack kills it. It then
     * checks that Shadow XP and the pool grew by exactly the given amounts.
     */
    void kill(int shadowXp, int pool) {
        int xp = d.veinXp[VeinType.SHADOW.ordinal()], p = d.xpPool;
        class_1308 z = g.spawn(class_1299.field_6051, 2, 0.5);
        z.method_6033(1);
        g.player.field_13987.hostAttack(z);
        assertTrue(z.method_29504());
        assertEquals(xp + shadowXp, d.veinXp[VeinType.SHADOW.ordinal()]);
        assertEquals(p + pool, d.xpPool);
    }

    @Test
    void onlyAKillInTheDarkFeedsShadowAndThePool() {
        d.earlyTicksPlayed = Integer.MAX_VALUE;
        g.tick(10);
        // In the lit world the kill adds nothing. After dark(), the same kill adds 3 Shadow XP and
        // 2 to the pool.
        kill(0, 0);
        dark();
        kill(3, 2);
    }

    @Test
    void hardcoreDeathCanCostARankAndTheRespawnIsSynced() {
        // The flag is reset in finally, so a failing hit cannot leave hardcore behaviour on for
        // later tests that read the same static config.
        VeinConfig.get().respectVanillaHardcore = true;
        g.server.hostSetHardcore(true);
        d.setRank(VeinType.BONE, 2);
        g.tick(1);
        // Index 1 is BONE's ordinal. One tick after setRank is enough for the client to mirror the
        // change.
        assertEquals(2, VeinClientState.ranks[1]);
        g.player.method_59922().method_43052(102400);
        try {
            hurt(100);
        } finally {
            VeinConfig.get().respectVanillaHardcore = false;
        }
        // The dead player is replaced through method_14556, and the returned entity is the one
        // whose data is checked.
        class_3222 next = g.server.method_3760().method_14556(g.player, false, class_1297.class_5529.field_26998);
        // The client's method_1574 runs before VeinClientState is read, so that the respawn sync
        // is seen.
        VeinGame.client().method_1574();
        assertEquals(1, VeinAttachments.get(next).rank(VeinType.BONE));
        assertEquals(1, VeinClientState.ranks[1]);
    }
}
