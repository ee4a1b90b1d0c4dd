// Stand-in for Minecraft 1.21.1 FishingBobberEntity (class_1536): cast bobber; in water a fish bites after a random wait.
package net.minecraft;

public class class_1536 extends class_1676 {
    private int waitTicks, biteTicks, lureReduction;
    private boolean inWater, inGround;
    private class_1297 hooked;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The luck bonus is ignored in this stub, unlike Minecraft, which passes it to the fishing
     * loot roll.
     */
    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        this(class_1299.field_6103, world);
        method_7432(thrower);
        lureReduction = waitTimeReductionTicks;
        method_5814(thrower.method_23317(), thrower.method_23320() - 0.1, thrower.method_23321());
        double p = Math.toRadians(thrower.method_36455()), y = Math.toRadians(thrower.method_36454());
        method_18799(new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)).method_1021(0.6));
        thrower.field_7513 = this;
    }

    /** getPlayerOwner. */
    public class_1657 method_6947() { return method_24921() instanceof class_1657 p ? p : null; }

    public boolean hostBiting() { return biteTicks > 0; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 owner = method_6947();
        if (method_37908().field_9236) return;
        if (owner == null || !owner.method_5805() || owner.method_31481() || method_5739(owner) > 32
                || !(owner.method_6047().method_31574(class_1802.field_8378) || owner.method_6079().method_31574(class_1802.field_8378))) {
            method_31472();
            return;
        }
        if (hooked != null) {
            if (hooked.method_31481()) hooked = null;
            else method_5814(hooked.method_23317(), hooked.method_23318() + hooked.method_17682() * 0.8, hooked.method_23321());
            return;
        }
        if (!inWater && !inGround) {
            hostFly();
            method_18799(method_18798().method_1021(0.92).method_1019(new class_243(0, -0.03, 0)));
            class_2338 pos = method_24515();
            if (method_37908().method_8320(pos).method_26227().method_15767(class_3486.field_15517)) {
                inWater = true;
                method_18799(class_243.field_1353);
                method_5814(method_23317(), pos.method_10264() + 0.9, method_23321());
            }
            return;
        }
        // A bobber stuck in the ground stays until it is reeled in or its owner check fails,
        // unlike Minecraft, which removes it after 1200 ticks.
        if (!inWater) return;
        if (biteTicks > 0) {
            biteTicks--;
        } else if (waitTicks > 0) {
            // The bite starts as soon as the wait ends, skipping Minecraft's stage where a fish
            // swims toward the bobber.
            if (--waitTicks == 0) biteTicks = 20 + method_59922().method_43048(21);
        } else {
            waitTicks = Math.max(1, 100 + method_59922().method_43048(501) - lureReduction);
        }
    }

    @Override
    protected void method_7454(class_3966 hit) { hooked = hit.method_17782(); method_18799(class_243.field_1353); }

    @Override
    protected void method_24920(class_3965 hit) { inGround = true; method_18799(class_243.field_1353); }

    /** use (reel in): returns the rod damage: 5 pulling an entity, 1 with a catch, 2 stuck in the ground, else 0. */
    public int method_6957(class_1799 usedItem) {
        class_1657 owner = method_6947();
        int damage = 0;
        if (!method_37908().field_9236 && owner != null) {
            class_243 toOwner = owner.method_19538().method_1020(method_19538());
            if (hooked != null) {
                hooked.method_18799(hooked.method_18798().method_1019(toOwner.method_1021(0.1)));
                // Always 5 here, unlike Minecraft, which costs 3 when the hooked entity is a
                // dropped item.
                damage = 5;
            } else if (biteTicks > 0) {
                class_1542 fish = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), new class_1799(class_1802.field_8429),
                        toOwner.field_1352 * 0.1, toOwner.field_1351 * 0.1 + Math.sqrt(toOwner.method_1033()) * 0.08, toOwner.field_1350 * 0.1);
                method_37908().method_8649(fish);
                method_37908().method_8649(new class_1303(method_37908(), owner.method_23317(), owner.method_23318() + 0.5, owner.method_23321() + 0.5, 1 + method_59922().method_43048(6)));
                damage = 1;
            }
            if (inGround) damage = 2;
            method_31472();
        }
        return damage;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        class_1657 owner = method_6947();
        if (owner != null && owner.field_7513 == this) owner.field_7513 = null;
        super.method_5650(reason);
    }
}
