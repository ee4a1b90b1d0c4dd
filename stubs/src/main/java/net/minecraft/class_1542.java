// Stand-in for Minecraft 1.21.1 ItemEntity (class_1542): a dropped stack that falls, despawns and is picked up.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private int itemAge;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, world.method_8409().method_43058() * 0.2 - 0.1, 0.2, world.method_8409().method_43058() * 0.2 - 0.1);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_18800(vx, vy, vz);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    /** setToDefaultPickupDelay. */
    public void method_6988() { pickupDelay = 10; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        class_243 v = method_18798().method_1019(new class_243(0, -0.04, 0));
        method_5784(class_1313.field_6308, v);
        // On the ground horizontal speed is halved and vertical speed zeroed, unlike Minecraft,
        // which uses block slipperiness and bounces; nearby stacks never merge here either.
        v = method_24828() ? new class_243(v.field_1352 * 0.5, 0, v.field_1350 * 0.5) : v.method_1021(0.98);
        method_18799(v);
        if (!method_37908().field_9236 && (++itemAge >= 6000 || stack.method_7960())) method_31472();
    }

    /** onPlayerCollision: the player picks the stack up (as much as fits). */
    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay > 0 || stack.method_7960()) return;
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) method_31472();
    }
}
