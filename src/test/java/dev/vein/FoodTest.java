/*
 * Feeds items to the player through hostUseItem and then checks hunger, effects and VeinData
 * values. The first test eats field_8511 at FLESH rank 1, starting from a food level of 10. The
 * second test sets heat, glare, hallucination and strain, eats field_8103 and then field_8463, and
 * checks that each value lands near its expected level.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import java.util.Arrays;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class FoodTest {
    /**
     * Puts the item in the main hand, uses it, and waits 32 ticks before the checks.
     */
    static void eat(VeinGame g, class_1792 item) {
        g.player.method_6122(class_1268.field_5808, new class_1799(item));
        g.player.field_13987.hostUseItem(class_1268.field_5808);
        g.tick(32);
    }

    @Test
    void rawFleshAtFleshOneFeedsMoreAndHungers() {
        VeinGame g = new VeinGame();
        VeinData d = g.data();
        d.setRank(VeinType.FLESH, 1);
        g.player.method_7344().method_7580(10);
        g.player.method_59922().method_43052(0);
        eat(g, class_1802.field_8511);
        // The food value goes from 10 to 16, and a 300-tick field_5903 effect is applied.
        assertEquals(16, g.player.method_7344().method_7586());
        assertEquals(300, g.player.method_6112(class_1294.field_5903).method_5584());
        assertEquals(1, d.rawFoodEaten);
        assertTrue(d.veinXp[VeinType.FLESH.ordinal()] > 0);
    }

    @Test
    void milkClearsAndGoldenAppleRelievesStrainAndLocksSurges() {
        VeinGame g = new VeinGame();
        VeinData d = g.data();
        d.heatEyes = 50;
        d.glareTicks = 200;
        d.hallucinationTicks = 200;
        Arrays.fill(d.strain, 40);
        eat(g, class_1802.field_8103);
        // heatEyes falls from 50 to about 17 (within 2.1), both timers reach zero, and each strain
        // goes from 40 to about 8.
        assertEquals(17, d.heatEyes, 2.1);
        assertEquals(0, d.glareTicks + d.hallucinationTicks);
        for (float s : d.strain) assertEquals(8, s, 1.5);
        // field_8550 is left in the hand afterwards.
        assertTrue(g.player.method_6047().method_31574(class_1802.field_8550));
        Arrays.fill(d.strain, 60);
        eat(g, class_1802.field_8463);
        for (float s : d.strain) assertEquals(8, s, 1.5);
        // Strain from 60 also ends near 8, and surgeLockTicks ends above 1150.
        assertTrue(d.surgeLockTicks > 1150);
    }
}
