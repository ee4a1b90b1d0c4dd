// Stand-in for Minecraft 1.21.1 Fluids (class_3612): the vanilla fluids.
package net.minecraft;

public final class class_3612 {
    private class_3612() {}

    /**
     * These are plain fluids without flow logic, unlike Minecraft's water and lava classes.
     */
    private static class_3611 register(String id) {
        return class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(id), new class_3611());
    }

    public static final class_3611 field_15906 = register("empty");        // EMPTY
    public static final class_3611 field_15910 = register("water");        // WATER
    public static final class_3611 field_15909 = register("flowing_water"); // FLOWING_WATER
    public static final class_3611 field_15908 = register("lava");         // LAVA
    public static final class_3611 field_15907 = register("flowing_lava"); // FLOWING_LAVA
}
