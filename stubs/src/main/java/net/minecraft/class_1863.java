// Stand-in for Minecraft 1.21.1 RecipeManager (class_1863): recipes read from classpath data/<ns>/recipe/<path>.json.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, Optional<class_8786<?>>> loaded = new HashMap<>();

    /** get(id): the recipe with this id, if the classpath has it. */
    public Optional<class_8786<?>> method_8130(class_2960 id) { return loaded.computeIfAbsent(id, class_1863::load); }

    private static Optional<class_8786<?>> load(class_2960 id) {
        // The file's contents are never read; an existing file is enough.
        if (HostResources.all("data/" + id.method_12836() + "/recipe/" + id.method_12832() + ".json").isEmpty()) return Optional.empty();
        return Optional.of(new class_8786<>(id));
    }
}
