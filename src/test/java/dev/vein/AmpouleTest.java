/*
 * Checks that drinking an Echo Ampoule lowers the player's highest-ranked vein by one. The cost is
 * paid first in levels, otherwise from the xp pool, and the ampoule is used up only when the drink
 * succeeds. It also checks that a UseAmpoule packet naming an unranked or out-of-range vein
 * changes nothing.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.network.VeinPayloads;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

class AmpouleTest {
    final VeinGame g = new VeinGame();

    /**
     * Forty ticks outlasts the ampoule's 32-tick use time, so the drink always finishes inside
     * drink().
     */
    void drink() {
        g.player.method_6122(class_1268.field_5808, new class_1799(VeinItems.ECHO_AMPOULE));
        g.player.field_13987.hostUseItem(class_1268.field_5808);
        g.tick(40);
    }

    @Test
    void drinkingLowersTheHighestVeinPaidWithLevels() {
        g.data().setRank(VeinType.EYE, 1);
        g.data().setRank(VeinType.FLESH, 3);
        g.player.method_7316(5);
        drink();
        // Flesh is the highest at 3 and drops to 2, Eye stays at 1, and levels go from 5 to 2, a
        // cost of 3.
        assertEquals(2, g.data().rank(VeinType.FLESH));
        assertEquals(1, g.data().rank(VeinType.EYE));
        assertEquals(2, g.player.field_7520);
        assertTrue(g.player.method_6047().method_7960());
        assertTrue(g.player.method_6059(class_1294.field_5911));
    }

    @Test
    void poolPaysWithoutLevelsAndNeitherGivesTheAmpouleBack() {
        g.data().setRank(VeinType.BONE, 2);
        g.data().xpPool = 50;
        // With no levels, the pool pays 40: 50 becomes 10 and Bone drops from 2 to 1. The second
        // drink is refused with the cost message, and the ampoule stays in hand.
        drink();
        assertEquals(1, g.data().rank(VeinType.BONE));
        assertEquals(10, g.data().xpPool);
        drink();
        assertEquals(1, g.data().rank(VeinType.BONE));
        assertEquals(10, g.data().xpPool);
        assertTrue(g.player.method_6047().method_31574(VeinItems.ECHO_AMPOULE));
        assertTrue(g.shown("vein.ampoule.cost") > 0);
    }

    @Test
    void ampoulePacketForAnUnrankedOrUnknownVeinChargesNothing() {
        g.data().setRank(VeinType.EYE, 2);
        g.player.method_7316(3);
        g.player.method_7270(new class_1799(VeinItems.ECHO_AMPOULE));
        // Vein id 1 has no rank and id 9 names no vein. Rank, levels and the single ampoule are
        // left untouched.
        ClientPlayNetworking.send(new VeinPayloads.UseAmpoule(1));
        ClientPlayNetworking.send(new VeinPayloads.UseAmpoule(9));
        assertEquals(2, g.data().rank(VeinType.EYE));
        assertEquals(3, g.player.field_7520);
        assertEquals(1, g.player.method_6047().method_7947());
        assertTrue(g.shown("vein.ampoule.none") > 0);
    }
}
