// Stand-in for Minecraft 1.21.1 NbtByte (class_2481): an NBT byte.
package net.minecraft;

public class class_2481 extends class_2514 {
    private final byte value;

    public class_2481(byte value) { this.value = value; }

    @Override public Number method_10702() { return value; }
    @Override public byte method_10711() { return field_33251; }
}
