/*
 * Checks client start-up. The four VeinKeys mappings must be registered with their default codes,
 * register must re-read key names from VeinConfig, and joining a new game must reset
 * VeinClientState. The second test checks that vein keys act only while no screen is open, and
 * that the screen key works after the hint cooldown.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.*;
import dev.vein.config.VeinConfig;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    void startBindsKeysAndJoinResets() {
        new VeinGame();
        VeinConfig cfg = VeinConfig.get();
        assertTrue(class_304.hostRegistered().containsAll(java.util.List.of(VeinKeys.eye, VeinKeys.bone, VeinKeys.shadow, VeinKeys.screen)));
        // Default codes, in the order eye, bone, shadow, screen.
        assertArrayEquals(new int[] {86, 71, 67, 75}, new int[] {code(VeinKeys.eye), code(VeinKeys.bone), code(VeinKeys.shadow), code(VeinKeys.screen)});
        cfg.keyEye = "key.keyboard.j";
        cfg.keyBone = "nonsense";
        // The finally block restores both names and registers again, because VeinConfig and the
        // key mappings are shared with later tests.
        try {
            VeinKeys.register();
            assertEquals(74, code(VeinKeys.eye));
            // An unparsable name leaves the bone key at its previous code, 71.
            assertEquals(71, code(VeinKeys.bone));
        } finally {
            cfg.keyEye = "key.keyboard.v";
            cfg.keyBone = "key.keyboard.g";
            VeinKeys.register();
        }
        VeinClientState.silhouetteTicks = 500;
        new VeinGame().tick(1);
        assertEquals(0, VeinClientState.silhouetteTicks);
    }

    @Test
    void keysSendOnlyWithoutScreenAndHintsOnce() {
        VeinGame g = new VeinGame();
        g.dark();
        g.ranks(2, 2, 2, 0);
        g.tick(10);
        // After these two presses a class_490 screen is open and eyeModeOn stays false, so the eye
        // key is ignored while a screen is open.
        key(86); key(69);
        g.tick(1);
        assertInstanceOf(class_490.class, client().field_1755);
        assertFalse(g.data().eyeModeOn);
        assertTrue(g.data().clientScreenOpen);
        g.data().clientScreenOpen = false;
        g.tick(8);
        assertFalse(g.data().clientScreenOpen);
        // Key 256 is sent before 75; five ticks later VeinScreen is the open screen.
        key(256);
        key(75);
        g.tick(5); // the hint cooldown, which outlasts the connection, runs out
        assertInstanceOf(VeinScreen.class, client().field_1755);
    }
}
