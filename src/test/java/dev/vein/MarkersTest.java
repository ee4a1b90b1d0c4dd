/*
 * Checks that the eye marker is drawn for another player only while that player has an EYE rank
 * and is not under method_5648(true). It also checks how the marker count changes with the
 * observer state and key 294.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinObserverState;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinType;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class MarkersTest {
    /**
     * Collects the current frame's quads that use the eye marker texture.
     */
    static java.util.List<HostFrame.Quad> marks() {
        return frame().quads().stream().filter(q -> q.texture().method_12832().equals("textures/misc/marker_eye.png")).toList();
    }

    @Test
    void observerMarkerDrawnAtOtherPlayersHead() {
        VeinGame g = new VeinGame();
        class_3222 alex = g.server.hostJoin("Alex", false);
        alex.method_5814(0.5, 64, 4.5);
        g.tick(2);
        assertEquals(0, marks().size());
        VeinAttachments.get(alex).setRank(VeinType.EYE, 3);
        g.tick(2);
        var q = marks();
        assertEquals(1, q.size());
        var v = q.get(0).vertices();
        // Takes the midpoint of two opposite corners of the marker quad. It must lie within 0.5 of
        // Alex's eye position measured from the viewer's eye.
        class_243 mid = new class_243((v.get(0).x() + v.get(2).x()) / 2, (v.get(0).y() + v.get(2).y()) / 2, v.get(0).z());
        assertTrue(mid.method_1022(alex.method_33571().method_1020(g.player.method_33571())) < 0.5, mid.toString());
        alex.method_5648(true);
        g.tick(1);
        assertEquals(0, marks().size());
        // Sets the viewing player's own observer flag. After key 294 the frame holds two markers
        // instead of one.
        VeinObserverState.set(g.player.method_5667(), true);
        alex.method_5648(false);
        g.tick(1);
        assertEquals(1, marks().size());
        key(294);
        g.tick(1);
        assertEquals(2, marks().size());
        key(294); key(294);
        g.tick(1);
    }
}
