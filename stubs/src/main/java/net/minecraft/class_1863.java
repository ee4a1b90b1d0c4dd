// Stand-in for Minecraft 1.21.1 RecipeManager (class_1863): recipes read from classpath data/<ns>/recipe/<path>.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, Optional<class_8786<?>>> loaded = new HashMap<>();

    /** get(id): the recipe with this id, if the classpath has it. */
    public Optional<class_8786<?>> method_8130(class_2960 id) { return loaded.computeIfAbsent(id, class_1863::load); }

    private static Optional<class_8786<?>> load(class_2960 id) {
        List<HostResources.Entry> files = HostResources.all("data/" + id.method_12836() + "/recipe/" + id.method_12832() + ".json");
        if (files.isEmpty()) return Optional.empty();
        JsonObject json = JsonParser.parseString(files.get(0).read()).getAsJsonObject();
        List<String> ingredients = new ArrayList<>();
        if (json.has("ingredients")) for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(ingredient(e));
        if (json.has("pattern") && json.has("key")) {
            JsonObject key = json.getAsJsonObject("key");
            for (JsonElement row : json.getAsJsonArray("pattern"))
                for (char c : row.getAsString().toCharArray()) if (key.has(String.valueOf(c))) ingredients.add(ingredient(key.get(String.valueOf(c))));
        }
        JsonObject result = json.getAsJsonObject("result");
        class_2960 item = class_2960.method_60654(result.has("id") ? result.get("id").getAsString() : result.get("item").getAsString());
        int count = result.has("count") ? result.get("count").getAsInt() : 1;
        return Optional.of(new class_8786<>(id, new class_1860(ingredients, item, count)));
    }

    private static String ingredient(JsonElement e) {
        if (e.isJsonArray()) e = e.getAsJsonArray().get(0);
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has("item") ? o.get("item").getAsString() : "#" + o.get("tag").getAsString();
    }
}
