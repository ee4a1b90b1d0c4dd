// Stand-in for Minecraft 1.21.1 GameOptions (class_315): the client's settings and vanilla keys.
package net.minecraft;

public class class_315 {
    /** hudHidden (F1). */
    public boolean field_1842;
    /** jumpKey (space). */
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
    /** attackKey (left mouse button). */
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    /** inventoryKey (E). */
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    /** togglePerspectiveKey (F5). */
    public final class_304 field_1824 = new class_304("key.togglePerspective", class_3675.class_307.field_1668, 294, "key.categories.misc");
    /** Field of view in degrees (the fov option). */
    public int hostFov = 70;
    private class_5498 perspective = class_5498.field_26664;

    /** getPerspective. */
    public class_5498 method_31044() { return perspective; }

    /** setPerspective. */
    public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
