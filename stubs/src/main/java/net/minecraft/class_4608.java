// Stand-in for Minecraft 1.21.1 OverlayTexture (class_4608): packed overlay UVs.
package net.minecraft;

public class class_4608 {
    /** DEFAULT_UV: u 0, v 10 packed as u | v << 16. */
    public static final int field_21444 = 10 << 16;
}
