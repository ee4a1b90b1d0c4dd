// Stand-in for Minecraft 1.21.1 BiomeKeys (class_1972): keys of the vanilla biomes the host uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1972 {
    private static class_5321<class_1959> of(String path) { return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(path)); }

    public static final class_5321<class_1959> field_9451 = of("plains");
    public static final class_5321<class_1959> field_37543 = of("deep_dark");

    private static final Map<class_5321<class_1959>, class_6880<class_1959>> ENTRIES = new HashMap<>();

    /** Host: the shared entry for a biome key. */
    public static synchronized class_6880<class_1959> hostEntry(class_5321<class_1959> key) {
        return ENTRIES.computeIfAbsent(key, k -> class_6880.hostOf(k, new class_1959()));
    }
}
