// Stand-in for Minecraft 1.21.1 ExperienceOrbEntity (class_1303): experience points collected on touch.
package net.minecraft;

/**
 * Unlike the game's orb, this one never moves toward players or merges, and pickup spends no
 * points on mending repair.
 */
public class class_1303 extends class_1297 {
    private int field_6159;
    private int orbAge;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        this.field_6159 = amount;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798().method_1019(new class_243(0, -0.03, 0));
        method_5784(class_1313.field_6308, v);
        method_18799(method_24828() ? new class_243(v.field_1352 * 0.5, 0, v.field_1350 * 0.5) : v.method_1021(0.98));
        if (!method_37908().field_9236 && ++orbAge >= 6000) method_31472();
    }

    /** onPlayerCollision: a player without pickup cooldown takes all points. */
    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || player.field_7504 != 0) return;
        player.field_7504 = 2;
        player.method_7255(field_6159);
        method_31472();
    }
}
