/*
 * Checks bed use at night: a full sleep lowers strain, FLESH 3 with two villagers nearby can be
 * refused the bed on a roll, and EYE 4 is woken with an effect. night() gives a fresh game at time
 * 18000 with a bed at BED. useBed() clicks the bed's top face and reports whether the player is
 * sleeping.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;
import java.util.Arrays;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SleepTest {
    static final class_2338 BED = new class_2338(1, 64, 0);

    static VeinGame night() {
        VeinGame g = new VeinGame();
        g.world.hostSetTime(18000, 18000);
        g.world.method_8501(BED, class_2246.field_10120.method_9564());
        return g;
    }

    static boolean useBed(VeinGame g) {
        g.player.field_13987.hostUseBlock(new class_3965(BED.method_46558(), class_2350.field_11036, BED, false), class_1268.field_5808);
        return g.player.method_6113();
    }

    @Test
    void aFullNightsSleepRelievesStrain() {
        VeinGame g = night();
        // Every vein starts at strain 80. After the 101-tick sleep, FLESH falls to about 14.8 and
        // EYE to about 48.1.
        Arrays.fill(g.data().strain, 80);
        assertTrue(useBed(g));
        g.tick(101);
        assertFalse(g.player.method_6113());
        assertEquals(14.8, g.data().strain[VeinType.FLESH.ordinal()], 1);
        assertEquals(48.1, g.data().strain[VeinType.EYE.ordinal()], 2);
        assertTrue(g.shown("vein.event.slept") > 0);
    }

    @Test
    void fleshThreeWithTwoVillagersNearMayBeRefusedTheBed() {
        VeinGame g = night();
        g.data().setRank(VeinType.FLESH, 3);
        for (int i = 0; i < 2; i++) {
            class_1646 v = g.spawn(class_1299.field_6077, -3, 3 * i);
        }
        // Seed 5000015 makes the roll refuse the bed. With seed 0 the same setup lets the player
        // sleep.
        g.player.method_59922().method_43052(5000015);
        assertFalse(useBed(g));
        assertTrue(g.shown("vein.event.village_sleep_denied") > 0);
        g.player.method_59922().method_43052(0);
        assertTrue(useBed(g));
    }

    @Test
    void eyeFourSleepingAtNightIsWokenByADisturbance() {
        VeinGame g = night();
        g.data().setRank(VeinType.EYE, 4);
        // With seed 2, the player is awake after 41 ticks, with field_5916 applied.
        g.player.method_59922().method_43052(2);
        assertTrue(useBed(g));
        g.tick(41);
        assertFalse(g.player.method_6113());
        assertTrue(g.player.method_6059(class_1294.field_5916));
        assertTrue(g.shown("vein.event.sleep_rejected") > 0);
    }
}
