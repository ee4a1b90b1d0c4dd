// Stand-in for Minecraft 1.21.1 NbtString (class_2519): an NBT string.
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    public class_2519(String value) { this.value = value; }

    @Override public byte method_10711() { return field_33257; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String method_10714() { return value; }
    /**
     * No escaping here, unlike Minecraft, which escapes quotes and backslashes.
     */
    @Override public String toString() { return '"' + value + '"'; }
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
