/*
 * Checks the HUD the client draws from synced VeinData: one rank cell per VeinType, thin markers,
 * vignette and edge textures, screen tints, and vein strands. fill and rgb search the frame's
 * fills. tex returns the highest alpha of any texture whose path contains the given text, or 0 if
 * there is none; ClientMixinTest reuses it. Each test changes VeinConfig fields and restores them
 * in finally, because the config is shared with other tests.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;
import dev.vein.sound.VeinSounds;
import java.util.function.Predicate;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class HudTest {
    static boolean fill(HostFrame f, Predicate<HostFrame.Fill> p) { return f.fills().stream().anyMatch(p); }
    static boolean rgb(HostFrame f, int rgb) { return fill(f, x -> (x.color() & 0xFFFFFF) == rgb); }
    static float tex(HostFrame f, String name) {
        return (float) f.textures().stream().filter(t -> t.id().method_12832().contains(name)).mapToDouble(HostFrame.Tex::alpha).max().orElse(0);
    }

    @Test
    void barsRingsAndOverlays() {
        VeinGame g = new VeinGame();
        VeinConfig cfg = VeinConfig.get();
        int hx = cfg.hudX, hy = cfg.hudY;
        cfg.hudX = 40; cfg.hudY = 50;
        try {
            g.ranks(3, 0, 5, 1);
            g.data().veinXp[3] = 10;
            g.data().rawVignetteTicks = 40; g.data().crackTicks = 10; g.data().flickerTicks = 20;
            g.sync();
            VeinClientState.glintCooldown = 0;
            g.tick(1);
            HostFrame f = frame();
            for (VeinType t : VeinType.values()) {
                // Rank 0 gives 0x66333333. Otherwise the alpha is 0x40 plus 0x22 per rank over the
                // type's RGB; rank 5 gives 0x40 + 0xAA = 0xEA.
                int r = g.data().rank(t), c = r == 0 ? 0x66333333 : (0x40 + r * 0x22) << 24 | t.color & 0xFFFFFF;
                // Cells are 5 by 5 pixels at an 8-pixel pitch, starting at hudX and hudY.
                assertTrue(f.fills().contains(new HostFrame.Fill(40 + t.ordinal() * 8, 50, 45 + t.ordinal() * 8, 55, c)), t.name());
            }
            // A one-pixel-wide fill must appear in the FLESH colour but not in the EYE colour.
            assertTrue(fill(f, x -> x.x2() - x.x1() == 1 && (x.color() & 0xFFFFFF) == (VeinType.FLESH.color & 0xFFFFFF)));
            assertFalse(fill(f, x -> x.x2() - x.x1() == 1 && (x.color() & 0xFFFFFF) == (VeinType.EYE.color & 0xFFFFFF)));
            // The eye vignette alpha equals the configured eyeVignetteAlpha.
            assertEquals(cfg.eyeVignetteAlpha, tex(f, "vignette_eye"));
            assertTrue(rgb(f, 0xD7F4FF));
            assertEquals(0.55f, tex(f, "raw_edge"));
            assertEquals(0.85f, tex(f, "crack_" + VeinClientState.crackVariant));
            assertTrue(rgb(f, 0xC45A3A));
            // Filling the box from (-1,64,-1) to (1,66,1) with field_10382 makes the 0x123028 tint
            // appear.
            g.fill(-1, 64, -1, 1, 66, 1, class_2246.field_10382.method_9564());
            g.sync(); g.tick(5);
            assertTrue(rgb(frame(), 0x123028));
            // With clientVisuals off, the eye vignette and the 0x123028 tint disappear, while
            // heatEyes 60 still shows 0xC8D8E8.
            cfg.clientVisuals = false;
            g.data().heatEyes = 60;
            g.sync();
            f = frame();
            assertTrue(rgb(f, 0xC8D8E8));
            assertEquals(0, tex(f, "vignette_eye"));
            assertFalse(rgb(f, 0x123028));
        } finally {
            cfg.hudX = hx; cfg.hudY = hy; cfg.clientVisuals = true;
        }
    }

    @Test
    void pulsesAndSurgesGrowStrands() {
        VeinGame g = new VeinGame();
        // 120 idle ticks first, so no strand shows before anything is mined.
        g.tick(120);
        assertEquals(0, tex(frame(), "live_vein"));
        g.mine(new class_2338(3, 63, 3));
        g.tick(1);
        assertTrue(tex(frame(), "live_vein") > 0);
        // Forty ticks after mining, PULSE_WET plays at volume 0.2 and pitch 0.75; after 80 more,
        // VEIN_DRIP plays and the strands are gone.
        g.tick(40);
        HostFrame f = frame();
        assertTrue(f.sounds().stream().anyMatch(s -> s.id().equals(VeinSounds.PULSE_WET.method_14833()) && s.volume() == 0.2f && s.pitch() == 0.75f));
        g.tick(80);
        f = frame();
        assertTrue(f.sounds().stream().anyMatch(s -> s.id().equals(VeinSounds.VEIN_DRIP.method_14833())));
        assertEquals(0, tex(f, "live_vein"));
        // A surge on vein id 1 brings the strands back.
        g.data().surgeTicksLeft = 30; g.data().surgeVeinId = 1;
        g.sync();
        assertTrue(tex(frame(), "live_vein") > 0);
        VeinConfig.get().liveVeins = false;
        try {
            g.data().surgeTicksLeft = 60;
            g.sync();
            // With liveVeins off, surge_bone shows at 0.35, and at 0.28 once reduceFlashes is on.
            assertEquals(0.35f, tex(frame(), "surge_bone"));
            VeinConfig.get().reduceFlashes = true;
            g.sync();
            assertEquals(0.28f, tex(frame(), "surge_bone"));
        } finally {
            VeinConfig.get().liveVeins = true;
            VeinConfig.get().reduceFlashes = false;
        }
    }
}
