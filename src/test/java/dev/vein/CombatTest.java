/*
 * Drives melee attacks through the player's hostAttack and checks target health, player health and
 * VeinData cooldowns at several vein ranks. mob ticks ten times, spawns the given type at (2, 0.5)
 * and sets its health, so each target starts from a known value. When a test hits the same mob
 * twice, it sets field_6008 to 0 in between.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.junit.jupiter.api.Test;

class CombatTest {
    final VeinGame g = new VeinGame();
    final VeinData d = g.data();

    class_1308 mob(class_1299<? extends class_1308> type, float health) {
        g.tick(10);
        class_1308 m = g.spawn(type, 2, 0.5);
        m.method_6033(health);
        return m;
    }

    @Test
    void chargedFistHitAddsBonusOnceAndLifestealsAtFlesh2() {
        d.setRank(VeinType.BONE, 1);
        d.setRank(VeinType.FLESH, 2);
        class_1308 z = mob(class_1299.field_6051, 20);
        g.player.method_6033(10);
        g.player.field_13987.hostAttack(z);
        // The first hit takes 20 down to 17.5, a loss of 2.5. The player goes from 10 to 10.04,
        // and pendingHitBonus is used up.
        assertEquals(17.5F, z.method_6032(), 1e-4);
        assertEquals(10.04F, g.player.method_6032(), 1e-4);
        assertEquals(0, d.pendingHitBonus);
        z.field_6008 = 0;
        g.player.field_13987.hostAttack(z);
        // The second hit removes only 0.208 more, so the bonus applied once.
        assertEquals(17.292F, z.method_6032(), 1e-4);
    }

    @Test
    void tremorGrazeAtBone2CancelsTheSwing() {
        d.setRank(VeinType.BONE, 2);
        class_1308 z = mob(class_1299.field_6051, 20);
        // At boneTremor 40 the hit still lands for 2.5.
        d.boneTremor = 40;
        g.player.field_13987.hostAttack(z);
        assertEquals(17.5F, z.method_6032(), 1e-4);
        g.tick(10);
        d.boneTremor = 41;
        // At tremor 41, after this method_43052 call, the second hit changes nothing and
        // method_7261(0.5) reads 0.1.
        g.player.method_59922().method_43052(102400);
        z.field_6008 = 0;
        g.player.field_13987.hostAttack(z);
        assertEquals(17.5F, z.method_6032(), 1e-4);
        assertEquals(0.1F, g.player.method_7261(0.5F), 1e-4);
    }

    @Test
    void ambushSlowsOnlyAnUnawareTargetWhileSneaking() {
        d.setRank(VeinType.SHADOW, 3);
        class_1308 cow = mob(class_1299.field_6085, 10);
        g.player.method_5660(true);
        g.player.field_13987.hostAttack(cow);
        // The attack on the cow applies field_5909, deals 2 damage (10 to 8), and sets
        // ambushCooldown to 80.
        assertTrue(cow.method_6059(class_1294.field_5909));
        assertEquals(8, cow.method_6032(), 1e-4);
        assertEquals(80, d.ambushCooldown);
        class_1308 z = mob(class_1299.field_6051, 20);
        d.ambushCooldown = 0;
        // After method_5980 with the player, the same attack applies no field_5909 and deals only
        // 1.
        z.method_5980(g.player);
        g.player.field_13987.hostAttack(z);
        assertFalse(z.method_6059(class_1294.field_5909));
        assertEquals(19, z.method_6032(), 1e-4);
    }

    @Test
    void executeFinishesAMobUnder30PercentAtBone5() {
        d.setRank(VeinType.BONE, 5);
        class_1308 healthy = mob(class_1299.field_6051, 20);
        // A mob at 20 takes the normal 2.5; a mob at 8 dies in one hit, sets executeCooldown to
        // 10, and puts field_5909 on the player.
        g.player.field_13987.hostAttack(healthy);
        assertEquals(17.5F, healthy.method_6032(), 1e-4);
        class_1308 weak = mob(class_1299.field_6051, 8);
        g.player.field_13987.hostAttack(weak);
        assertTrue(weak.method_29504());
        assertEquals(10, d.executeCooldown);
        assertTrue(g.player.method_6059(class_1294.field_5909));
    }
}
