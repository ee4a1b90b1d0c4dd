// Stand-in for Minecraft 1.21.1 Registry (class_2378): id <-> value lookups of registered game objects.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** register(registry, id, value) -> value. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).hostAdd(id, value);
        return value;
    }

    /** registerReference(registry, id, value) -> its entry. */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((class_2370<T>) registry).hostAdd(id, value);
    }

    class_5321<? extends class_2378<T>> method_30517(); // getKey (of the registry)

    class_2960 method_10221(T value);                // getId: null when not registered (defaulted: default id)

    T method_10223(class_2960 id);                   // get: null when absent (defaulted: default value)

    T method_29107(class_5321<T> key);               // get(key)

    Optional<class_5321<T>> method_29113(T value);   // getKey(value)

    class_6880<T> method_47983(T value);             // getEntry(value)

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key); // getEntry(key)

    boolean method_10250(class_2960 id);             // containsId

    Set<class_2960> method_10235();                  // getIds
}
