// Stand-in for Minecraft 1.21.1 SoundManager (class_1144): no audio; it records what was played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    /** A played sound. */
    public record Played(class_2960 id, class_3419 category, float volume, float pitch, double x, double y, double z) {}

    /** Sounds played since the last rendered frame. */
    public final List<Played> hostPlayed = new ArrayList<>();

    /** play. */
    public void method_4873(class_1113 sound) {
        hostPlayed.add(new Played(sound.method_4775(), sound.method_4774(), sound.method_4781(), sound.method_4782(),
            sound.method_4784(), sound.method_4779(), sound.method_4778()));
    }

    List<Played> hostTake() {
        List<Played> out = List.copyOf(hostPlayed);
        hostPlayed.clear();
        return out;
    }
}
