// Stand-in for Minecraft 1.21.1 Mouse (class_312): mouse buttons to the open screen or to key bindings.
package net.minecraft;

public class class_312 {
    private final class_310 client;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** onMouseButton: a press clicks the open screen; else the button's bindings are held (action 1, a press queued) or released. */
    public void method_1601(long window, int button, int action, int mods) {
        class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(button);
        if (client.field_1755 != null) {
            // Unlike Minecraft, releases never reach the screen here.
            if (action == 1) client.field_1755.method_25402(client.hostMouseX, client.hostMouseY, button);
            return;
        }
        class_304.method_1416(key, action == 1);
        if (action == 1) class_304.method_1420(key);
    }
}
