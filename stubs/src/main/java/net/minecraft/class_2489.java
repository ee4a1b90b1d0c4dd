// Stand-in for Minecraft 1.21.1 NbtDouble (class_2489): an NBT double.
package net.minecraft;

public class class_2489 extends class_2514 {
    private final double value;

    public class_2489(double value) { this.value = value; }

    @Override public Number method_10702() { return value; }
    @Override public byte method_10711() { return field_33256; }
}
