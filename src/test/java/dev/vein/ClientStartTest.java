package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.*;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    static class_310 mc() { return class_310.method_1551(); }
    static HostFrame frame() { return mc().hostRenderFrame(); }
    static void key(int k) { mc().field_1774.method_1466(0, k, 0, 1, 0); }
    static void sync(VeinGame g) { g.data().syncDirty = true; g.tick(1); }
    static void dark(VeinGame g) { g.fill(-8, 70, -8, 8, 70, 8, class_2246.field_10340.method_9564()); }
    static void ranks(VeinGame g, int... r) { for (VeinType t : VeinType.values()) g.data().setRank(t, r[t.ordinal()]); }
    static int code(class_304 k) { return k.hostBoundKey().method_1444(); }

    @Test
    void startBindsKeysAndJoinAndDisconnectReset() {
        new VeinGame();
        VeinConfig cfg = VeinConfig.get();
        assertTrue(class_304.hostRegistered().containsAll(java.util.List.of(VeinKeys.eye, VeinKeys.bone, VeinKeys.shadow, VeinKeys.screen)));
        assertArrayEquals(new int[] {86, 71, 67, 75}, new int[] {code(VeinKeys.eye), code(VeinKeys.bone), code(VeinKeys.shadow), code(VeinKeys.screen)});
        cfg.keyEye = "key.keyboard.j";
        cfg.keyBone = "nonsense";
        try {
            VeinKeys.register();
            assertEquals(74, code(VeinKeys.eye));
            assertEquals(71, code(VeinKeys.bone));
        } finally {
            cfg.keyEye = "key.keyboard.v";
            cfg.keyBone = "key.keyboard.g";
            VeinKeys.register();
        }
        VeinClientState.silhouetteTicks = 500;
        VeinGame g = new VeinGame();
        class_3222 alex = g.server.hostJoin("Alex", false);
        dev.vein.data.VeinAttachments.get(alex).setRank(VeinType.EYE, 3);
        g.tick(3);
        assertEquals(0, VeinClientState.silhouetteTicks);
        assertTrue(VeinObserverState.eye(alex.method_5667()));
        mc().hostDisconnect();
        g.tick(1);
        assertFalse(VeinObserverState.eye(alex.method_5667()));
    }

    @Test
    void keysSendOnlyWithoutScreenAndHintsOnce() {
        VeinGame g = new VeinGame();
        dark(g);
        ranks(g, 2, 2, 2, 0);
        g.tick(10);
        key(86); key(69);
        g.tick(1);
        assertInstanceOf(class_490.class, mc().field_1755);
        assertFalse(g.data().eyeModeOn);
        assertTrue(g.data().clientScreenOpen);
        g.data().clientScreenOpen = false;
        g.tick(8);
        assertFalse(g.data().clientScreenOpen);
        key(256);
        for (int k : new int[] {86, 71, 67}) key(k);
        g.tick(1);
        assertTrue(g.data().eyeModeOn);
        assertTrue(g.data().strain[1] > 0);
        assertTrue(g.data().blendTicks > 0);
        key(75);
        g.tick(1);
        assertInstanceOf(VeinScreen.class, mc().field_1755);
        key(256); key(294);
        g.tick(6);
        assertTrue(g.data().clientThirdPerson);
        key(294); key(294);
        g.tick(6);
    }
}
