// Stand-in for Minecraft 1.21.1 Raid (class_3765): a raid around a centre in a server world.
package net.minecraft;

public class class_3765 {
    private final class_2338 center;

    public class_3765(int id, class_2338 center) {
        this.center = center;
    }

    public class_2338 method_16495() { return center; } // getCenter
}
