// Stand-in for Minecraft 1.21.1 ZombieEntity (class_1642): a melee hostile.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23717, 35.0);
        hostBase(class_5134.field_23719, 0.23);
        // No armor here; Minecraft zombies have 2.
        hostBase(class_5134.field_23721, 3.0);
        hostDrop = class_1802.field_8511;
        hostDropMax = 2;
        hostXp = 5;
    }
}
