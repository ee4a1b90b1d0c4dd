// Stand-in for Minecraft 1.21.1 Blocks (class_2246): the vanilla blocks the mod and the host use.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    private static class_4970.class_2251 s(float hardness, class_2498 sounds) { return class_4970.class_2251.method_9637().method_9632(hardness).method_9626(sounds); }
    private static class_4970.class_2251 rock(float hardness) { return s(hardness, class_2498.field_11544).method_29292(); }

    private static <B extends class_2248> B register(String id, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    public static final class_2248 field_10124 = register("air", new class_2248(s(0, class_2498.field_11544).method_9634().method_42327()));        // AIR
    public static final class_2248 field_10340 = register("stone", new class_2248(rock(1.5f).hostDrops("cobblestone")));                       // STONE
    public static final class_2248 field_10219 = register("grass_block", new class_2248(s(0.6f, class_2498.field_11535).hostDrops("dirt")));   // GRASS_BLOCK
    public static final class_2248 field_10566 = register("dirt", new class_2248(s(0.5f, class_2498.field_11529)));                            // DIRT
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(rock(2f)));                                             // COBBLESTONE
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(s(2f, class_2498.field_11547)));                        // OAK_PLANKS
    /**
     * Water and lava are plain class_2248 instances holding a fluid, not the game's fluid block
     * class.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(s(100f, class_2498.field_11544).hostFluid(class_3612.field_15910).method_42327())); // WATER
    public static final class_2248 field_10164 = register("lava", new class_2248(s(100f, class_2498.field_11544).hostFluid(class_3612.field_15908).method_9631(st -> 15).method_42327())); // LAVA
    /**
     * Sand and gravel are plain blocks here, so they never fall, unlike the game's falling blocks.
     */
    public static final class_2248 field_10102 = register("sand", new class_2248(s(0.5f, class_2498.field_11526)));                            // SAND
    public static final class_2248 field_10255 = register("gravel", new class_2248(s(0.6f, class_2498.field_11529)));                          // GRAVEL
    /**
     * hostDrops names one fixed drop, which method_9609 returns as a single item with no Fortune
     * bonus, unlike the game's ore loot tables.
     */
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(rock(3f).hostDrops("raw_iron")));                         // IRON_ORE
    public static final class_2248 field_10418 = register("coal_ore", new class_2248(rock(3f).hostDrops("coal").hostXp(0, 2)));                // COAL_ORE
    public static final class_2248 field_29219 = register("deepslate_coal_ore", new class_2248(rock(4.5f).hostDrops("coal").hostXp(0, 2)));   // DEEPSLATE_COAL_ORE
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(rock(3f).hostDrops("diamond").hostXp(3, 7)));          // DIAMOND_ORE
    public static final class_2248 field_10431 = register("oak_log", new class_2248(s(2f, class_2498.field_11547)));                           // OAK_LOG
    public static final class_2248 field_10336 = register("torch", new class_2248(s(0f, class_2498.field_11547).method_9634().method_9631(st -> 14))); // TORCH
    public static final class_2248 field_10034 = register("chest", new class_2281(s(2.5f, class_2498.field_11547)));                          // CHEST
    public static final class_2248 field_10380 = register("trapped_chest", new class_2281(s(2.5f, class_2498.field_11547)));                  // TRAPPED_CHEST
    public static final class_2248 field_16328 = register("barrel", new class_3708(s(2.5f, class_2498.field_11547)));                         // BARREL
    /**
     * The crafting table, furnace and enchanting table are plain class_2248 instances here, not
     * the game's own block classes that open screens.
     */
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(s(2.5f, class_2498.field_11547)));                  // CRAFTING_TABLE
    public static final class_2248 field_10181 = register("furnace", new class_2248(rock(3.5f)));                                             // FURNACE
    public static final class_2248 field_10149 = register("oak_door", new class_2323(s(3f, class_2498.field_11547)));                         // OAK_DOOR
    public static final class_2248 field_10120 = register("white_bed", new class_2244(s(0.2f, class_2498.field_11543)));                      // WHITE_BED
    public static final class_2248 field_10540 = register("obsidian", new class_2248(rock(50f)));                                             // OBSIDIAN
    public static final class_2248 field_10535 = register("anvil", new class_2199(s(5f, class_2498.field_11533).method_29292()));              // ANVIL
    public static final class_2248 field_10485 = register("enchanting_table", new class_2248(rock(5f).method_9631(st -> 7)));                 // ENCHANTING_TABLE
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(s(0.25f, class_2498.field_11543).method_9634())); // POWDER_SNOW: entities sink in
    public static final class_2248 field_10166 = register("bone_block", new class_2248(rock(2f)));                                            // BONE_BLOCK
    public static final class_2248 field_10593 = register("cauldron", new class_2248(rock(2f)));                                              // CAULDRON
    public static final class_2248 field_27097 = register("water_cauldron", new class_2248(rock(2f).hostDrops("cauldron")));                   // WATER_CAULDRON
    public static final class_2248 field_10316 = register("nether_portal", new class_2248(s(-1f, class_2498.field_11537).method_9634().method_9631(st -> 11).method_42327())); // NETHER_PORTAL
    public static final class_2248 field_10515 = register("netherrack", new class_2248(rock(0.4f)));                                          // NETHERRACK
    public static final class_2248 field_28888 = register("deepslate", new class_2248(rock(3f).hostDrops("cobbled_deepslate")));              // DEEPSLATE
    public static final class_2248 field_29031 = register("cobbled_deepslate", new class_2248(rock(3.5f)));                                   // COBBLED_DEEPSLATE
    public static final class_2248 field_37568 = register("sculk", new class_2248(s(0.2f, class_2498.field_37639)));                          // SCULK
    public static final class_2248 field_37570 = register("sculk_catalyst", new class_2248(s(3f, class_2498.field_37639).method_9631(st -> 6))); // SCULK_CATALYST
}
