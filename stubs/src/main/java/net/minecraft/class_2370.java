// Stand-in for Minecraft 1.21.1 SimpleRegistry (class_2370): an insertion-ordered registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this.key = key; }

    /** Host: adds an entry; a second registration of an id is an error, as in the game. */
    public class_6880.class_6883<T> hostAdd(class_2960 id, T value) {
        // The registry has no frozen state or raw numeric ids, so adding works at any time, unlike
        // the game's registry.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + id);
        class_6880.class_6883<T> ref = class_6880.hostOf(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }
    @Override public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }
    @Override public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.comp_349();
    }
    @Override public T method_29107(class_5321<T> k) { return method_10223(k == null ? null : k.method_29177()); }
    @Override public Optional<class_5321<T>> method_29113(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? Optional.empty() : Optional.of(ref.method_40237());
    }
    /** getEntry(value): the registered reference, or a direct (keyless) entry for unregistered values. */
    @Override public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }
    @Override public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) { return Optional.ofNullable(byId.get(k.method_29177())); }
    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    @Override public Set<class_2960> method_10235() { return java.util.Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (class_6880.class_6883<T> ref : byId.values()) values.add(ref.comp_349());
        return values.iterator();
    }
    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
