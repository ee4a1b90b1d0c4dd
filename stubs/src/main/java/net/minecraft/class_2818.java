// Stand-in for Minecraft 1.21.1 WorldChunk (class_2818): a 16x16 column of sparse blocks, block entities and light sources.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 {
    private final class_1937 world;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    /** Host: positions of light-emitting blocks with their luminance. */
    final Map<class_2338, Integer> hostLights = new HashMap<>();
    /** Top Y (first Y above the highest non-air block) per column, index (x&15) + (z&15)*16. */
    private final int[] heights = new int[256];

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        java.util.Arrays.fill(heights, world.method_31607());
    }

    public class_2680 method_8320(class_2338 p) {
        class_2680 s = blocks.get(p.method_10063());
        return s != null ? s : class_2246.field_10124.method_9564();
    }

    public class_2586 method_8321(class_2338 p) { return blockEntities.get(p); }

    /** getBlockEntities. */
    public Map<class_2338, class_2586> method_12214() { return blockEntities; }

    /** Host: stores the state, keeps the heightmap and light sources, swaps block entities; returns the old state. */
    public class_2680 hostSet(class_2338 p, class_2680 state) {
        class_2338 key = new class_2338(p.method_10263(), p.method_10264(), p.method_10260());
        class_2680 old = state.method_26215() ? blocks.remove(key.method_10063()) : blocks.put(key.method_10063(), state);
        if (old == null) old = class_2246.field_10124.method_9564();
        int lum = state.method_26213();
        if (lum > 0) hostLights.put(key, lum); else hostLights.remove(key);
        int i = (p.method_10263() & 15) + (p.method_10260() & 15) * 16;
        if (!state.method_26215() && p.method_10264() >= heights[i]) heights[i] = p.method_10264() + 1;
        else if (state.method_26215() && p.method_10264() == heights[i] - 1) {
            int y = p.method_10264();
            while (y > world.method_31607() && method_8320(new class_2338(p.method_10263(), y - 1, p.method_10260())).method_26215()) y--;
            heights[i] = y;
        }
        if (old.method_26204() != state.method_26204()) {
            class_2586 gone = blockEntities.remove(key);
            class_2591<?> type = class_2591.hostFor(state.method_26204());
            if (type != null) {
                class_2586 be = type.method_11032(key);
                blockEntities.put(key, be);
            }
        }
        return old;
    }

    /** Host: the top Y (one above the highest non-air block) of a column in this chunk. */
    public int hostHeight(int x, int z) { return heights[(x & 15) + (z & 15) * 16]; }
}
