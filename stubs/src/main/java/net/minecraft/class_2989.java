// Stand-in for Minecraft 1.21.1 ServerAdvancementLoader (class_2989): advancements read from classpath data/<ns>/advancement/**.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2989 {
    private final Map<class_2960, Optional<class_8779>> loaded = new HashMap<>();

    /** get(id): the advancement, or null when the classpath has none with this id. */
    public class_8779 method_12896(class_2960 id) { return loaded.computeIfAbsent(id, class_2989::load).orElse(null); }

    private static Optional<class_8779> load(class_2960 id) {
        List<HostResources.Entry> files = HostResources.all("data/" + id.method_12836() + "/advancement/" + id.method_12832() + ".json");
        if (files.isEmpty()) return Optional.empty();
        JsonObject json = JsonParser.parseString(files.get(0).read()).getAsJsonObject();
        // Only criterion names kept; Minecraft also reads parent, rewards and requirements.
        LinkedHashSet<String> criteria = new LinkedHashSet<>(json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : java.util.Set.of());
        return Optional.of(new class_8779(id, criteria));
    }
}
