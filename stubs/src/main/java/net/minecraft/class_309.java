// Stand-in for Minecraft 1.21.1 Keyboard (class_309): key events to key bindings or the open screen.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    /** onKey: a press (action 1) goes to the open screen, else queues presses on the key's bindings; releases/repeats do nothing. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        // Minecraft also tracks held and released keys.
        if (action != 1) return;
        if (client.field_1755 != null) {
            client.field_1755.method_25404(key, scancode, modifiers);
            return;
        }
        if (key == 290) client.field_1690.field_1842 = !client.field_1690.field_1842; // F1 hides the HUD
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(key));
    }
}
