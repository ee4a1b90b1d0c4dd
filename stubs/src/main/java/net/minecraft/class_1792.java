// Stand-in for Minecraft 1.21.1 Item (class_1792): an item kind with its settings and use behaviour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    private final int maxCount, maxDamage;
    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.components = settings.components;
    }

    @Override public class_1792 method_8389() { return this; }

    public int hostMaxCount() { return maxCount; }
    public int hostMaxDamage() { return maxDamage; }

    /** Host: the item's component value (e.g. FOOD) or null. */
    @SuppressWarnings("unchecked")
    public <T> T hostComponent(class_9331<T> type) { return (T) components.get(type); }

    /** use: food starts eating when the player may eat; other items pass. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_4174 food = hostComponent(class_9334.field_50075);
        if (food != null && user.method_7332(food.comp_2493())) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    /** finishUsing: food is eaten (LivingEntity.eatFood); others are unchanged. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_4174 food = hostComponent(class_9334.field_50075);
        return food != null ? user.method_18866(world, stack, food) : stack;
    }

    /** getMaxUseTime: 32 ticks for food, else 0. */
    public int method_7881(class_1799 stack, class_1309 user) { return hostComponent(class_9334.field_50075) != null ? 32 : 0; }

    /** getUseAction. */
    public class_1839 method_7853(class_1799 stack) { return hostComponent(class_9334.field_50075) != null ? class_1839.field_8950 : class_1839.field_8952; }

    /** onStoppedUsing: nothing for plain items. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

    /** isCorrectForDrops: plain items fit no block that needs a tool. */
    public boolean method_7856(class_2680 state) { return false; }

    /** getMiningSpeed. */
    public float method_7865(class_1799 stack, class_2680 state) { return 1f; }

    /** Host: attack damage added by holding the item (tools). */
    public double hostAttackBonus() { return 0; }

    public String method_7876() { // getTranslationKey
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); } // getName

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Item.Settings. */
    public static class class_1793 {
        int maxCount = 64, maxDamage;
        final Map<class_9331<?>, Object> components = new HashMap<>();

        public class_1793 method_7889(int count) { maxCount = count; return this; }  // maxCount
        public class_1793 method_7895(int damage) { maxDamage = damage; return this; } // maxDamage
        public class_1793 method_19265(class_4174 food) { components.put(class_9334.field_50075, food); return this; } // food
    }
}
