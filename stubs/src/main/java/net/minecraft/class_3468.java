// Stand-in for Minecraft 1.21.1 Stats (class_3468): the custom stat type and the stats the host counts.
package net.minecraft;

public final class class_3468 {
    private class_3468() {}
    public static final class_3448<class_2960> field_15419 = new class_3448<>();                      // CUSTOM
    public static final class_2960 field_15429 = class_2960.method_60655("minecraft", "time_since_rest"); // TIME_SINCE_REST
}
