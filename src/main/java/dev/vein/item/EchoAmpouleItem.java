package dev.vein.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

/** Echo Ampoule: drunk like a potion; the drink's effect is resolved by AmpouleLogic once the use finishes. */
public class EchoAmpouleItem extends class_1792 {
    public EchoAmpouleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts the use. Nothing happens until the 32-tick drink finishes.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // 32 ticks, so one drink takes 1.6 seconds.
        return 32;
    }

    /** Finishing the drink uses the ampoule up. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Shrinks the stack in place, so any other ampoules in the same stack stay.
        stack.method_7934(1);
        return stack;
    }
}
