/*
 * Checks the server's per-tick work and how the client mirrors it: darkness feeding EYE XP and the
 * pool, strain decaying on a 20-tick step, sync sent both on change and periodically, observer eye
 * flags, and the client's hint about perspective and open screen.
 */
package dev.vein;

import static dev.vein.VeinGame.key;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.vein.client.VeinClientState;
import dev.vein.client.VeinObserverState;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class TickSyncTest {
    private final VeinGame g = new VeinGame();
    private final VeinData d = g.data();

    @Test
    void darknessFeedsEyeAndPoolStrainDecaysEachSecondAndTheClientMirrors() {
        // The layer at y=67 keeps the player unlit. strain[1] holds at 10 for 19 ticks and falls
        // by 1.2 on the 20th.
        g.fill(-8, 67, -8, 8, 67, 8, class_2246.field_10340.method_9564());
        d.strain[1] = 10f;
        g.tick(19);
        assertEquals(10f, d.strain[1]);
        g.tick(1);
        assertEquals(8.8f, d.strain[1], 1e-4f);
        // EYE XP stays 0 for the first 79 ticks and rises on the 80th. The pool takes longer and
        // is checked after 480 ticks.
        g.tick(59);
        assertEquals(0, d.veinXp[0]);
        g.tick(1);
        assertTrue(d.veinXp[0] > 0);
        g.tick(400);
        assertTrue(d.xpPool > 0);
        assertEquals(0, VeinClientState.light);
        assertArrayEquals(d.veinXp, VeinClientState.veinXp);
        assertEquals(d.xpPool, VeinClientState.xpPool);
    }

    @Test
    void syncGoesOutOnChangeAndOnTheHeartbeat() {
        g.tick(10);
        d.setRank(VeinType.BONE, 2);
        g.tick(1);
        assertEquals(2, VeinClientState.ranks[1]);
        // Setting xpPool directly does not send an update, so the client still reads 0 after 10
        // ticks. It receives 5 within the next 90, on the periodic sync.
        d.xpPool = 5;
        g.tick(10);
        assertEquals(0, VeinClientState.xpPool);
        g.tick(90);
        assertEquals(5, VeinClientState.xpPool);
    }

    @Test
    void watcherWithin48BlocksGetsTheEyeMarkerUntilDisconnect() {
        class_3222 alex = g.server.hostJoin("Alex", false);
        UUID id = alex.method_5667();
        g.tick(2);
        assertFalse(VeinObserverState.eye(id));
        VeinAttachments.get(alex).setRank(VeinType.EYE, 3);
        g.tick(1);
        assertTrue(VeinObserverState.eye(id));
        // Moving Alex 60 blocks away and dropping his EYE rank to 0 does not clear the flag. Only
        // the client's disconnect does.
        alex.method_5814(60.5, 64, 0.5);
        VeinAttachments.get(alex).setRank(VeinType.EYE, 0);
        g.tick(1);
        assertTrue(VeinObserverState.eye(id));
        VeinGame.client().hostDisconnect();
        g.tick(1);
        assertFalse(VeinObserverState.eye(id));
    }

    @Test
    void clientHintReportsPerspectiveAndInventoryScreen() {
        // Key 294 sets clientThirdPerson within a tick, and key 69 sets clientScreenOpen within
        // five. After key 256 and two more presses of 294, both are false within six ticks.
        key(294);
        g.tick(1);
        assertTrue(d.clientThirdPerson && !d.clientScreenOpen);
        key(69);
        g.tick(5);
        assertTrue(d.clientScreenOpen);
        key(256);
        key(294);
        key(294);
        g.tick(6);
        assertFalse(d.clientThirdPerson || d.clientScreenOpen);
    }
}
