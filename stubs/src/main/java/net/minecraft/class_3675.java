// Stand-in for Minecraft 1.21.1 InputUtil (class_3675): keys by GLFW code and translation key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    private static final Map<String, Integer> CODES = new HashMap<>();
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Only letters, digits, F1 to F12 and the keys below get names; Minecraft names every GLFW
        // key, keypad keys included.
        for (char c = 'a'; c <= 'z'; c++) name(String.valueOf(c), 65 + (c - 'a'));
        for (int d = 0; d <= 9; d++) name(String.valueOf(d), 48 + d);
        for (int f = 1; f <= 12; f++) name("f" + f, 289 + f);
        String[] specials = {"space", "apostrophe", "comma", "minus", "period", "slash", "semicolon", "equal",
            "left.bracket", "backslash", "right.bracket", "grave.accent", "escape", "enter", "tab", "backspace",
            "insert", "delete", "right", "left", "down", "up", "page.up", "page.down", "home", "end", "caps.lock",
            "left.shift", "left.control", "left.alt", "right.shift", "right.control", "right.alt"};
        int[] codes = {32, 39, 44, 45, 46, 47, 59, 61, 91, 92, 93, 96, 256, 257, 258, 259, 260, 261, 262, 263, 264,
            265, 266, 267, 268, 269, 280, 340, 341, 342, 344, 345, 346};
        for (int i = 0; i < specials.length; i++) name(specials[i], codes[i]);
    }

    /** UNKNOWN_KEY. */
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    private class_3675() {
    }

    private static void name(String name, int code) {
        CODES.put("key.keyboard." + name, code);
        NAMES.put(code, "key.keyboard." + name);
    }

    /** fromTranslationKey: "key.keyboard.v" -> V; "key.mouse.left/right/middle" -> mouse buttons; else unknown (-1). */
    public static class_306 method_15981(String translationKey) {
        Integer code = CODES.get(translationKey);
        if (code != null) return class_307.field_1668.method_1447(code);
        int mouse = java.util.List.of("key.mouse.left", "key.mouse.right", "key.mouse.middle").indexOf(translationKey);
        // Extra mouse buttons such as "key.mouse.4" come back unknown here; Minecraft resolves
        // them.
        return mouse >= 0 ? class_307.field_1672.method_1447(mouse) : field_16237;
    }

    /** Key. */
    public static final class class_306 {
        private final int code;
        private final String translationKey;

        private class_306(int code, String translationKey) {
            this.code = code;
            this.translationKey = translationKey;
        }

        /** getCode. */
        public int method_1444() { return code; }

        @Override
        public String toString() { return translationKey; }
    }

    /** Type. */
    public enum class_307 {
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672; // MOUSE

        private final Map<Integer, class_306> keys = new HashMap<>();

        /** createFromCode: one shared Key per code. */
        public class_306 method_1447(int code) {
            class_306 key = keys.get(code);
            if (key == null) {
                key = new class_306(code, name(code)); // name() may first initialise class_3675
                keys.put(code, key);
            }
            return key;
        }

        private String name(int code) {
            if (this == field_1672) return code >= 0 && code < 3 ? "key.mouse." + new String[] {"left", "right", "middle"}[code] : "key.mouse." + (code + 1);
            return NAMES.getOrDefault(code, code == -1 ? "key.keyboard.unknown" : "key.keyboard." + code);
        }
    }
}
