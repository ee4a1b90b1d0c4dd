// Stand-in for Minecraft 1.21.1 PersistentProjectileEntity (class_1665): an arrow-like projectile that sticks in blocks.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private class_1799 stack = class_1799.field_8037;
    private double damage = 2.0;
    private boolean inGround, pickup;
    private class_2338 stuckIn;
    private int groundTicks;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
        this.stack = stack.method_7972();
        this.pickup = owner instanceof class_1657 p && !p.method_7337();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround) {
            if (method_37908().method_8320(stuckIn).method_26215()) inGround = false;
            else if (!method_37908().field_9236 && ++groundTicks >= 1200) method_31472();
            if (inGround) return;
        }
        hostFly();
        method_18799(method_18798().method_1021(0.99).method_1019(new class_243(0, -0.05, 0)));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782();
        class_1297 owner = method_24921();
        // No critical bonus, fire or piercing here, unlike Minecraft's arrows.
        float dmg = (float) Math.ceil(method_18798().method_1033() * damage);
        if (!method_37908().field_9236) target.method_5643(method_48923().method_48811(this, owner != null ? owner : this), dmg);
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        inGround = true;
        stuckIn = hit.method_17777();
        groundTicks = 0;
        method_18799(class_243.field_1353);
    }

    /** onPlayerCollision: a stuck arrow shot by a survival player is picked back up. */
    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || !inGround || !pickup) return;
        if (player.method_31548().method_7394(stack.method_7972())) method_31472();
    }
}
