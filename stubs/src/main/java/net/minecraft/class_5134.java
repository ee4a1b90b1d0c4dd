// Stand-in for Minecraft 1.21.1 EntityAttributes (class_5134): the vanilla attributes, registered in class_7923.field_41190.
package net.minecraft;

public final class class_5134 {
    private class_5134() {}

    private static class_6880<class_1320> register(String path, double fallback, double min, double max) {
        class_1320 attr = class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", path), new class_1320(fallback, min, max));
        return class_7923.field_41190.method_47983(attr);
    }

    /**
     * Registers only seven attributes, where Minecraft's class has many more, such as luck,
     * gravity and scale.
     */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0, 0.0, 30.0);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
}
