// Stand-in for Minecraft 1.21.1 VillagerGossips (class_4136): per-player gossip values by type.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_4136 {
    private final Map<UUID, EnumMap<class_4139, Integer>> entries = new HashMap<>();

    /** startGossip: add value (capped at the type's max) to what is said about the player. */
    public void method_19072(UUID target, class_4139 type, int value) {
        // Unlike Minecraft, a first value here skips the maximum cap.
        entries.computeIfAbsent(target, k -> new EnumMap<>(class_4139.class)).merge(type, value, (a, b) -> Math.min(type.maxValue, a + b));
    }

    /** Host: the gossip value of one type about a player. */
    public int hostGet(UUID target, class_4139 type) {
        EnumMap<class_4139, Integer> m = entries.get(target);
        return m == null ? 0 : m.getOrDefault(type, 0);
    }
}
