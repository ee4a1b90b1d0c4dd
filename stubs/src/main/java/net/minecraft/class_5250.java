// Stand-in for Minecraft 1.21.1 MutableText (class_5250): literal text or a translation key with arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

/**
 * Holds no style or siblings, unlike Minecraft's text.
 */
public class class_5250 implements class_2561 {
    private final String literal; // null for translatable text
    private final String key;     // null for literal text
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args.clone();
    }

    @Override public String getString() { return key == null ? literal : class_2477.method_10517().hostFormat(key, args); }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.key, key) && Arrays.equals(t.args, args);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args)); }
    @Override public String toString() { return key == null ? "literal{" + literal + "}" : "translation{" + key + ", " + Arrays.toString(args) + "}"; }
}
