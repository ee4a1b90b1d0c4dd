// Stand-in for Minecraft 1.21.1 EntityNavigation (class_1408): straight-line walking toward a goal, stepping up one block.
package net.minecraft;

public class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 world;
    private class_243 goal;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
    }

    /** startMovingTo: true when a goal was set. */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.goal = new class_243(x, y, z);
        this.speed = speed;
        // Always true here; Minecraft gives false when no path is found.
        return true;
    }

    /** stop. */
    public void method_6340() { goal = null; }

    /** Host: one step toward the goal (called from the mob's AI tick). */
    public void hostTick() {
        if (goal == null) return;
        class_243 to = goal.method_1020(mob.method_19538());
        double flat = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);
        if (flat < 0.3) { goal = null; return; }
        double step = Math.min(flat, mob.method_45325(class_5134.field_23719) * speed);
        class_243 move = new class_243(to.field_1352 / flat * step, 0, to.field_1350 / flat * step);
        mob.method_36456((float) (Math.toDegrees(Math.atan2(to.field_1350, to.field_1352)) - 90.0));
        class_243 before = mob.method_19538();
        mob.method_5784(class_1313.field_6308, move);
        boolean blocked = mob.method_19538().method_1020(before).method_37268() < step * step * 0.25;
        // step up one block when something is in the way and the space above it is free
        if (blocked && mob.method_24828() && world.method_8587(mob, mob.method_5829().method_989(move.field_1352, 1.05, move.field_1350))) {
            mob.method_5784(class_1313.field_6308, new class_243(0, 1.05, 0));
            mob.method_5784(class_1313.field_6308, move);
        }
    }
}
