// Stand-in for Minecraft 1.21.1 SheepEntity (class_1472): an animal that breeds on wheat.
package net.minecraft;

public class class_1472 extends class_1429 {
    public class_1472(class_1299<? extends class_1472> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23716, 8.0);
        hostBase(class_5134.field_23719, 0.23);
        method_6033(8.0f);
        hostDrop = class_1802.field_8748;
        hostDropMax = 2;
        hostXp = 2;
    }

    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }
}
