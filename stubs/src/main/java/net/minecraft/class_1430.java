// Stand-in for Minecraft 1.21.1 CowEntity (class_1430): breeds on wheat, gives milk for a bucket.
package net.minecraft;

/**
 * Experience is a fixed 2 here, while vanilla cows give a random 1 to 3. Only one kind of loot
 * item drops.
 */
public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23716, 10.0);
        hostBase(class_5134.field_23719, 0.2);
        method_6033(10.0f);
        hostDrop = class_1802.field_8046;
        hostDropMax = 3;
        hostXp = 2;
    }

    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_31574(class_1802.field_8550) && !method_6109()) {
            class_1799 milk = new class_1799(class_1802.field_8103);
            if (stack.method_7947() == 1 && !player.method_7337()) {
                player.method_6122(hand, milk);
            } else {
                if (!player.method_7337()) stack.method_7934(1);
                player.method_31548().method_7394(milk);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }
}
