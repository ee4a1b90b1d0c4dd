// Stand-in for Minecraft 1.21.1 ServerStatHandler (class_3442): a player's stat values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * increaseStat can overflow here, unlike Minecraft, which caps the total at Integer.MAX_VALUE.
 */
public class class_3442 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    /** getStat. */
    public int method_15025(class_3445<?> stat) { return values.getOrDefault(stat, 0); }
    /** setStat. */
    public void method_15023(class_1657 player, class_3445<?> stat, int value) { values.put(stat, value); }
    /** increaseStat. */
    public void method_15022(class_1657 player, class_3445<?> stat, int amount) { values.merge(stat, amount, Integer::sum); }
}
