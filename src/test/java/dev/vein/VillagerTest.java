/*
 * Checks how VeinData settings change the player's dealings with entities from villager and with
 * opened blocks, all inside one VeinGame. Each test writes fields or ranks straight into d, the
 * data of g, then acts through the helpers and reads results back from the entities, their gossip
 * values and the world's recorded game events.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import net.minecraft.class_4139;
import net.minecraft.class_5712;

import org.junit.jupiter.api.Test;

class VillagerTest {
    final VeinGame g = new VeinGame();
    final VeinData d = g.data();

    class_1646 villager(double x) {
        // Spawns a class_1299.field_6077 entity at (x, 0.5); the raw-food test relies on the
        // spread along x, with x 30 as the one its reaction does not reach.
        class_1646 v = g.spawn(class_1299.field_6077, x, 0.5);
        return v;
    }

    class_1269 use(class_1646 v) {
        return g.player.field_13987.hostInteractEntity(v, class_1268.field_5808);
    }

    int gossip(class_1646 v, class_4139 type) {
        // Looks up one gossip type in v's store under the player's method_5667 value.
        return v.method_21651().hostGet(g.player.method_5667(), type);
    }

    void open(int x) {
        class_2338 p = new class_2338(x, 64, 0);
        g.player.field_13987.hostUseBlock(class_3965.method_17778(p.method_46558(), class_2350.field_11036, p), class_1268.field_5808);
    }

    long vibrations() {
        // Counts over everything the world has recorded since the game began, not since a mark, so
        // a later assertion includes earlier opens; only events whose entity is the player and
        // whose kind is one of the two count.
        return g.world.hostGameEvents.stream().filter(e -> e.entity() == g.player
                && (e.event() == class_5712.field_28159 || e.event() == class_5712.field_43308)).count();
    }

    @Test
    void tremorAbove40MakesOpeningAChestOrADoorVibrate() {
        g.fill(2, 64, 0, 2, 64, 0, class_2246.field_10034.method_9564());
        g.fill(-2, 64, 0, -2, 64, 0, class_2246.field_10149.method_9564());
        // At exactly 40 the first open records nothing, so the vibration needs boneTremor strictly
        // above 40.
        d.boneTremor = 40;
        open(2);
        assertEquals(0, vibrations());
        d.boneTremor = 41;
        open(2);
        open(-2);
        // The two opens at 41 are expected to add four matching events between them, while the
        // open at 40 added none.
        assertEquals(4, vibrations());
    }

    @Test
    void afterRawFoodVillagersRefuseShunAndSealTheirTrades() {
        class_1646 a = villager(2), b = villager(8), far = villager(30);
        d.rawFoodEaten = 1;
        assertEquals(class_1269.field_5814, use(a));
        assertNull(a.method_8257());
        for (class_1646 v : new class_1646[] {a, b}) {
            // Only a was used, yet every offer of both a and b at x 8 must pass method_8255 and
            // each gains 40 of field_18424 gossip.
            assertTrue(v.method_8264().stream().allMatch(class_1914::method_8255));
            assertEquals(40, gossip(v, class_4139.field_18424));
        }
        // At x 30 the first offer stays unmarked and no gossip is added.
        assertFalse(far.method_8264().get(0).method_8255());
        assertEquals(0, gossip(far, class_4139.field_18424));
        // Two entities reacted but one message is shown.
        assertEquals(1, g.player.hostShown.size());
        // A second refusal, this time through the entity's own method_5688, adds another 40,
        // bringing a to 80.
        assertEquals(class_1269.field_5814, a.method_5688(g.player, class_1268.field_5808));
        assertNull(a.method_8257());
        assertEquals(80, gossip(a, class_4139.field_18424));
    }

    @Test
    void atFlesh4AVillagerRecordsGossipAtMostOnceAMinute() {
        d.setRank(VeinType.FLESH, 4);
        class_1646 v = villager(2);
        assertEquals(class_1269.field_5812, use(v));
        assertSame(g.player, v.method_8257());
        assertEquals(25, gossip(v, class_4139.field_18425));
        // At 1199 ticks the 1200-tick minute has not passed, so this use adds nothing; one more
        // tick lets the next use add another 25.
        g.tick(1199);
        use(v);
        assertEquals(25, gossip(v, class_4139.field_18425));
        g.tick(1);
        use(v);
        assertEquals(50, gossip(v, class_4139.field_18425));
    }
}
