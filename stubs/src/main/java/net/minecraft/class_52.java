// Stand-in for Minecraft 1.21.1 LootTable (class_52): pools rolled into item stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = pools; }

    /** Host: rolls every pool once. */
    public List<class_1799> hostRoll(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 p : pools) p.hostRoll(random, out);
        return out;
    }

    public static class_53 method_324() { return new class_53(); } // builder

    /** Builder. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) { pools.add(pool.method_355()); return this; } // pool
        public class_52 method_338() { return new class_52(List.copyOf(pools)); }                      // build
    }
}
