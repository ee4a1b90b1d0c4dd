/*
 * Checks the four VeinItems. It verifies their registry ids in the vein namespace, the fuel value,
 * the creative tab entry, the recipe unlock and the loot chance, and then what the hood and wrap
 * do. second measures one second of heat rise and tremor fall, so a run without the items can be
 * compared with one wearing them.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;

import java.util.List;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ItemsTest {
    final VeinGame g = new VeinGame();

    static class_2960 id(String ns, String path) {
        return class_2960.method_60655(ns, path);
    }

    // Heat and tremor change over one second of play.
    float[] second() {
        float heat = g.data().heatEyes, tremor = g.data().boneTremor;
        g.tick(20);
        // Heat is measured as after minus before and tremor as before minus after, so both come
        // out positive when heat rises and tremor decays.
        return new float[] {g.data().heatEyes - heat, tremor - g.data().boneTremor};
    }

    @Test
    void itemsRegisteredListedFuelRecipeAndLoot() {
        List<class_1792> items = List.of(VeinItems.ECHO_AMPOULE, VeinItems.SHADE_HOOD, VeinItems.BONE_WRAP, VeinItems.INSCRIBED_COAL);
        List<String> names = List.of("echo_ampoule", "shade_hood", "bone_wrap", "inscribed_coal");
        // Each item must be the same instance the registry returns for its id.
        for (int i = 0; i < 4; i++) assertSame(items.get(i), class_7923.field_41178.method_10223(id("vein", names.get(i))));
        assertEquals(1600, FuelRegistry.INSTANCE.get(VeinItems.INSCRIBED_COAL));
        class_1761 tab = (class_1761) class_7923.field_44687.method_10223(id("vein", "main"));
        assertTrue(tab.hostEntries().stream().anyMatch(s -> s.method_31574(VeinItems.ECHO_AMPOULE)));
        assertTrue(g.player.hostRecipes().contains(id("vein", "echo_ampoule")));
        // The fixed seed 7 keeps the ampoule count identical between runs.
        class_5819 random = class_5819.method_43049(7);
        int found = 0;
        // Across 2000 rolls, between 61 and 139 ampoules are accepted, a band centred on 100, or
        // one in twenty rolls.
        for (int i = 0; i < 2000; i++) {
            for (class_1799 s : g.server.hostLootTable(id("minecraft", "chests/ancient_city")).hostRoll(random))
                if (s.method_31574(VeinItems.ECHO_AMPOULE)) found++;
        }
        assertTrue(found > 60 && found < 140, "ampoules: " + found);
    }

    @Test
    void hoodIsWornFromTheHandAndWrapSpeedsTremorDecay() {
        g.data().boneTremor = 80;
        float[] bare = second();
        g.player.method_6122(class_1268.field_5808, new class_1799(VeinItems.SHADE_HOOD));
        // Using the hood from the hand puts it in the field_6169 slot and empties the hand.
        g.player.field_13987.hostUseItem(class_1268.field_5808);
        assertTrue(g.player.method_6118(class_1304.field_6169).method_31574(VeinItems.SHADE_HOOD));
        assertTrue(g.player.method_6047().method_7960());
        g.player.method_7270(new class_1799(VeinItems.BONE_WRAP));
        float[] worn = second();
        // With both items worn, tremor decay must be 1.3 times the bare value, within 0.01.
        assertEquals(bare[1] * 1.3f, worn[1], 0.01f);
    }
}
