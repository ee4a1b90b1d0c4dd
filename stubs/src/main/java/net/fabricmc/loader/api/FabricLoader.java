// Stand-in for Fabric Loader's FabricLoader: mods read from every fabric.mod.json on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<Mod> mods = new ArrayList<>();
    private Path gameDir = Path.of("").toAbsolutePath();

    private record Mod(String getId, Version getVersion, JsonObject json)
            implements ModContainer, ModMetadata {
        public ModMetadata getMetadata() {
            return this;
        }
    }

    private FabricLoader() {
        try {
            Enumeration<URL> urls = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    String id = o.get("id").getAsString(), version = o.get("version").getAsString();
                    mods.add(new Mod(id, () -> version, o));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        // Only mods with a fabric.mod.json on this loader's classpath are found. Fabric Loader
        // also lists built-in mods such as minecraft and java.
        return mods.stream().filter(m -> m.getId().equals(id)).<ModContainer>map(m -> m).findFirst();
    }

    // Instances of every entrypoint class named under key in every mod, in classpath order.
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Mod m : mods) {
            for (String name : strings(m.json(), "entrypoints", key, "value")) {
                try {
                    // Each name is loaded as a class and created with its no-argument constructor.
                    // Fabric Loader's default adapter also accepts Class::member references to a
                    // field or method.
                    out.add(type.cast(Class.forName(name, true, type.getClassLoader()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of mod " + m.getId(), e);
                }
            }
        }
        return out;
    }

    // Host: every mixin config of every mod (all environments: the host is a client with a server).
    public List<String> hostMixinConfigs() {
        List<String> out = new ArrayList<>();
        for (Mod m : mods) out.addAll(strings(m.json(), null, "mixins", "config"));
        return out;
    }

    public void hostSetGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    // Array entries are either plain strings or objects carrying the string under objectKey.
    private static List<String> strings(JsonObject json, String group, String key, String objectKey) {
        JsonObject holder = group == null ? json : json.has(group) ? json.getAsJsonObject(group) : new JsonObject();
        List<String> out = new ArrayList<>();
        if (!holder.has(key)) return out;
        for (JsonElement e : holder.getAsJsonArray(key)) {
            out.add(e.isJsonObject() ? e.getAsJsonObject().get(objectKey).getAsString() : e.getAsString());
        }
        return out;
    }
}
