/*
 * Converts a single coal item in a block's drop list into Inscribed Coal when a player with Eye
 * rank 2 or more breaks one of the two accepted block types in complete block darkness. The checks
 * run cheapest first: the config switch and breaker type, then rank, block, the tool's
 * enchantments and finally light. Any failed check returns and leaves the list untouched.
 */
package dev.vein.item;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinType;
import dev.vein.logic.VeinFx;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

/** Turns one coal drop from coal ore mined in total block darkness into Inscribed Coal (Eye rank 2+). */
public final class InscribedCoal {

    private InscribedCoal() {}

    public static void replace(List<class_1799> drops, class_2680 state, class_3218 world, class_2338 pos,
                               class_1297 breaker, class_1799 tool) {
        if (!VeinConfig.get().inscribedCoal || !(breaker instanceof class_3222 player)) return;
        if (VeinAttachments.get(player).realRank(VeinType.EYE) < 2) return;
        boolean coal = state.method_27852(class_2246.field_10418) || state.method_27852(class_2246.field_29219);
        if (!coal) return;
        // A tool carrying the class_1893.field_9099 enchantment at any level cancels the swap.
        for (class_6880<class_1887> e : class_1890.method_57532(tool).method_57534()) {
            if (e.method_40225(class_1893.field_9099)) return;
        }
        // Keeps the highest block-light level among the six neighbours, so every face must be
        // fully dark to pass the test below.
        int light = 0;
        for (class_2350 d : class_2350.values()) {
            light = Math.max(light, world.method_8314(class_1944.field_9282, pos.method_10093(d)));
        }
        if (light != 0) return;
        // Only the first coal stack is converted; the flag stops later stacks, and the stack
        // appended below, from matching again.
        boolean replaced = false;
        for (int i = 0; i < drops.size(); i++) {
            class_1799 d = drops.get(i);
            if (!replaced && d.method_31574(class_1802.field_8713)) {
                int count = d.method_7947();
                // A single coal is swapped in place, while a larger stack loses one, so a stack of
                // 3 becomes 2 coal plus one Inscribed Coal.
                if (count <= 1) {
                    drops.set(i, new class_1799(VeinItems.INSCRIBED_COAL));
                } else {
                    d.method_7934(1);
                    drops.add(new class_1799(VeinItems.INSCRIBED_COAL));
                }
                replaced = true;
                VeinFx.grant(player, "world/inscribed_coal");
            }
        }
    }
}
