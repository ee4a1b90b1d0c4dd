// Stand-in for Minecraft 1.21.1 ParticleTypes (class_2398): the vanilla particle types the mod and the host spawn.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    /**
     * These simple types carry no always-show flag or codecs, unlike the game's particle types.
     */
    private static class_2400 simple(String path) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(path), new class_2400());
    }

    public static final class_2396<class_2388> field_11217 =
            class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("block"), new class_2396<class_2388>() {});
    public static final class_2400 field_11205 = simple("cloud");
    public static final class_2400 field_11209 = simple("crit");
    public static final class_2400 field_11251 = simple("smoke");
    public static final class_2400 field_11237 = simple("large_smoke");
    public static final class_2400 field_18306 = simple("falling_water");
    public static final class_2400 field_22247 = simple("soul_fire_flame");
    public static final class_2400 field_23114 = simple("soul");
    public static final class_2400 field_38002 = simple("sculk_soul");
}
