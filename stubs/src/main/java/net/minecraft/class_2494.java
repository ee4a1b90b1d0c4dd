// Stand-in for Minecraft 1.21.1 NbtFloat (class_2494): an NBT float.
package net.minecraft;

public class class_2494 extends class_2514 {
    private final float value;

    public class_2494(float value) { this.value = value; }

    @Override public Number method_10702() { return value; }
    @Override public byte method_10711() { return field_33255; }
}
