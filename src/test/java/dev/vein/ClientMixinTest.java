/*
 * Checks what the client frame shows as vein ranks change: the lightmap, field of view, camera
 * offset, arm scale, step sounds, entity outlines and crack textures. Each test changes
 * server-side VeinData through ranks or direct field writes, calls sync, and then reads a fresh
 * frame() through the static helpers imported from VeinGame. A frame() call also drops buffered
 * sounds, so one is used to clear old sounds before steps reads the next set.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static dev.vein.HudTest.tex;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientMixinTest {
    /**
     * Formats each sound in category field_15248 as volume/pitch with two decimals, for example
     * 0.15/1.00, so the lists can be compared as strings.
     */
    static java.util.List<String> steps() {
        return frame().sounds().stream().filter(s -> s.category() == class_3419.field_15248).map(s -> String.format("%.2f/%.2f", s.volume(), s.pitch())).toList();
    }

    /**
     * Aims at the target's method_33571 point, sends method_1601 with 1 and then 0 as the third
     * argument, and ticks once.
     */
    static void hit(VeinGame g, class_1297 target) {
        VeinGame.aim(target.method_33571());
        client().field_1729.method_1601(0, 0, 1, 0);
        client().field_1729.method_1601(0, 0, 0, 0);
        g.tick(1);
    }

    /**
     * Lowest eight bits of the lightmap pixel at (0,0).
     */
    static int red() { return frame().lightmapPixel(0, 0) & 0xFF; }

    @Test
    void lightmapFovShakeAndArms() {
        VeinGame g = new VeinGame();
        g.dark();
        g.tick(2);
        HostFrame f = frame();
        // This is the baseline with no ranks set: fov 70, zero camera offset, and arms at unit
        // scale.
        int r0 = red();
        assertEquals(70, f.fov());
        assertEquals(0, f.cameraOffset().length());
        assertTrue(f.arms().stream().allMatch(a -> a.scaleX() == 1 && a.scaleY() == 1));
        // Ranks 1,3,0,0 together with boneTremor 120 must raise the pixel, lower fov to 67, move
        // the camera, and scale the arms to 1.42 by 1.231.
        g.ranks(1, 3, 0, 0);
        g.data().boneTremor = 120;
        g.sync();
        f = frame();
        int r1 = red();
        assertTrue(r1 > r0);
        assertEquals(67, f.fov());
        assertTrue(f.cameraOffset().length() > 0);
        assertTrue(f.arms().stream().allMatch(a -> Math.abs(a.scaleX() - 1.42f) < 1e-4 && Math.abs(a.scaleY() - 1.231f) < 1e-4), f.arms().toString());
        g.ranks(4, 5, 0, 0);
        // Higher ranks plus the field_38092 effect must push the pixel above twice its previous
        // value and widen the arms to 1.62.
        g.player.method_6092(new class_1293(class_1294.field_38092, 200, 0));
        g.sync();
        f = frame();
        assertTrue(red() > r1 * 2, "" + red());
        assertTrue(f.arms().stream().allMatch(a -> Math.abs(a.scaleX() - 1.62f) < 1e-4), f.arms().toString());
    }

    @Test
    void aHeldMapAtBoneThreeDrawsBothArmsScaled() {
        VeinGame g = new VeinGame();
        // With field_8204 in the main hand at bone rank 3, two arms are drawn, both at the same
        // 1.42 by 1.231 scale.
        g.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8204));
        g.ranks(0, 3, 0, 0);
        g.sync();
        assertEquals(2, frame().arms().size());
        assertTrue(frame().arms().stream().allMatch(a -> Math.abs(a.scaleX() - 1.42f) < 1e-4 && Math.abs(a.scaleY() - 1.231f) < 1e-4), frame().arms().toString());
    }

    @Test
    void outlinesStepsAndAttacks() {
        VeinGame g = new VeinGame();
        g.dark();
        // One spawned mob and one joined player give the frame two different entities to outline.
        class_1642 z = g.spawn(class_1299.field_6051, 3.5, 3.5);
        class_3222 alex = g.server.hostJoin("Alex", false);
        alex.method_5814(-2.5, 64, -2.5);
        g.tick(2);
        frame(); // drops sounds earlier tests left unheard
        class_746 me = client().field_1724;
        // Moving 1.5 along x with no ranks produces two step sounds at volume 0.15 and pitch 1.00.
        me.method_5784(class_1313.field_6308, new class_243(1.5, 0, 0));
        g.tick(1);
        assertEquals(java.util.List.of("0.15/1.00", "0.15/1.00"), steps());
        g.ranks(3, 5, 1, 0);
        g.sync();
        HostFrame f = frame();
        // Each entity id must carry its own outline colour; containsAll still allows other
        // outlines to be present.
        assertTrue(f.outlines().containsAll(java.util.List.of(new HostFrame.Outline(z.method_5628(), 0xFF7EC8E3), new HostFrame.Outline(alex.method_5628(), 0xFFE0B15A))), f.outlines().toString());
        me.method_5784(class_1313.field_6308, new class_243(-1.5, 0, 0));
        g.tick(1);
        // After the rank change, the same move gives quieter, lower steps: volume 0.12 and pitch
        // 0.86.
        assertEquals(java.util.List.of("0.12/0.86", "0.12/0.86"), steps());
        // The first hit shows the crack texture at alpha 0.85; a second hit eight ticks later
        // shows none.
        hit(g, z);
        assertEquals(0.85f, tex(frame(), "crack_"));
        g.tick(8);
        hit(g, z);
        assertEquals(0, tex(frame(), "crack_"));
        // With slamSlowTicks set and z marked for 40 ticks under new ranks, a hit shows no crack,
        // and the only outline is the marked entity in its colour.
        g.data().slamSlowTicks = 100;
        g.tick(30);
        g.ranks(0, 5, 0, 0);
        g.data().markedEntityId = z.method_5628(); g.data().markedTicks = 40;
        g.sync();
        hit(g, z);
        f = frame();
        assertEquals(0, tex(f, "crack_"));
        assertEquals(java.util.List.of(new HostFrame.Outline(z.method_5628(), 0xFFF4F1E8)), f.outlines());
    }
}
