// Stand-in for Minecraft 1.21.1 EntityAttribute (class_1320): an attribute with a default value and bounds.
package net.minecraft;

public class class_1320 {
    private final double fallback, min, max;

    public class_1320(double fallback, double min, double max) { this.fallback = fallback; this.min = min; this.max = max; }

    public double hostDefault() { return fallback; }
    public double hostClamp(double v) { return Math.max(min, Math.min(max, v)); }
}
