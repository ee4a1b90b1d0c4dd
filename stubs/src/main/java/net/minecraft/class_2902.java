// Stand-in for Minecraft 1.21.1 Heightmap (class_2902): which top-block rule a height query uses.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13197, // WORLD_SURFACE
        field_13202  // MOTION_BLOCKING
    }
}
