// Stand-in for Minecraft 1.21.1 MilkBucketItem (class_1785): drinking clears status effects and leaves a bucket.
package net.minecraft;

public class class_1785 extends class_1792 {
    public class_1785(class_1792.class_1793 settings) { super(settings); }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return 32; }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }

    @Override public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236) user.method_6012();
        if (user instanceof class_1657 p && p.method_7337()) return stack;
        stack.method_7934(1);
        if (stack.method_7960()) return new class_1799(class_1802.field_8550);
        // Minecraft returns the remaining stack without adding a bucket to the inventory.
        if (user instanceof class_1657 p) p.method_7270(new class_1799(class_1802.field_8550));
        return stack;
    }
}
