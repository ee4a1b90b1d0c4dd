// Stand-in for Minecraft 1.21.1 MobEntity (class_1308): a living entity with a target, navigation and plain AI.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;
    protected final class_1408 navigation;
    protected int attackCooldown;
    protected class_1792 hostDrop;      // loot item dropped on death (0..hostDropMax of it)
    protected int hostDropMax, hostXp;  // XP only when a player made the kill

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this, world);
    }

    public class_1309 method_5968() { return target; }

    public void method_5980(class_1309 target) { this.target = target; }

    public class_1408 method_5942() { return navigation; }

    /** lookAtEntity: turn toward the entity's eyes, by at most maxYaw/maxPitch degrees. */
    public void method_5951(class_1297 e, float maxYaw, float maxPitch) {
        double dx = e.method_23317() - method_23317(), dz = e.method_23321() - method_23321();
        double dy = e.method_23320() - method_23320();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        method_36456(turn(method_36454(), yaw, maxYaw));
        method_36457(turn(method_36455(), pitch, maxPitch));
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360f + 540f) % 360f - 180f;
        return from + Math.max(-max, Math.min(max, d));
    }

    /** interact: mobs answer through interactMob. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Leads are not handled here, unlike Minecraft.
        return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
    }

    /** interactMob. */
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && method_5805()) hostAiTick();
    }

    /** Whether this mob looks for players on its own (hostile mobs). */
    protected boolean hostSeeksPlayers() { return false; }

    protected void hostAiTick() {
        if (attackCooldown > 0) attackCooldown--;
        if (target != null && !hostCanKeep(target)) target = null;
        if (target == null && hostSeeksPlayers()) target = hostFindPlayer();
        if (target != null) hostChase(target);
        navigation.hostTick();
    }

    private boolean hostCanKeep(class_1309 t) {
        if (!t.method_5805() || t.method_31481() || t.method_37908() != method_37908()) return false;
        if (t instanceof class_1657 p && (p.method_7337() || p.method_7325())) return false;
        return method_5739(t) <= method_45325(class_5134.field_23717);
    }

    /** Nearest survival player within follow range scaled by the player's detection factor (method_18390). */
    protected class_1657 hostFindPlayer() {
        if (!(method_37908() instanceof class_3218 world)) return null;
        double range = method_45325(class_5134.field_23717);
        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_3222 p : world.method_18456()) {
            if (!p.method_5805() || p.method_7337() || p.method_7325()) continue;
            double dist = method_5739(p);
            // No line-of-sight check here; Minecraft's player targeting needs the player visible.
            if (dist <= range * p.method_18390(this) && dist < bestDist) { best = p; bestDist = dist; }
        }
        return best;
    }

    /** Walk to the target and hit it when in reach. */
    protected void hostChase(class_1309 t) {
        method_5951(t, 30f, 30f);
        double reach = method_17681() * 2.0 + t.method_17681();
        if (method_5739(t) > reach) {
            navigation.method_6337(t.method_23317(), t.method_23318(), t.method_23321(), 1.0);
        } else {
            navigation.method_6340();
            if (attackCooldown == 0) { method_6121(t); attackCooldown = 20; }
        }
    }

    /** tryAttack: melee hit with this mob's attack damage. */
    public boolean method_6121(class_1297 t) {
        // Only damage here; Minecraft's tryAttack also applies knockback and enchantment effects.
        return t.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
    }

    /** damage: a mob that fights back turns on whoever hurt it. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean hurt = super.method_5643(source, amount);
        if (hurt && method_5805() && source.method_5529() instanceof class_1309 a && a != this) hostRevenge(a);
        return hurt;
    }

    protected void hostRevenge(class_1309 attacker) {
        if (hostSeeksPlayers()) method_5980(attacker);
        if (this instanceof class_5354 angry) {
            angry.method_29513(attacker.method_5667());
            angry.method_29514(400 + method_59922().method_43048(400));
            method_5980(attacker);
        }
    }

    /** drop: loot and experience. */
    @Override
    protected void method_16080(class_3218 world, class_1282 source) {
        int n = hostDrop == null ? 0 : method_59922().method_43048(hostDropMax + 1);
        if (n > 0) world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), new class_1799(hostDrop, n)));
        // Only a direct player kill gives XP here; Minecraft also counts a recent player hit.
        if (hostXp > 0 && source.method_5529() instanceof class_1657) world.method_8649(new class_1303(world, method_23317(), method_23318(), method_23321(), hostXp));
    }

    /** Sets a base attribute value (host: per-mob defaults). */
    protected void hostBase(class_6880<class_1320> attr, double value) {
        method_5996(attr).method_6192(value);
    }
}
