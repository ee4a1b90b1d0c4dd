// Stand-in for Minecraft 1.21.1 ItemEnchantmentsComponent (class_9304): an immutable enchantment -> level map.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of()); // DEFAULT (none)

    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = levels; }

    public Set<class_6880<class_1887>> method_57534() { return Collections.unmodifiableSet(levels.keySet()); } // getEnchantments

    /** Host: a copy with one enchantment set to a level (0 removes it). */
    public class_9304 hostWith(class_6880<class_1887> e, int level) {
        Map<class_6880<class_1887>, Integer> m = new LinkedHashMap<>(levels);
        // Levels above 255 are kept here; Minecraft caps enchantment levels at 255.
        if (level <= 0) m.remove(e); else m.put(e, level);
        return new class_9304(m);
    }

    @Override public boolean equals(Object o) { return o instanceof class_9304 c && c.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
}
