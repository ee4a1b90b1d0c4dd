// Stand-in for Minecraft 1.21.1 BlockEntityType (class_2591): which blocks carry which block entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Instances are always plain block entities; Minecraft builds each type's own subclass.
 */
public class class_2591<T extends class_2586> {
    private static final Map<class_2248, class_2591<?>> BY_BLOCK = new HashMap<>();

    public static final class_2591<class_2586> field_11914 = register("chest", class_2246.field_10034);             // CHEST
    public static final class_2591<class_2586> field_11891 = register("trapped_chest", class_2246.field_10380);    // TRAPPED_CHEST
    public static final class_2591<class_2586> field_16411 = register("barrel", class_2246.field_16328);           // BARREL
    public static final class_2591<class_2586> field_11912 = register("enchanting_table", class_2246.field_10485); // ENCHANTING_TABLE
    public static final class_2591<class_2586> field_37648 = register("sculk_catalyst", class_2246.field_37570);   // SCULK_CATALYST

    private final Set<class_2248> blocks;

    public class_2591(Set<class_2248> blocks) {
        this.blocks = blocks;
        for (class_2248 b : blocks) BY_BLOCK.put(b, this);
    }

    private static class_2591<class_2586> register(String id, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), new class_2591<>(Set.of(blocks)));
    }

    /** instantiate: a fresh block entity of this type. */
    public class_2586 method_11032(class_2338 pos) { return new class_2586(this, pos); }


    /** Host: the type whose blocks include this block, or null. */
    public static class_2591<?> hostFor(class_2248 block) {
        return BY_BLOCK.get(block);
    }
}
