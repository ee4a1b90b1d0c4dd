/*
 * Registers four key bindings under "category.vein", each taking its key from a config name and
 * falling back to a fixed default code when that name does not resolve.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class VeinKeys {
    public static class_304 eye;
    public static class_304 bone;
    public static class_304 shadow;
    public static class_304 screen;
    private VeinKeys() {
    }

    public static void register() {
        VeinConfig cfg = VeinConfig.get();
        eye = bind("key.vein.eye", cfg.keyEye, 86);          // V
        bone = bind("key.vein.bone", cfg.keyBone, 71);       // G
        shadow = bind("key.vein.shadow", cfg.keyShadow, 67); // C
        screen = bind("key.vein.screen", cfg.keyScreen, 75); // K
    }

    /**
     * Keeps defaultCode when method_15981 throws, returns null, or yields code -1.
     */
    private static class_304 bind(String name, String configured, int defaultCode) {
        int code = defaultCode;
        try {
            class_3675.class_306 parsed = class_3675.method_15981(configured);
            if (parsed != null && parsed.method_1444() != -1) {
                code = parsed.method_1444();
            }
        } catch (RuntimeException ignored) {
            // Keep the default for names that cannot be parsed.
        }
        return KeyBindingHelper.registerKeyBinding(new class_304(
            name, class_3675.class_307.field_1668, code, "category.vein"));
    }
}
