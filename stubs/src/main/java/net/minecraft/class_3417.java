// Stand-in for Minecraft 1.21.1 SoundEvents (class_3417): the vanilla sounds the mod and the host play.
package net.minecraft;

/**
 * Only these ten sounds exist here; Minecraft's SoundEvents holds every vanilla sound.
 */
public final class class_3417 {
    private class_3417() {}

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> reference(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static final class_6880.class_6883<class_3414> field_14564 = reference("ambient.cave");
    public static final class_3414 field_14566 = register("entity.player.breath");
    public static final class_3414 field_14621 = register("entity.enderman.stare");
    public static final class_3414 field_14914 = register("entity.player.attack.nodamage");
    public static final class_3414 field_15008 = register("entity.villager.no");
    public static final class_3414 field_15016 = register("entity.player.attack.crit");
    public static final class_3414 field_21872 = register("block.bone_block.break");
    public static final class_3414 field_21876 = register("block.bone_block.step");
    public static final class_3414 field_38060 = register("entity.warden.ambient");
    public static final class_3414 field_38068 = register("entity.warden.heartbeat");
}
