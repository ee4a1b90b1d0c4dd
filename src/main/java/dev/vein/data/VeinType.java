/*
 * Four vein kinds whose ordinal order EYE, BONE, SHADOW, FLESH indexes VeinData's four-slot
 * arrays. Each carries a color int and a lowercase id used for translation and advancement keys.
 */
package dev.vein.data;

import net.minecraft.class_2960;

public enum VeinType {
    EYE("eye", 0xFF7EC8E3), BONE("bone", 0xFFD9D3C7), SHADOW("shadow", 0xFFB388FF), FLESH("flesh", 0xFF8E2430);

    public final String id;
    public final int color;

    VeinType(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public String translationKey() {
        return "vein." + id;
    }

    /**
     * BONE.advancement(3) is built from "vein" and "bone_3".
     */
    public class_2960 advancement(int rank) {
        return class_2960.method_60655("vein", id + "_" + rank);
    }

    public static VeinType byName(String name) {
        if (name == null) return null;
        String key = name.toLowerCase();
        // Input is lowercased before comparing, and null comes back when no id matches.
        for (VeinType type : values()) if (type.id.equals(key)) return type;
        return null;
    }
}
