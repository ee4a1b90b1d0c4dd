/*
 * Exercises the vein panel through real client clicks: key 75 opens it, Pour spends pool XP on a
 * rank, and the Ampoule button drops a rank using an ampoule from the inventory or from the
 * panel's slot. click() turns a widget index into screen coordinates. clickAt() ticks and renders
 * a frame first, so the widget layout exists before the press is sent.
 */
package dev.vein;

import static dev.vein.VeinGame.key;
import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinScreen;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.screen.VeinScreenHandlers.VeinScreenHandler;

import net.minecraft.class_1799;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

class PanelTest {
    final VeinGame g = new VeinGame();

    // Clicks the n-th widget of the open panel (Pour of vein i is 2i, its Ampoule button 2i+1).
    void click(int n) {
        class_339 b = widget(n);
        clickAt(b.method_46426() + 2, b.method_46427() + 2);
    }

    class_339 widget(int n) {
        return VeinGame.client().field_1755.method_25396().get(n);
    }

    /**
     * Ticks and renders a frame before the button-0 press, so the screen is laid out and current
     * when the click arrives.
     */
    void clickAt(int x, int y) {
        g.tick(1);
        VeinGame.frame();
        VeinGame.client().hostClick(x, y, 0);
    }

    @Test
    void keyKOpensThePanelAndPourRanksUp() {
        g.data().xpPool = 100;
        key(75);
        g.tick(1);
        assertInstanceOf(VeinScreenHandler.class, g.player.field_7512);
        assertInstanceOf(VeinScreen.class, VeinGame.client().field_1755);
        // Widget 2 is BONE's Pour button. From a pool of 100, rank 1 is reached and 20 is left, so
        // the first rank cost 80.
        click(2);
        assertEquals(1, g.data().rank(VeinType.BONE));
        assertEquals(20, g.data().xpPool);
    }

    @Test
    void ampouleButtonDropsARankOrRefundsWhenNoAmpoule() {
        g.data().setRank(VeinType.SHADOW, 2);
        // field_7520 starts at 3 here. The first click uses the held ampoule and spends all 3. The
        // second click has no ampoule, so it leaves the rank and the 3 in place and shows the
        // missing message.
        g.player.method_7316(3);
        g.player.method_7270(new class_1799(VeinItems.ECHO_AMPOULE));
        key(75);
        g.tick(1);
        click(5);
        assertEquals(1, g.data().rank(VeinType.SHADOW));
        assertEquals(0, g.player.field_7520);
        assertTrue(g.player.method_6047().method_7960());
        g.player.method_7316(3);
        click(5);
        assertEquals(1, g.data().rank(VeinType.SHADOW));
        assertEquals(3, g.player.field_7520);
        assertTrue(g.shown("vein.ampoule.missing") > 0);
    }

    @Test
    void pickedAmpouleIsUsedFirstAndTheRestReturnedOnClose() {
        g.data().setRank(VeinType.SHADOW, 1);
        g.player.method_7316(3);
        g.player.method_7270(new class_1799(VeinItems.ECHO_AMPOULE, 2));
        key(75);
        g.tick(1);
        // Finds the panel origin from widget 0's position, then clicks at fixed offsets from it.
        // Together these three clicks move both held ampoules into the panel's slot 0 and leave
        // the hand empty.
        int left = widget(0).method_46426() - 8, top = widget(0).method_46427() - 124;
        clickAt(left + 234, top + 132);
        clickAt(left + 14, top + 174);
        clickAt(left + 14, top + 174);
        assertTrue(g.player.method_6047().method_7960());
        assertEquals(2, g.player.field_7512.method_7611(0).method_7677().method_7947());
        // The button takes from slot 0 first, so rank 1 drops to 0 and the slot keeps one ampoule.
        // Closing with key 256 hands that one back to the player.
        click(5);
        assertEquals(0, g.data().rank(VeinType.SHADOW));
        assertEquals(1, g.player.field_7512.method_7611(0).method_7677().method_7947());
        key(256);
        g.tick(1);
        assertNull(VeinGame.client().field_1755);
        assertEquals(1, g.player.method_6047().method_7947());
    }
}
