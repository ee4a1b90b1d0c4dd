// Stand-in for Minecraft 1.21.1 Arm (class_1306): left or right arm.
package net.minecraft;

public enum class_1306 {
    field_6182, // LEFT
    field_6183; // RIGHT

    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; } // getOpposite
}
