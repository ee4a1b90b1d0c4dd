// Stand-in for Minecraft 1.21.1 CatEntity (class_1451): a tameable animal that can hiss.
package net.minecraft;

public class class_1451 extends class_1321 {
    private static final class_3414 HISS = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.cat.hiss"));

    public class_1451(class_1299<? extends class_1451> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23716, 10.0);
        hostBase(class_5134.field_23719, 0.3);
        method_6033(10.0f);
    }

    /**
     * Only one item breeds here; Minecraft cats take both cod and salmon.
     */
    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8429); }

    /** hiss: the scare sound. */
    public void method_16089() { method_5783(HISS, 1.0f, 1.0f); }
}
