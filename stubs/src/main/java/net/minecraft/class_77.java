// Stand-in for Minecraft 1.21.1 ItemEntry (class_77): a loot entry giving one item stack when its conditions pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_77 {
    private final class_1792 item;
    private final List<class_5341> conditions;

    private class_77(class_1792 item, List<class_5341> conditions) {
        this.item = item;
        this.conditions = conditions;
    }

    /** Host: whether every condition passes this roll. */
    public boolean hostTest(class_5819 random) {
        for (class_5341 c : conditions) if (!c.hostTest(random)) return false;
        return true;
    }

    /**
     * Always a stack of one here; Minecraft's item entries also apply their loot functions, weight
     * and quality.
     */
    public class_1799 hostStack() { return new class_1799(item); }

    /** builder(item). */
    public static Builder method_411(class_1935 item) { return new Builder(item.method_8389()); }

    /** Entry builder. */
    public static class Builder {
        private final class_1792 item;
        private final List<class_5341> conditions = new ArrayList<>();

        Builder(class_1792 item) { this.item = item; }

        public Builder method_421(class_5341.class_210 condition) { conditions.add(condition.build()); return this; } // conditionally
        public class_77 hostBuild() { return new class_77(item, List.copyOf(conditions)); }
    }
}
