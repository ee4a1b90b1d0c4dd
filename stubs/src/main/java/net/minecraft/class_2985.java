// Stand-in for Minecraft 1.21.1 PlayerAdvancementTracker (class_2985): which criteria of which advancements a player has.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final Map<class_2960, Set<String>> granted = new HashMap<>();
    private final Map<class_2960, class_8779> known = new HashMap<>();

    public class_2985(class_3222 owner) {} // one tracker per player (the owner keeps it)

    /** grantCriterion: true when the criterion was newly granted. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        if (!advancement.hostCriteria().contains(criterion)) return false;
        known.put(advancement.comp_1919(), advancement);
        // No rewards or notifications follow completion here, unlike Minecraft.
        return granted.computeIfAbsent(advancement.comp_1919(), k -> new HashSet<>()).add(criterion);
    }

    /** Host: every criterion of the advancement has been granted. */
    public boolean hostIsDone(class_2960 id) {
        class_8779 a = known.get(id);
        return a != null && granted.getOrDefault(id, Set.of()).containsAll(a.hostCriteria());
    }
}
