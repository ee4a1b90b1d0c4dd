// Stand-in for Minecraft 1.21.1 Enchantments (class_1893): enchantment keys, with their entries held by the host.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1893 {
    private class_1893() {}

    private static final Map<class_5321<class_1887>, class_6880<class_1887>> ENTRIES = new HashMap<>();

    private static class_5321<class_1887> of(String path) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(path));
        ENTRIES.put(key, class_6880.hostOf(key, new class_1887()));
        return key;
    }

    /**
     * Silk touch is the only key defined here.
     */
    public static final class_5321<class_1887> field_9099 = of("silk_touch"); // SILK_TOUCH

    /** Host: the registry entry for a key (to enchant stacks with ItemStack.method_7978). */
    public static class_6880<class_1887> hostEntry(class_5321<class_1887> key) { return ENTRIES.get(key); }
}
