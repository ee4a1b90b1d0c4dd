/*
 * Checks that crossing XP thresholds ranks a vein up and that each rank-up grants an advancement,
 * shows a message, plays the rank_up sound and draws live_vein textures. It also checks that a
 * single gain can raise several ranks at once.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.HostFrame;

import org.junit.jupiter.api.Test;

class ProgressTest {
    final VeinGame g = new VeinGame();

    static boolean strands(HostFrame f) {
        return f.textures().stream().anyMatch(t -> t.id().method_12832().contains("live_vein"));
    }

    @Test
    void xpPastThresholdsRanksUpWithCuesAndAdvancements() {
        // After 160 quiet ticks no strand texture is drawn, so any strands seen later come from
        // the rank-up.
        g.tick(160);
        assertFalse(strands(VeinGame.frame()));
        // EYE XP is set to 79 with this effect applied, and the test expects rank 1 within the
        // next 20 ticks.
        g.data().veinXp[0] = 79;
        g.player.method_6092(new class_1293(class_1294.field_38092, 100, 0));
        g.tick(20);
        assertEquals(1, g.data().rank(VeinType.EYE));
        assertTrue(g.granted("eye_1"));
        assertTrue(g.shown("vein.event.rank_up") > 0);
        HostFrame f = VeinGame.frame();
        assertTrue(f.sounds().stream().anyMatch(s -> s.id().equals(class_2960.method_60655("vein", "rank_up"))));
        assertTrue(strands(f));
        // One large gain crosses three thresholds, then the last two ranks.
        g.data().veinXp[1] = 599;
        // Mining one block from 599 reaches BONE 3 but not 5. The second mine, from 1439, reaches
        // rank 5.
        g.mine(new class_2338(1, 63, 1));
        assertEquals(3, g.data().rank(VeinType.BONE));
        assertTrue(g.granted("bone_1"));
        assertFalse(g.granted("bone_5"));
        g.data().veinXp[1] = 1439;
        g.mine(new class_2338(1, 63, 0));
        assertEquals(5, g.data().rank(VeinType.BONE));
        assertTrue(g.granted("bone_5"));
        assertTrue(g.shown("vein.bone.rank.5") > 0);
    }
}
