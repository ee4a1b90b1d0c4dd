// Stand-in for Minecraft 1.21.1 NbtInt (class_2497): an NBT int.
package net.minecraft;

public class class_2497 extends class_2514 {
    private final int value;

    public class_2497(int value) { this.value = value; }

    @Override public Number method_10702() { return value; }
    @Override public byte method_10711() { return field_33253; }
}
