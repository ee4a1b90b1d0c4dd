/*
 * Registers the items and creative tab under the vein namespace and offers two equipment checks.
 * The public item fields stay null until register() runs, so it must be called once during
 * initialization before hasBoneWrap, wearsShade or any other reader touches them.
 */
package dev.vein.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class VeinItems {

    public static class_1792 ECHO_AMPOULE;
    public static class_1792 SHADE_HOOD;
    public static class_1792 BONE_WRAP;
    public static class_1792 INSCRIBED_COAL;

    private VeinItems() {}

    public static void register() {
        ECHO_AMPOULE = register("echo_ampoule", new EchoAmpouleItem(new class_1792.class_1793().method_7889(16)));
        SHADE_HOOD = register("shade_hood", new ShadeHoodItem(new class_1792.class_1793().method_7889(1)));
        BONE_WRAP = register("bone_wrap", new BoneWrapItem(new class_1792.class_1793()));
        // Inscribed Coal stacks to 64 and is registered as fuel with a burn time of 1600 ticks.
        INSCRIBED_COAL = register("inscribed_coal", new InscribedCoalItem(new class_1792.class_1793().method_7889(64)));
        FuelRegistry.INSTANCE.add(INSCRIBED_COAL, 1600);
        // The tab icon is a separate single-stack item, and the tab's entry list adds only the
        // Echo Ampoule.
        class_1792 tabIcon = register("tab_icon", new class_1792(new class_1792.class_1793().method_7889(1)));
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("vein", "main"),
                FabricItemGroup.builder().method_47320(() -> new class_1799(tabIcon))
                        .method_47321(class_2561.method_43471("itemGroup.vein"))
                        .method_47317((ctx, out) -> out.method_45421(ECHO_AMPOULE)).method_47324());
    }

    /**
     * True when the stack from method_6079, or any inventory slot scanned from index 0 up to
     * method_5439, holds a Bone Wrap.
     */
    public static boolean hasBoneWrap(class_1657 p) {
        if (p.method_6079().method_31574(BONE_WRAP)) return true;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            if (p.method_31548().method_5438(i).method_31574(BONE_WRAP)) return true;
        }
        return false;
    }

    /**
     * Only the class_1304.field_6169 slot counts, and a stack in either the sun_shade or
     * sight_helmet item tag qualifies.
     */
    public static boolean wearsShade(class_1657 p) {
        class_1799 head = p.method_6118(class_1304.field_6169);
        return head.method_31573(VeinTags.SUN_SHADE) || head.method_31573(VeinTags.SIGHT_HELMET);
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("vein", path), item);
    }
}
