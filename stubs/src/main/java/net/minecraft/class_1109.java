// Stand-in for Minecraft 1.21.1 PositionedSoundInstance (class_1109): a sound event at a place (or the listener).
package net.minecraft;

/**
 * Pitch comes before volume in master's arguments, as in the game. The sound sits at the origin,
 * and this stub keeps no attenuation or relative flag.
 */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final double x, y, z;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
        this.id = sound.method_14833();
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** master: a non-positional MASTER sound (note: pitch before volume). */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.field_15250, volume, pitch, 0, 0, 0);
    }

    @Override public class_2960 method_4775() { return id; }

    @Override public class_3419 method_4774() { return category; }

    @Override public float method_4781() { return volume; }

    @Override public float method_4782() { return pitch; }

    @Override public double method_4784() { return x; }

    @Override public double method_4779() { return y; }

    @Override public double method_4778() { return z; }
}
