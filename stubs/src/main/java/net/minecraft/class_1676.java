// Stand-in for Minecraft 1.21.1 ProjectileEntity (class_1676): an owned entity launched with a velocity.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 field_33399;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner. */
    public void method_7432(class_1297 owner) { this.field_33399 = owner; }

    /** getOwner. */
    public class_1297 method_24921() { return field_33399; }

    /** setVelocity: along (x,y,z) at {@code speed}, scattered by {@code divergence}. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 r = method_59922();
        class_243 dir = new class_243(x, y, z).method_1029();
        // Spread here is Gaussian noise scaled by 0.0075 per axis, unlike Minecraft 1.21.1, which
        // uses triangular noise scaled by 0.0172275 times the divergence.
        dir = new class_243(dir.field_1352 + r.method_43059() * 0.0075 * divergence,
                dir.field_1351 + r.method_43059() * 0.0075 * divergence,
                dir.field_1350 + r.method_43059() * 0.0075 * divergence).method_1021(speed);
        method_18799(dir);
        double flat = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(dir.field_1352, dir.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(dir.field_1351, flat)));
    }

    /** setVelocity from a shooter's pitch/yaw (degrees), adding the shooter's own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw), r = Math.toRadians(pitch + roll);
        method_7485(-Math.sin(y) * Math.cos(p), -Math.sin(r), Math.cos(y) * Math.cos(p), speed, divergence);
        class_243 sv = shooter.method_18798();
        method_18799(method_18798().method_1019(new class_243(sv.field_1352, shooter.method_24828() ? 0 : sv.field_1351, sv.field_1350)));
    }

    /** Host: move one tick along the velocity; the first entity or block on the way is hit. */
    protected void hostFly() {
        class_243 from = method_19538(), vel = method_18798(), to = from.method_1019(vel);
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
        class_1297 struck = hostEntityOnPath(from, to);
        if (struck != null) {
            method_7454(new class_3966(struck));
        } else if (hit instanceof class_3965 bhr && hit.method_17783() == class_239.class_240.field_1332) {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            method_24920(bhr);
        } else {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
        }
    }

    private class_1297 hostEntityOnPath(class_243 from, class_243 to) {
        double len = to.method_1020(from).method_1033();
        class_238 area = method_5829().method_1014(len + 1.0);
        int steps = Math.max(1, (int) Math.ceil(len / 0.25));
        // The owner can be hit only once the projectile is more than five ticks old, unlike
        // Minecraft, which waits until the projectile has left the owner's hitbox.
        for (class_1297 e : method_37908().method_8333(this, area, e -> e instanceof class_1309 && e.method_5805() && (e != field_33399 || field_6012 > 5))) {
            class_238 box = e.method_5829().method_1014(0.3);
            for (int i = 0; i <= steps; i++) {
                class_243 at = from.method_1019(to.method_1020(from).method_1021(i / (double) steps));
                if (box.method_1006(at)) return e;
            }
        }
        return null;
    }

    /** onEntityHit. */
    protected void method_7454(class_3966 hit) {}

    /** onBlockHit. */
    protected void method_24920(class_3965 hit) {}
}
