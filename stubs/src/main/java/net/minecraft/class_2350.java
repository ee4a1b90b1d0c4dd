// Stand-in for Minecraft 1.21.1 Direction (class_2350): the six block faces with their offsets.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), // DOWN
    field_11036(0, 1, 0),  // UP
    field_11043(0, 0, -1), // NORTH
    field_11035(0, 0, 1),  // SOUTH
    field_11039(-1, 0, 0), // WEST
    field_11034(1, 0, 0);  // EAST

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }

    /** getFacing(x, y, z): the face whose offset points most along the vector. */
    public static class_2350 method_10147(double x, double y, double z) {
        // A zero vector gives DOWN here, unlike Minecraft, which gives NORTH.
        class_2350 best = field_11043;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = d.dx * x + d.dy * y + d.dz * z;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }
}
