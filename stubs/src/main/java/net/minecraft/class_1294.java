// Stand-in for Minecraft 1.21.1 StatusEffects (class_1294): the vanilla effects, registered in class_7923.field_41174.
package net.minecraft;

/**
 * Only these thirteen effects are registered. Each is a bare effect with none of the category,
 * color or attribute modifiers that the game's effects have.
 */
public final class class_1294 {
    private class_1294() {}

    private static class_6880<class_1291> register(String path) {
        class_1291 effect = class_2378.method_10230(class_7923.field_41174, class_2960.method_60655("minecraft", path), new class_1291());
        return class_7923.field_41174.method_47983(effect);
    }

    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue");
    public static final class_6880<class_1291> field_5910 = register("strength");
    public static final class_6880<class_1291> field_5916 = register("nausea");
    public static final class_6880<class_1291> field_5924 = register("regeneration");
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");
    public static final class_6880<class_1291> field_5905 = register("invisibility");
    public static final class_6880<class_1291> field_5919 = register("blindness");
    public static final class_6880<class_1291> field_5903 = register("hunger");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5898 = register("absorption");
    public static final class_6880<class_1291> field_38092 = register("darkness");
}
