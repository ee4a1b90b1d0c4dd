/*
 * Checks which particles and sounds the client frame holds after VeinData timers and positions are
 * set and synced. p matches a particle by effect and by position, requiring the sum of the three
 * axis differences to be under 1e-6. The first test sets silhouette, hallucination, ghost and
 * thermal fields, then calls method_5660(true) on the client player to switch the effect drawn
 * above the player. The second test moves a spawned entity next to a placed block and checks the
 * heartbeat sound.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientParticlesTest {
    /**
     * The summed axis distance must be below 1e-6, so positions must match up to float rounding.
     */
    static boolean p(HostFrame f, class_2394 e, double x, double y, double z) {
        return f.particles().stream().anyMatch(q -> q.effect() == e && Math.abs(q.x() - x) + Math.abs(q.y() - y) + Math.abs(q.z() - z) < 1e-6);
    }

    @Test
    void smokeFiguresGhostAndThermalMarks() {
        VeinGame g = new VeinGame();
        g.dark();
        g.ranks(0, 0, 3, 0);
        VeinData d = g.data();
        d.silhouetteTicks = 10; d.hallucinationTicks = 30; d.halluType = 2; d.halluX = 5; d.halluY = 64; d.halluZ = 5;
        d.blinkGhostTicks = 20; d.ghostX = -4; d.ghostY = 64; d.ghostZ = 2;
        d.thermalCount = 1; d.thermalX[0] = 3; d.thermalY[0] = 64; d.thermalZ[0] = -4;
        g.sync();
        g.tick(8);
        HostFrame f = frame();
        // At (0.5, 65.1, 0.5) field_22247 is present and field_23114 absent, until
        // method_5660(true) swaps them.
        assertFalse(p(f, class_2398.field_23114, 0.5, 65.1, 0.5));
        assertTrue(p(f, class_2398.field_22247, 0.5, 65.1, 0.5));
        // Offsets above the stored Y: the hallucination is 1.6 higher, the ghost 0.4, and the
        // thermal mark 1.
        assertTrue(p(f, class_2398.field_38002, 5, 65.6, 5));
        assertTrue(p(f, class_2398.field_11237, -4, 64.4, 2));
        assertTrue(p(f, class_2398.field_38002, 3, 65, -4));
        client().field_1724.method_5660(true);
        g.tick(8);
        assertTrue(p(frame(), class_2398.field_23114, 0.5, 65.1, 0.5));
    }

    @Test
    void wardenHeartbeatAtEye5() {
        VeinGame g = new VeinGame();
        g.ranks(5, 0, 0, 0);
        g.fill(20, 63, 0, 20, 63, 0, class_2246.field_10340.method_9564());
        class_7260 w = g.spawn(class_1299.field_38095, 10.5, 0.5);
        // At x=10.5 no field_38068 sound plays in 30 ticks; once the entity is moved beside the
        // block at (20,63,0), the sound plays at volume 0.35.
        g.tick(30);
        assertFalse(frame().sounds().stream().anyMatch(s -> s.id().equals(class_3417.field_38068.method_14833())));
        w.method_5814(20.5, 64, 0.5);
        g.tick(30);
        var s = frame().sounds();
        assertTrue(s.stream().anyMatch(x -> x.id().equals(class_3417.field_38068.method_14833()) && x.volume() == 0.35f));
    }
}
