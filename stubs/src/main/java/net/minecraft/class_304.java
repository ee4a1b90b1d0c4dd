// Stand-in for Minecraft 1.21.1 KeyBinding (class_304): a named binding counting presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();
    private static final List<class_304> REGISTERED = new ArrayList<>();
    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        BY_KEY.computeIfAbsent(boundKey, k -> new ArrayList<>()).add(this);
    }

    /** wasPressed: consumes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed: the key is held. */
    public boolean method_1434() { return pressed; }

    public class_3675.class_306 hostBoundKey() { return boundKey; }

    /** onKeyPressed: queue a press on every binding of this key. */
    public static void method_1420(class_3675.class_306 key) {
        // Every binding on the key counts; Minecraft maps each key to one binding.
        for (class_304 b : BY_KEY.getOrDefault(key, List.of())) b.timesPressed++;
    }

    /** setKeyPressed: every binding of this key is held or released. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : BY_KEY.getOrDefault(key, List.of())) b.pressed = pressed;
    }

    /** Host (KeyBindingHelper): adds a mod binding to the client's key list. */
    public static class_304 hostRegister(class_304 binding) {
        if (!REGISTERED.contains(binding)) REGISTERED.add(binding);
        return binding;
    }

    /** Host: the mod bindings registered through KeyBindingHelper, in order. */
    public static List<class_304> hostRegistered() { return Collections.unmodifiableList(REGISTERED); }
}
