// Stand-in for Minecraft 1.21.1 AbstractNbtNumber (class_2514): a numeric NBT value.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number method_10702(); // numberValue

    @Override public class_2520 method_10707() { return this; } // immutable
    /**
     * Plain number text, without Minecraft's SNBT suffixes such as 5L.
     */
    @Override public String method_10714() { return String.valueOf(method_10702()); }
    @Override public String toString() { return method_10714(); }
    @Override public boolean equals(Object o) {
        return o instanceof class_2514 n && n.method_10711() == method_10711() && n.method_10702().equals(method_10702());
    }
    @Override public int hashCode() { return method_10702().hashCode(); }
}
