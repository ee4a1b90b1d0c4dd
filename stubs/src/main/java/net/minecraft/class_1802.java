// Stand-in for Minecraft 1.21.1 Items (class_1802): the vanilla items the mod and the host use, plus one item per block.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    private static <I extends class_1792> I register(String id, I item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }

    private static class_1792 plain(String id) { return register(id, new class_1792(new class_1792.class_1793())); }
    private static class_1792 single(String id) { return register(id, new class_1792(new class_1792.class_1793().method_7889(1))); }
    private static class_1792 food(String id, int nutrition, float saturation, boolean always) {
        return register(id, new class_1792(new class_1792.class_1793().method_19265(new class_4174(nutrition, saturation, always))));
    }
    private static class_1792 armor(String id, class_1304 slot, int durability) {
        return register(id, new class_1738(slot, new class_1792.class_1793().method_7895(durability)));
    }
    private static class_1792.class_1793 tool() { return new class_1792.class_1793(); }

    public static final class_1792 field_8162 = plain("air");                          // AIR
    public static final class_1792 field_8713 = plain("coal");                         // COAL
    public static final class_1792 field_8477 = plain("diamond");                      // DIAMOND
    public static final class_1792 field_33400 = plain("raw_iron");                    // RAW_IRON
    public static final class_1792 field_8606 = plain("bone");                         // BONE
    public static final class_1792 field_8861 = plain("wheat");                        // WHEAT
    public static final class_1792 field_8687 = plain("emerald");                      // EMERALD
    public static final class_1792 field_8107 = plain("arrow");                        // ARROW
    public static final class_1792 field_8469 = plain("glass_bottle");                 // GLASS_BOTTLE
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16))); // BUCKET
    public static final class_1792 field_8103 = register("milk_bucket", new class_1785(new class_1792.class_1793().method_7889(1))); // MILK_BUCKET
    public static final class_1792 field_8288 = single("totem_of_undying");            // TOTEM_OF_UNDYING
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));      // BOW
    /**
     * A plain item here, while the vanilla filled map is its own item type that holds map data.
     */
    public static final class_1792 field_8204 = plain("filled_map");                   // FILLED_MAP
    public static final class_1792 field_8378 = register("fishing_rod", new class_1787(new class_1792.class_1793().method_7895(64))); // FISHING_ROD

    public static final class_1792 field_8229 = food("bread", 5, 6f, false);                     // BREAD
    public static final class_1792 field_8429 = food("cod", 2, 0.4f, false);                     // COD
    public static final class_1792 field_8373 = food("cooked_cod", 5, 6f, false);                // COOKED_COD
    public static final class_1792 field_8046 = food("beef", 3, 1.8f, false);                    // BEEF
    public static final class_1792 field_8176 = food("cooked_beef", 8, 12.8f, false);            // COOKED_BEEF
    public static final class_1792 field_8389 = food("porkchop", 3, 1.8f, false);                // PORKCHOP
    public static final class_1792 field_8261 = food("cooked_porkchop", 8, 12.8f, false);        // COOKED_PORKCHOP
    /**
     * In vanilla, raw chicken may inflict hunger; here it has none.
     */
    public static final class_1792 field_8726 = food("chicken", 2, 1.2f, false);                 // CHICKEN
    public static final class_1792 field_8544 = food("cooked_chicken", 6, 7.2f, false);          // COOKED_CHICKEN
    public static final class_1792 field_8748 = food("mutton", 2, 1.2f, false);                  // MUTTON
    public static final class_1792 field_8347 = food("cooked_mutton", 6, 9.6f, false);           // COOKED_MUTTON
    /**
     * In vanilla, rotten flesh may inflict hunger when eaten; this stub food has no such effect.
     */
    public static final class_1792 field_8511 = food("rotten_flesh", 4, 0.8f, false);            // ROTTEN_FLESH
    /**
     * Chorus fruit is a plain food item here, so eating it does not teleport the eater as it does
     * in vanilla.
     */
    public static final class_1792 field_8233 = food("chorus_fruit", 4, 2.4f, true);             // CHORUS_FRUIT
    /**
     * Both golden apples carry no status effects here, unlike vanilla, where eating them grants
     * regeneration and absorption among others.
     */
    public static final class_1792 field_8463 = food("golden_apple", 4, 9.6f, true);             // GOLDEN_APPLE
    public static final class_1792 field_8367 = food("enchanted_golden_apple", 4, 9.6f, true);   // ENCHANTED_GOLDEN_APPLE

    public static final class_1792 field_8647 = register("wooden_pickaxe", new class_1810(class_1834.field_8922, tool())); // WOODEN_PICKAXE
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1810(class_1834.field_8923, tool()));   // IRON_PICKAXE
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(class_1834.field_8923, tool()));       // IRON_AXE

    public static final class_1792 field_8743 = armor("iron_helmet", class_1304.field_6169, 165);     // IRON_HELMET
    public static final class_1792 field_8833 = armor("elytra", class_1304.field_6174, 432);          // ELYTRA

    public static final class_1792 field_20391 = plain("stone");       // STONE
    public static final class_1792 field_20412 = plain("cobblestone"); // COBBLESTONE
    public static final class_1792 field_8831 = plain("dirt");         // DIRT

    static { // every other block (but air, fluids, portal, filled cauldron) gets a plain item under its own id (the block's asItem)
        class_2248 air = class_2246.field_10124; // makes sure the blocks are registered first
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (block == air || block == class_2246.field_10316 || block == class_2246.field_27097
                    || !block.method_9564().method_26227().method_15769() || class_7923.field_41178.method_10250(id)) continue;
            // A plain item rather than a block item as in vanilla, so using it never places its
            // block.
            register(id.method_12832(), new class_1792(new class_1792.class_1793()));
        }
    }
}
