/*
 * Exercises block breaking through the VeinGame harness. Each test puts an item in the main hand
 * with hold, mines blocks at y=63 with brk, and then checks VeinData counters, vein XP, world
 * blocks, item drops and VeinPulse packets. The field seen records how many host-received packets
 * existed when the test instance was built, so pulses counts only packets sent during this test.
 * brk reports success when mine returns a positive value, and air reads the block state at a
 * position.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.world.VeinPulse;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

class BreakTest {
    final VeinGame g = new VeinGame();
    final VeinData d = g.data();
    /**
     * The received-packet list is shared across tests, so its size at construction marks where
     * this test's packets begin.
     */
    final int seen = ClientPlayNetworking.hostReceived.size();

    /**
     * Counts the VeinPulse packets sent since construction whose kind matches and whose veinId
     * equals the vein's ordinal.
     */
    long pulses(int kind, VeinType vein) {
        return ClientPlayNetworking.hostReceived.stream().skip(seen)
                .filter(p -> p instanceof VeinPulse v && v.kind == kind && v.veinId == vein.ordinal()).count();
    }

    class_1799 hold(class_1792 item) {
        class_1799 s = new class_1799(item);
        g.player.method_6122(class_1268.field_5808, s);
        return s;
    }

    /**
     * Mines at y=63 only, and treats a return above zero as a successful break.
     */
    boolean brk(int x, int z) {
        return g.mine(new class_2338(x, 63, z)) > 0;
    }

    boolean air(int x, int y, int z) {
        return g.world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    @Test
    void bareHandBreaksFeedBoneAndPoolAndCountWrongToolStreaks() {
        d.earlyTicksPlayed = Integer.MAX_VALUE;
        g.tick(1);
        assertTrue(brk(-8, 8));
        assertEquals(1, d.fistBreaks);
        assertEquals(2, d.veinXp[VeinType.BONE.ordinal()]);
        assertEquals(1, d.xpPool);
        assertEquals(1, pulses(0, VeinType.BONE));
        // Six more breaks, x = -7 to -2, bring fistBreaks from 1 to 7; the break with the item in
        // hand must leave it at 7.
        for (int x = -7; x < -1; x++) brk(x, 8);
        hold(class_1802.field_8647);
        brk(0, 8);
        assertEquals(0, d.wrongToolStreak);
        assertEquals(7, d.fistBreaks);
        hold(class_1802.field_8162);
        // Eight breaks along z=7 with the second item keep wrongToolStreak at 0, and together they
        // send exactly one kind-3 BONE pulse.
        for (int x = -8; x < 0; x++) brk(x, 7);
        assertEquals(0, d.wrongToolStreak);
        assertEquals(1, pulses(3, VeinType.BONE));
        assertTrue(g.granted("world/root"));
    }

    @Test
    void chargedBreakAtBone4FracturesHorizontalNeighboursWithoutWear() {
        d.setRank(VeinType.BONE, 4);
        class_1799 pick = hold(class_1802.field_8403);
        g.fill(2, 62, 2, 2, 62, 2, class_2246.field_10340.method_9564());
        g.tick(10);
        g.player.method_59922().method_43052(1);
        brk(2, 2);
        // The four horizontal neighbours at y=63 must be gone while the block placed at y=62
        // stays.
        assertTrue(air(2, 63, 1) && air(2, 63, 3) && air(1, 63, 2) && air(3, 63, 2));
        assertFalse(air(2, 62, 2));
        assertEquals(1, pick.method_7919());
        g.tick(10);
        // Ten ticks later, a second break at (-4,-4) must leave (-4, 63, -3) standing.
        brk(-4, -4);
        assertFalse(air(-4, 63, -3));
    }

    List<class_1799> drops() {
        // Collects every item entity in the box from (-8,60,-8) to (8,70,8) and maps each one to
        // its method_6983 stack.
        return g.world.method_8390(class_1542.class, new class_238(-8, 60, -8, 8, 70, 8), e -> true)
                .stream().map(class_1542::method_6983).toList();
    }

    @Test
    void coalOreInTotalDarknessAtEye2DropsInscribedCoal() {
        d.setRank(VeinType.EYE, 2);
        hold(class_1802.field_8647);
        g.fill(4, 63, 4, 4, 63, 4, class_2246.field_10418.method_9564());
        g.fill(4, 62, 4, 4, 62, 4, class_2246.field_10340.method_9564()); // its drop stays while the next block is mined
        brk(4, 4);
        assertTrue(drops().get(0).method_31574(VeinItems.INSCRIBED_COAL));
        assertEquals(1, pulses(1, VeinType.EYE));
        // The second ore at (-4,-4) has field_10336 placed at (-2,64,-4); no new EYE pulse
        // follows, and exactly two drops remain, one of them field_8713.
        g.fill(-4, 63, -4, -4, 63, -4, class_2246.field_10418.method_9564());
        g.fill(-2, 64, -4, -2, 64, -4, class_2246.field_10336.method_9564());
        brk(-4, -4);
        assertEquals(1, pulses(1, VeinType.EYE));
        assertEquals(2, drops().size());
        assertTrue(drops().stream().anyMatch(s -> s.method_31574(class_1802.field_8713)));
    }
}
