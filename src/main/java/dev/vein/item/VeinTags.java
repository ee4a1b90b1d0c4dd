/*
 * Declares tag keys in the vein namespace that other code tests stacks and block states against.
 * Item keys are bound to the item registry key and block keys to the block registry key, so each
 * key only matches its own kind. The keys name tags, and their members come from data loaded at
 * runtime.
 */
package dev.vein.item;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class VeinTags {

    public static final class_6862<class_1792> HEAVY = item("heavy");
    public static final class_6862<class_1792> RAW_FOOD = item("raw_food");
    public static final class_6862<class_1792> COOKED_FOOD = item("cooked_food");
    public static final class_6862<class_1792> SUN_SHADE = item("sun_shade");
    public static final class_6862<class_1792> SIGHT_HELMET = item("sight_helmet");
    public static final class_6862<class_2248> FRACTURABLE = block("fracturable");
    public static final class_6862<class_2248> HAND_HASTE = block("hand_haste");

    private VeinTags() {}

    private static class_6862<class_1792> item(String p) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("vein", p));
    }

    private static class_6862<class_2248> block(String p) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("vein", p));
    }
}
