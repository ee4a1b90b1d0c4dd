/*
 * Opens the vein panel after syncing set ranks, pool, XP, strain and ampoules, then checks the
 * rendered frame. It checks each vein's name, two rows whose colours swap for BONE, the rank
 * numerals, the pool, mode and world-gain lines, and EYE's bars.
 */
package dev.vein;

import static dev.vein.VeinGame.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinScreen;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class VeinScreenTest {
    static String tr(String k, Object... a) { return class_2561.method_43469(k, a).getString(); }
    /**
     * True when the frame holds a fill with exactly these corners and this ARGB colour.
     */
    static boolean has(HostFrame f, int x1, int y1, int x2, int y2, int c) { return f.fills().contains(new HostFrame.Fill(x1, y1, x2, y2, c)); }

    @Test
    void screenDrawsColumnsAndButtons() {
        VeinGame g = new VeinGame();
        g.ranks(3, 0, 5, 1);
        g.data().xpPool = 100; g.data().veinXp[0] = 280; g.data().strain[0] = 50;
        g.player.method_31548().method_5447(0, new class_1799(VeinItems.ECHO_AMPOULE));
        g.player.method_31548().method_5447(5, new class_1799(VeinItems.ECHO_AMPOULE));
        g.player.method_7316(10);
        g.sync();
        key(75);
        g.tick(1);
        assertInstanceOf(VeinScreen.class, client().field_1755);
        HostFrame f = frame();
        for (VeinType t : VeinType.values()) {
            int i = t.ordinal();
            assertTrue(f.hasText(tr(t.translationKey())), t.name());
            // Columns are 54 pixels apart, starting at x 93. BONE is the only vein at rank 0 here,
            // and its two rows swap colours.
            assertTrue(has(f, 93 + i * 54, 124, 143 + i * 54, 138, t == VeinType.BONE ? 0xFF6F6F6F : 0xFF2C2C2C), t.name());
            assertTrue(has(f, 93 + i * 54, 140, 143 + i * 54, 152, t == VeinType.BONE ? 0xFF2C2C2C : 0xFF6F6F6F), t.name());
        }
        // EYE at rank 3 shows III at x 109, and BONE at rank 0 shows a dash at x 169.
        assertTrue(f.texts().containsAll(java.util.List.of(new HostFrame.Txt("III", 109, 112, 0xFFF0E6D2), new HostFrame.Txt("—", 169, 112, 0xFFF0E6D2))));
        for (String s : new String[] {tr("vein.gui.pool", 100), tr(VeinMode.NORMAL.translationKey()), tr("vein.gui.world_today", 0, VeinConfig.get().worldGainCap())}) assertTrue(f.hasText(s), s);
        // With 280 EYE XP and strain 50, one fill spans x 114 to 122 in EYE's colour and another
        // spans x 125 to 128 in 0xFFB03030, both from y 75 to 109.
        assertTrue(has(f, 114, 75, 122, 109, VeinType.EYE.color) && has(f, 125, 75, 128, 109, 0xFFB03030));
    }
}
