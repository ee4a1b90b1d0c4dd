// Stand-in for Minecraft 1.21.1 BlockSoundGroup (class_2498): the sounds and volume/pitch of a kind of block.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = of("stone");  // STONE
    public static final class_2498 field_11547 = of("wood");   // WOOD
    public static final class_2498 field_11535 = of("grass");  // GRASS
    public static final class_2498 field_11529 = of("gravel"); // GRAVEL
    public static final class_2498 field_11526 = of("sand");   // SAND
    public static final class_2498 field_11537 = of("glass");  // GLASS
    public static final class_2498 field_11533 = of("metal");  // METAL
    public static final class_2498 field_11543 = of("wool");   // WOOL
    public static final class_2498 field_37639 = of("sculk");  // SCULK

    private final float volume, pitch;
    /**
     * Only break and step sounds are kept; Minecraft's groups also carry place, hit and fall
     * sounds.
     */
    private final class_3414 breakSound, stepSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
    }

    private static class_2498 of(String kind) { return new class_2498(1f, 1f, sound(kind, "break"), sound(kind, "step")); }

    private static class_3414 sound(String kind, String what) { return class_3414.method_47908(class_2960.method_60656("block." + kind + "." + what)); }

    public float method_10597() { return volume; }          // getVolume
    public float method_10599() { return pitch; }           // getPitch
    public class_3414 method_10595() { return breakSound; } // getBreakSound
    public class_3414 method_10594() { return stepSound; }  // getStepSound
}
