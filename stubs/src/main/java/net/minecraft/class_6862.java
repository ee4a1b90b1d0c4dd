// Stand-in for Minecraft 1.21.1 TagKey (class_6862): a named tag whose members come from classpath JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<String, Set<class_2960>> LOADED = new ConcurrentHashMap<>();

    /** of(registryKey, id). */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** Host: whether the entry with this id is in the tag (data/<ns>/tags/<registry>/<path>.json on the classpath). */
    public boolean hostContains(class_2960 entryId) { return hostMembers().contains(entryId); }

    /** Host: every member id of the tag, nested "#tag" references resolved. */
    public Set<class_2960> hostMembers() {
        String dir = comp_326.method_29177().method_12832();
        return LOADED.computeIfAbsent(dir + "|" + comp_327, k -> load(dir, comp_327, new HashSet<>()));
    }

    private static Set<class_2960> load(String dir, class_2960 id, Set<class_2960> visiting) {
        Set<class_2960> out = new LinkedHashSet<>();
        if (!visiting.add(id)) return out; // cycle guard
        for (HostResources.Entry file : HostResources.all("data/" + id.method_12836() + "/tags/" + dir + "/" + id.method_12832() + ".json")) {
            JsonObject json = JsonParser.parseString(file.read()).getAsJsonObject();
            if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
            if (!json.has("values")) continue;
            for (JsonElement v : json.getAsJsonArray("values")) {
                String ref = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                // A missing or cyclic nested tag adds nothing here, whereas Minecraft fails to
                // load such a tag.
                if (ref.startsWith("#")) out.addAll(load(dir, class_2960.method_60654(ref.substring(1)), visiting));
                else out.add(class_2960.method_60654(ref));
            }
        }
        visiting.remove(id);
        return out;
    }

    @Override public String toString() { return "TagKey[" + comp_326.method_29177() + " / " + comp_327 + "]"; }
}
