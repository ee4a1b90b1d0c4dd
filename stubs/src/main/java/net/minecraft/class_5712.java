// Stand-in for Minecraft 1.21.1 GameEvent (class_5712): a vibration-carrying event (registered, recorded by the world).
package net.minecraft;

/**
 * Unlike Minecraft's GameEvent, these events carry no notification radius.
 */
public class class_5712 {
    private static class_6880.class_6883<class_5712> register(String path) {
        return class_2378.method_47985(class_7923.field_41171, class_2960.method_60656(path), new class_5712());
    }

    public static final class_6880.class_6883<class_5712> field_28155 = register("entity_damage");
    public static final class_6880.class_6883<class_5712> field_28159 = register("hit_ground");
    public static final class_6880.class_6883<class_5712> field_43308 = register("block_activate");
    public static final class_6880.class_6883<class_5712> field_28176 = register("container_open");
}
