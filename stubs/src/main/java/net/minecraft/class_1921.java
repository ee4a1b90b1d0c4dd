// Stand-in for Minecraft 1.21.1 RenderLayer (class_1921): a named layer bound to a texture.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<class_2960, class_1921> CUTOUT_NO_CULL = new HashMap<>();
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getEntityCutoutNoCull. */
    public static class_1921 method_23578(class_2960 texture) {
        // Keeps only a name and texture, while vanilla layers also hold a shader and vertex
        // format.
        return CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new class_1921("entity_cutout_no_cull", t));
    }

    public class_2960 hostTexture() { return texture; }

    @Override
    public String toString() { return name + "[" + texture + "]"; }
}
