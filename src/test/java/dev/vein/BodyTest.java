/*
 * Covers two body events: changing dimension adds strain, and a saving totem purges the body's
 * load.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import java.util.Arrays;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BodyTest {
    @Test
    void changingDimensionAddsStrainAndNauseaFromEyeThree() {
        VeinGame g = new VeinGame();
        VeinData d = g.data();
        // At Eye rank 0 a dimension change adds 20 to Bone strain only, with no nausea. At Eye
        // rank 3, the second change brings every strain to 40 and adds nausea.
        g.player.hostChangeWorld(g.server.method_3847(class_1937.field_25180));
        assertEquals(20, d.strain[VeinType.BONE.ordinal()]);
        assertFalse(g.player.method_6059(class_1294.field_5916));
        d.setRank(VeinType.EYE, 3);
        g.player.hostChangeWorld(g.world);
        for (float s : d.strain) assertEquals(40, s);
        assertTrue(g.player.method_6059(class_1294.field_5916));
    }

    @Test
    void aTotemThatSavesThePlayerPurgesStrainHeatAndTremor() {
        VeinGame g = new VeinGame();
        VeinData d = g.data();
        // The totem sits in the off hand. Taking 100 damage uses it up, the player survives, and
        // all strain, heat and tremor are cleared.
        g.player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        Arrays.fill(d.strain, 50);
        d.heatEyes = 60;
        d.boneTremor = 70;
        g.player.method_5643(g.player.method_48923().method_48830(), 100);
        assertTrue(g.player.method_5805());
        assertTrue(g.player.method_6079().method_7960());
        for (float s : d.strain) assertEquals(0, s);
        assertEquals(0, d.heatEyes + d.boneTremor);
        assertTrue(g.shown("vein.event.totem") > 0);
    }
}
