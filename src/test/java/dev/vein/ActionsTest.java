/*
 * Tests the three key-bound actions by setting ranks on a fresh VeinGame and pressing keys. Each
 * press sets the key and advances one server tick, then the test checks food, strain, cooldown
 * fields, the world and the messages shown.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

class ActionsTest {
    private final VeinGame g = new VeinGame();
    private final VeinData d = g.data();

    /**
     * The single tick after setting the key is what lets the game read the press. Without it, the
     * assertions would run before the action.
     */
    private void press(int key) {
        VeinGame.key(key);
        g.tick(1);
    }

    private int food() {
        return g.player.method_7344().method_7586();
    }

    @Test
    void vTurnsEyeModeOnAtEye2PayingFoodOrStrain() {
        // Key 86 is V. Below Eye rank 2 the press does nothing.
        press(86);
        assertFalse(d.eyeModeOn);
        d.setRank(VeinType.EYE, 2);
        press(86);
        assertTrue(d.eyeModeOn);
        // The player starts at 20 food, so paying with food costs 3 and leaves 17.
        assertEquals(17, food());
        // The mode and its cooldown are cleared so the next press can switch it on again.
        d.eyeModeOn = false;
        d.eyeModeCooldown = 0;
        // With only 2 food the press still succeeds. It leaves food at 2 and raises strain slot 0
        // to 18 instead.
        g.player.method_7344().method_7580(2);
        press(86);
        assertTrue(d.eyeModeOn);
        assertEquals(2, food());
        assertEquals(18f, d.strain[0], 1e-3f);
    }

    @Test
    void gSlamsForwardHittingAMobAndBreakingStoneWithoutWearingTheTool() {
        d.setRank(VeinType.BONE, 2);
        class_1799 pick = new class_1799(class_1802.field_8403);
        g.player.method_6122(class_1268.field_5808, pick);
        // A stone block is placed one step ahead at z 1 and a zombie at z 2.5, both in the slam's
        // path. Key 71 is G.
        class_2338 ahead = new class_2338(0, 65, 1);
        g.world.method_8501(ahead, class_2246.field_10340.method_9564());
        class_1642 zombie = g.spawn(class_1299.field_6051, 0.5, 2.5);
        double z = g.player.method_23321();
        press(71);
        assertTrue(zombie.method_6032() < zombie.method_6063());
        assertTrue(g.world.method_8320(ahead).method_26215());
        // Breaking the stone leaves a dropped item within a block of it, while the pickaxe's
        // damage stays 0.
        assertFalse(g.world.method_8390(class_1542.class, new class_238(ahead).method_1014(1), e -> true).isEmpty());
        assertEquals(0, pick.method_7919());
        g.tick(3);
        assertTrue(g.player.method_23321() > z + 1, "pushed to " + g.player.method_23321());
        // With the cooldown cleared and food at 1, the slam is refused with the hungry message and
        // no food is taken.
        d.slamCooldown = 0;
        g.player.method_7344().method_7580(1);
        press(71);
        assertTrue(g.shown("vein.slam.hungry") > 0);
        assertEquals(1, food());
    }

    @Test
    void cBlendsInTheDarkAndIsRefusedInLight() {
        d.setRank(VeinType.SHADOW, 2);
        // Key 67 is C. In open light the press is refused with a message. After a stone roof is
        // laid across x and z from -8 to 8 at y 67, the same press succeeds.
        press(67);
        assertTrue(g.shown("vein.blend.light") > 0);
        assertFalse(g.player.method_6059(class_1294.field_5905));
        g.fill(-8, 67, -8, 8, 67, 8, class_2246.field_10340.method_9564());
        press(67);
        assertTrue(g.player.method_5767());
    }
}
