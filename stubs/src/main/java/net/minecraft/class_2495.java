// Stand-in for Minecraft 1.21.1 NbtIntArray (class_2495): an NBT int array.
package net.minecraft;

import java.util.Arrays;

public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) { this.value = value.clone(); }

    /**
     * Returns a copy, whereas Minecraft's int array tag returns its own backing array.
     */
    public int[] method_10588() { return value.clone(); }

    @Override public byte method_10711() { return field_33260; }
    @Override public class_2520 method_10707() { return new class_2495(value); }
    @Override public String method_10714() { return Arrays.toString(value); }
    @Override public String toString() { return method_10714(); }
    @Override public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(a.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
}
