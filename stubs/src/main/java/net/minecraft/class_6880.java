// Stand-in for Minecraft 1.21.1 RegistryEntry (class_6880): a value with (for references) its registry key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349(); // value

    Optional<class_5321<T>> method_40230(); // getKey

    /** matchesKey. */
    default boolean method_40225(class_5321<T> key) { return method_40230().map(k -> k.equals(key)).orElse(false); }

    /** of(value): a direct entry with no key. */
    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    /** Host: a reference entry for a key and value (used by registries and by keyed entries living outside them). */
    static <T> class_6883<T> hostOf(class_5321<T> key, T value) { return new class_6883<>(key, value); }

    /** Direct (keyless) entry. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    /** Reference: a keyed entry. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        private class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        @Override public T comp_349() { return value; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_5321<T> method_40237() { return key; } // registryKey

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
