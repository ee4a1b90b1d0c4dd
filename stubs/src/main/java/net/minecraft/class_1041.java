// Stand-in for Minecraft 1.21.1 Window (class_1041): a fixed-size scaled window (no GLFW).
package net.minecraft;

public class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * Size is fixed; Minecraft's scaled size follows resizing.
     */
    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /** getScaledWidth. */
    public int method_4486() { return scaledWidth; }

    /** getScaledHeight. */
    public int method_4502() { return scaledHeight; }
}
