// Stand-in for Minecraft 1.21.1 BarrelBlock (class_3708): opens like a chest, with the barrel sound.
package net.minecraft;

public class class_3708 extends class_2281 {
    public class_3708(class_4970.class_2251 settings) { super(settings, "block.barrel.open"); }
}
