// Stand-in for Minecraft 1.21.1 LootPool (class_55): one roll picking one passing entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final List<class_77> entries;

    private class_55(List<class_77> entries) { this.entries = entries; }

    /** Host: one roll: the entries whose conditions pass, one of them chosen at random. */
    public void hostRoll(class_5819 random, List<class_1799> out) {
        List<class_77> passing = new ArrayList<>();
        for (class_77 e : entries) if (e.hostTest(random)) passing.add(e);
        // Entries are equally likely here; Minecraft picks by entry weight.
        if (!passing.isEmpty()) out.add(passing.get(random.method_43048(passing.size())).hostStack());
    }

    public static class_56 method_347() { return new class_56(); } // builder

    /** Builder. */
    public static class class_56 {
        private final List<class_77> entries = new ArrayList<>();

        public class_56 method_351(class_77.Builder entry) { entries.add(entry.hostBuild()); return this; } // with
        public class_55 method_355() { return new class_55(List.copyOf(entries)); }                       // build
    }
}
