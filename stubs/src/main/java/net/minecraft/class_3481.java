// Stand-in for Minecraft 1.21.1 BlockTags (class_3481): vanilla block tags (JSON under data/minecraft/tags/block/).
package net.minecraft;

/**
 * Only these tag keys exist here; Minecraft's BlockTags declares many more, such as logs and
 * leaves.
 */
public final class class_3481 {
    private class_3481() {}

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }

    public static final class_6862<class_2248> field_15481 = of("wool");
    public static final class_6862<class_2248> field_15479 = of("wool_carpets");
    public static final class_6862<class_2248> field_15495 = of("doors");
    public static final class_6862<class_2248> field_15487 = of("trapdoors");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_28993 = of("deepslate_ore_replaceables");
    public static final class_6862<class_2248> field_37399 = of("sculk_replaceable");
    public static final class_6862<class_2248> field_29193 = of("coal_ores");
    public static final class_6862<class_2248> field_28988 = of("iron_ores");
    public static final class_6862<class_2248> field_29195 = of("copper_ores");
    public static final class_6862<class_2248> field_23062 = of("gold_ores");
    public static final class_6862<class_2248> field_28990 = of("redstone_ores");
    public static final class_6862<class_2248> field_28991 = of("lapis_ores");
    public static final class_6862<class_2248> field_28989 = of("diamond_ores");
    public static final class_6862<class_2248> field_29194 = of("emerald_ores");
    // Tool tags the host's mining rules use.
    public static final class_6862<class_2248> field_33713 = of("mineable/axe");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_33717 = of("needs_diamond_tool");
    public static final class_6862<class_2248> field_33718 = of("needs_iron_tool");
    public static final class_6862<class_2248> field_33719 = of("needs_stone_tool");
}
