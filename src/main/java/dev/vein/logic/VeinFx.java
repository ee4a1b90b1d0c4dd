/*
 * Helpers the vein logic calls for player feedback and unlocks: text sent through method_7353,
 * status effects, sounds, particles, advancements and recipes, with ids built in the vein
 * namespace. Each helper guards its own input: zero or negative ticks and null sounds do nothing,
 * and grant and recipe do nothing when method_5682 returns null.
 */
package dev.vein.logic;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8779;

public final class VeinFx {
    private VeinFx() {}

    public static void bar(class_3222 player, String key) {
        player.method_7353(class_2561.method_43471(key), true);
    }

    /**
     * Formats args into the text through method_43469, while the overload without args uses
     * method_43471.
     */
    public static void bar(class_3222 player, String key, Object... args) {
        player.method_7353(class_2561.method_43469(key, args), true);
    }

    /**
     * effect and effectQuiet differ only in their three boolean flags. Both skip ticks <= 0, so a
     * config duration of 0, such as executeSlownessTicks, disables the effect.
     */
    public static void effect(class_3222 player, class_6880<class_1291> effect, int ticks, int amplifier) {
        if (ticks <= 0) return;
        player.method_6092(new class_1293(effect, ticks, amplifier, false, true, true));
    }

    public static void effectQuiet(class_3222 player, class_6880<class_1291> effect, int ticks, int amplifier) {
        if (ticks <= 0) return;
        player.method_6092(new class_1293(effect, ticks, amplifier, true, false, true));
    }

    /**
     * play uses field_15248 at the player's position, while playAt uses field_15251 at the given
     * pos.
     */
    public static void play(class_3222 player, class_3414 sound, float volume, float pitch) {
        if (sound == null) return;
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), sound, class_3419.field_15248, volume, pitch);
    }

    public static void playAt(class_3222 player, class_3414 sound, class_243 pos, float volume, float pitch) {
        if (sound == null) return;
        player.method_37908().method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15251, volume, pitch);
    }

    public static void particles(class_3218 level, class_2394 particle, double x, double y, double z, int count, double spread) {
        // Vertical spread is 60% of spread, so 0.35 gives 0.21 on Y, and the speed is a fixed
        // 0.01.
        level.method_14199(particle, x, y, z, count, spread, spread * 0.6D, spread, 0.01D);
    }

    /**
     * Awards vein:path with the criterion name "code"; an id that isn't found is ignored.
     */
    public static void grant(class_3222 player, String path) {
        if (player.method_5682() == null) return;
        class_8779 advancement = player.method_5682().method_3851().method_12896(class_2960.method_60655("vein", path));
        if (advancement != null) {
            player.method_14236().method_12878(advancement, "code");
        }
    }

    /**
     * Unlocks only when a recipe with id vein:path exists; otherwise the empty Optional does
     * nothing.
     */
    public static void recipe(class_3222 player, String path) {
        if (player.method_5682() == null) return;
        player.method_5682().method_3772().method_8130(class_2960.method_60655("vein", path))
                .ifPresent(recipe -> player.method_7254(List.of(recipe)));
    }

    /**
     * A null sound is false without a registry lookup.
     */
    public static boolean registered(class_3414 sound) {
        return sound != null && class_7923.field_41172.method_10221(sound) != null;
    }
}
