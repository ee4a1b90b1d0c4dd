// Stand-in for Minecraft 1.21.1 LightmapTextureManager (class_765): the 16x16 block/sky light colour table.
package net.minecraft;

public class class_765 {
    private final class_1043 field_4135;
    private class_1011 field_4133;
    private final class_310 field_4137;

    public class_765(class_757 renderer, class_310 client) {
        this.field_4137 = client;
        this.field_4133 = new class_1011(16, 16, false);
        this.field_4135 = new class_1043(field_4133);
    }

    /** update: x = block light, y = sky light; sky dims at night, the Darkness effect dims everything; then upload. */
    public void method_3313(float delta) {
        class_638 world = field_4137.field_1687;
        if (world == null) return;
        float sky = (15 - world.hostAmbientDarkness()) / 15f;
        class_746 player = field_4137.field_1724;
        float dim = player != null && player.method_6059(class_1294.field_38092) ? 0.45f : 1f;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // Gamma, night vision and block light flicker are left out here, unlike Minecraft.
                float s = curve(y) * sky, b = curve(x);
                int r = channel(Math.max(b, s), dim), g = channel(Math.max(b * 0.9f, s), dim), bl = channel(Math.max(b * 0.75f, s), dim);
                field_4133.method_4305(x, y, 0xFF000000 | bl << 16 | g << 8 | r);
            }
        }
        field_4135.method_4524();
    }

    private static float curve(int level) {
        float f = level / 15f;
        return f / (4f - 3f * f);
    }

    private static int channel(float value, float dim) {
        return Math.round((0.04f + 0.96f * value) * dim * 255f);
    }

    /** pack: block and sky light into one int. */
    public static int method_23687(int block, int sky) { return block << 4 | sky << 20; }

    int[] hostPixels() { return field_4135.hostUploaded(); }
}
