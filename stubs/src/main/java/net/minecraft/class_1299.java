// Stand-in for Minecraft 1.21.1 EntityType (class_1299): a registered entity kind with a factory and a size.
package net.minecraft;

import java.util.function.BiFunction;

/**
 * Only these sixteen types are registered, each with just a factory and a hitbox size. The game's
 * types also carry a spawn group, a tracking range and feature flags.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", null, 0.6f, 1.8f);
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1613> field_6137 = register("skeleton", class_1613::new, 0.6f, 1.99f);
    public static final class_1299<class_7260> field_38095 = register("warden", class_7260::new, 0.9f, 2.9f);
    public static final class_1299<class_1646> field_6077 = register("villager", class_1646::new, 0.6f, 1.95f);
    public static final class_1299<class_1430> field_6085 = register("cow", class_1430::new, 0.9f, 1.4f);
    public static final class_1299<class_1472> field_6115 = register("sheep", class_1472::new, 0.9f, 1.3f);
    public static final class_1299<class_1493> field_6055 = register("wolf", class_1493::new, 0.6f, 0.85f);
    public static final class_1299<class_1451> field_16281 = register("cat", class_1451::new, 0.6f, 0.7f);
    public static final class_1299<class_1439> field_6147 = register("iron_golem", class_1439::new, 1.4f, 2.7f);
    public static final class_1299<class_1531> field_6131 = register("armor_stand", class_1531::new, 0.5f, 1.975f);
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25f, 0.25f);
    public static final class_1299<class_1303> field_6044 = register("experience_orb", class_1303::new, 0.5f, 0.5f);
    public static final class_1299<class_1536> field_6103 = register("fishing_bobber", class_1536::new, 0.25f, 0.25f);
    public static final class_1299<class_1667> field_6122 = register("arrow", class_1667::new, 0.5f, 0.5f);
    public static final class_1299<class_1593> field_6078 = register("phantom", class_1593::new, 0.9f, 0.5f);

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final float width, height;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, BiFunction<class_1299<T>, class_1937, T> factory, float w, float h) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory, w, h));
    }

    /** create: a new entity of this type in the world (not yet spawned); null for types without a factory (players). */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }

    public float method_17685() { return width; }

    public float method_17686() { return height; }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }
}
