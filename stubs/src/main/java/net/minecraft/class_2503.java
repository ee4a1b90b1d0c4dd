// Stand-in for Minecraft 1.21.1 NbtLong (class_2503): an NBT long.
package net.minecraft;

public class class_2503 extends class_2514 {
    private final long value;

    public class_2503(long value) { this.value = value; }

    @Override public Number method_10702() { return value; }
    @Override public byte method_10711() { return field_33254; }
}
