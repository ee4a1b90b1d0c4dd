// Stand-in for Minecraft 1.21.1 NativeImage (class_1011): an in-memory ABGR pixel grid.
package net.minecraft;

public class class_1011 {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        // Index is y * width + x, so an x past the width reads the next row here; Minecraft's
        // NativeImage throws instead.
        this.pixels = new int[width * height];
    }

    /** getColor (ABGR). */
    public int method_4315(int x, int y) { return pixels[y * width + x]; }

    /** setColor (ABGR). */
    public void method_4305(int x, int y, int color) { pixels[y * width + x] = color; }

    int[] hostPixels() { return pixels.clone(); }
}
