package dev.vein.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** Shade Hood: worn on the head, where it counts as sun shade (the vein:sun_shade tag). */
public class ShadeHoodItem extends class_1792 {
    public ShadeHoodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /** Using it swaps it with whatever the head slot holds. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1799 head = user.method_6118(class_1304.field_6169);
        // Both stacks are copied, so the head slot and the hand never share one stack object.
        user.method_5673(class_1304.field_6169, held.method_7972());
        user.method_6122(hand, head.method_7972());
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
