// Stand-in for Minecraft 1.21.1 SoundInstance (class_1113): a sound to play with its volume, pitch and place.
package net.minecraft;

public interface class_1113 {
    /** getId. */
    class_2960 method_4775();

    /** getCategory. */
    class_3419 method_4774();

    /** getVolume. */
    float method_4781();

    /** getPitch. */
    float method_4782();

    /** getX / getY / getZ. */
    double method_4784();

    double method_4779();

    double method_4778();
}
