/*
 * Declares the mod's sound events as static constants, each created and registered under the
 * "vein" namespace while the class initializes. The empty public register method exists only so
 * startup code can force that initialization at a chosen moment, before any constant is played.
 */
package dev.vein.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** The mod's sound events, registered under the "vein" namespace. */
public final class VeinSounds {
    /**
     * Static initializers run in declaration order, so these fifteen events enter the registry in
     * this order when the class first loads.
     */
    public static final class_3414 EYE_OPEN = register("eye_open");
    public static final class_3414 EYE_BURN = register("eye_burn");
    public static final class_3414 BONE_SLAM = register("bone_slam");
    public static final class_3414 BONE_EXECUTE = register("bone_execute");
    public static final class_3414 BONE_CREAK = register("bone_creak");
    public static final class_3414 SHADOW_BLINK = register("shadow_blink");
    public static final class_3414 FLESH_SURGE = register("flesh_surge");
    public static final class_3414 SURGE_BONE = register("surge_bone");
    public static final class_3414 RANK_UP = register("rank_up");
    public static final class_3414 HALLUCINATE = register("hallucinate");
    public static final class_3414 PULSE_WET = register("pulse_wet");
    public static final class_3414 VEIN_DRIP = register("vein_drip");
    public static final class_3414 MIRROR_BREATH = register("mirror_breath");
    public static final class_3414 SHADE_BREATH = register("shade_breath");
    public static final class_3414 HEAT_FLICKER = register("heat_flicker");

    private VeinSounds() {}

    /** Calling this loads the class, which registers every field above once. */
    public static void register() {
    }

    /**
     * Builds the id vein:path, wraps it in a sound event and registers it. The registry returns
     * the registered value, so each field holds the same instance the registry does.
     */
    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("vein", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
