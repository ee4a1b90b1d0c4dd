// Stand-in for Minecraft 1.21.1 AbstractSkeletonEntity (class_1547): a hostile that keeps its distance and shoots arrows.
package net.minecraft;

public class class_1547 extends class_1588 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23719, 0.25);
        hostDrop = class_1802.field_8606;
        hostDropMax = 2;
        hostXp = 5;
    }

    @Override
    protected void hostChase(class_1309 t) {
        method_5951(t, 30f, 30f);
        double dist = method_5739(t);
        if (dist > 12) navigation.method_6337(t.method_23317(), t.method_23318(), t.method_23321(), 1.0);
        else navigation.method_6340();
        if (dist <= 15 && attackCooldown == 0) {
            hostShoot(t);
            // The 40-tick rate and the arrow spread of 6 are fixed here, unlike Minecraft, where
            // both depend on difficulty.
            attackCooldown = 40;
        }
    }

    /** shootAt: an arrow aimed a little above the target. */
    protected void hostShoot(class_1309 t) {
        class_1667 arrow = new class_1667(method_37908(), this, new class_1799(class_1802.field_8107), null);
        double dx = t.method_23317() - method_23317(), dz = t.method_23321() - method_23321();
        double dy = (t.method_23318() + t.method_17682() / 3.0) - arrow.method_23318();
        arrow.method_7485(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 6.0f);
        method_37908().method_8649(arrow);
    }
}
