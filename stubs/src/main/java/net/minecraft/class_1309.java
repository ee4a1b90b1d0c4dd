// Stand-in for Minecraft 1.21.1 LivingEntity (class_1309): health, effects, attributes, equipment, item use, sleep.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * A reduced living entity: damage gets no armour, enchantment or Resistance reduction, and
 * knockback ignores resistance. Movement in hostTravel is a fixed gravity and friction step.
 * Subclasses add their death handling through method_16080 and hostAfterDeath.
 */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes = new class_5131();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new HashMap<>();
    private float health;
    private float absorption;
    private class_2338 sleepingPos;
    private class_1309 attacker;
    protected boolean fallFlying;
    private class_1268 activeHand = class_1268.field_5808;
    public int field_6008;                                 // timeUntilRegen (invulnerability ticks)
    public int field_6235;                                 // hurtTime
    protected int field_6273;                              // lastAttackedTicks
    protected boolean field_6272;                          // dead
    protected class_1799 field_6277 = class_1799.field_8037;  // activeItemStack
    protected int field_6222;                              // itemUseTimeLeft

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    // --- attributes ---
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.hostInstance(attribute); }
    public double method_45325(class_6880<class_1320> attribute) { return attributes.hostValue(attribute); }

    // --- health ---
    public float method_6032() { return health; }
    public void method_6033(float h) { health = Math.max(0f, Math.min(h, method_6063())); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    /**
     * Only floors the amount at zero, whereas vanilla also caps absorption at the max-absorption
     * attribute.
     */
    public void method_6073(float amount) { absorption = Math.max(0f, amount); }
    public boolean method_29504() { return health <= 0f; }
    @Override public boolean method_5805() { return super.method_5805() && health > 0f; }
    public boolean method_6109() { return false; }

    // --- status effects ---
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && (old.method_5578() > effect.method_5578() || old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584()))
            return false;
        effects.put(effect.method_5579(), effect);
        if (effect.method_5579() == class_1294.field_5898) method_6073(Math.max(absorption, 4 * (effect.method_5578() + 1)));
        return true;
    }
    /**
     * Always sets 0.42 upward, ignoring the jump-strength attribute and the Jump Boost bonus that
     * vanilla applies.
     */
    public void method_6043() { class_243 v = method_18798(); method_18800(v.field_1352, 0.42, v.field_1350); } // jump
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6016(class_6880<class_1291> effect) {
        if (effect == class_1294.field_5898) absorption = 0;
        return effects.remove(effect) != null;
    }
    public boolean method_6012() {
        if (effects.isEmpty()) return false;
        effects.clear();
        absorption = 0;
        return true;
    }
    public Collection<class_1293> method_6026() { return effects.values(); }
    public Map<class_6880<class_1291>, class_1293> method_6088() { return effects; }
    @Override public boolean method_5767() { return super.method_5767() || method_6059(class_1294.field_5905); }

    private void tickEffects() {
        for (var it = effects.values().iterator(); it.hasNext(); ) {
            class_1293 e = it.next();
            class_6880<class_1291> type = e.method_5579();
            if (type == class_1294.field_5924 && field_6012 % Math.max(1, 50 >> e.method_5578()) == 0) method_6025(1f);
            if (type == class_1294.field_5903 && this instanceof class_1657 p) p.method_7322(0.005f * (e.method_5578() + 1));
            if (!e.hostTick()) {
                it.remove();
                if (type == class_1294.field_5898) absorption = 0;
            }
        }
    }

    // --- equipment and hands ---
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    // --- item use ---
    /** setCurrentHand: starts using the stack in that hand. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeHand = hand;
        field_6277 = stack;
        field_6222 = stack.method_7909().method_7881(stack, this);
    }
    public boolean method_6115() { return !field_6277.method_7960(); }
    public void method_6021() { field_6277 = class_1799.field_8037; field_6222 = 0; }

    /** stopUsingItem: released early (bows shoot here). */
    public void method_6075() {
        if (method_6115()) field_6277.method_7909().method_7840(field_6277, method_37908(), this, field_6222);
        method_6021();
    }

    /** consumeItem: finishes the use and puts the result back in the hand. */
    protected void method_6040() {
        if (!method_6115()) return;
        class_1799 result = this.field_6277.method_7910(method_37908(), this);
        if (result != field_6277 || !result.method_7960()) method_6122(activeHand, result);
        method_6021();
    }

    public boolean method_6039() { return method_6115() && field_6277.method_7909().method_7853(field_6277) == class_1839.field_8949; }

    /** eatFood: plain food effects for the foods the host knows; the stack shrinks by one. */
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {
        // The food argument is ignored and effects come only from the fixed item checks below. The
        // stack shrinks even for creative players, unlike vanilla, which leaves their stack alone.
        class_1792 item = stack.method_7909();
        if (!world.field_9236) {
            if (item == class_1802.field_8511 && method_59922().method_43057() < 0.8f) method_6092(new class_1293(class_1294.field_5903, 600, 0));
            if (item == class_1802.field_8463) {
                method_6092(new class_1293(class_1294.field_5924, 100, 1));
                method_6092(new class_1293(class_1294.field_5898, 2400, 0));
            }
            if (item == class_1802.field_8367) {
                method_6092(new class_1293(class_1294.field_5924, 400, 1));
                method_6092(new class_1293(class_1294.field_5898, 2400, 3));
                method_6092(new class_1293(class_1294.field_5918, 6000, 0));
            }
            if (item == class_1802.field_8233) {
                double x = method_23317() + (method_59922().method_43058() - 0.5) * 16, z = method_23321() + (method_59922().method_43058() - 0.5) * 16;
                method_5859(x, method_23318(), z);
            }
        }
        method_5783(hostSound("entity.generic.eat"), 0.5f, 1.0f);
        stack.method_7934(1);
        return stack;
    }

    // --- combat ---
    public void method_6015(class_1309 attacker) { this.attacker = attacker; }

    /** getAttackDistanceScalingFactor: how far others notice this entity (1 = full range). */
    public double method_18390(class_1297 viewer) {
        double f = 1.0;
        if (method_5715()) f *= 0.8;
        // A flat 0.07 for invisibility. Vanilla multiplies 0.7 by the share of armour worn (at
        // least 0.1) and also halves the factor for a matching mob head.
        if (method_5767()) f *= 0.07;
        return f;
    }

    /** takeKnockback away from the (x, z) direction. */
    public void method_6005(double strength, double x, double z) {
        // Strength is never reduced by the knockback-resistance attribute, as it is in vanilla.
        if (strength <= 0) return;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1e-5) return;
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / len * strength, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 - z / len * strength);
        field_6007 = true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_31481() || method_29504() || amount <= 0) return false;
        if (this instanceof class_1657 p && (p.method_7337() || p.method_7325()) && !source.method_5525().equals("outOfWorld")) return false;
        // Any hit during the first half of the cooldown is dropped, whereas vanilla still lets a
        // stronger hit deal the difference.
        if (field_6008 > 10) return false;
        // Any attack with a source entity counts as blocked, without vanilla's check that the
        // attacker is in front.
        boolean blocked = method_6039() && source.method_5529() != null;
        float taken = blocked ? 0f : amount;
        float fromAbsorption = Math.min(absorption, taken);
        absorption -= fromAbsorption;
        method_6033(health - (taken - fromAbsorption));
        field_6008 = 20;
        field_6235 = 10;
        if (source.method_5529() instanceof class_1309 a) attacker = a;
        if (health <= 0f) {
            if (!method_6095(source)) method_6078(source);
        }
        if (!method_29504()) ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, blocked);
        return true;
    }

    /** tryUseTotem: a held totem saves the entity. */
    protected boolean method_6095(class_1282 source) {
        if (source.method_5525().equals("outOfWorld")) return false;
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (stack.method_31574(class_1802.field_8288)) {
                stack.method_7934(1);
                method_6033(1f);
                method_6012();
                method_6092(new class_1293(class_1294.field_5924, 900, 1));
                method_6092(new class_1293(class_1294.field_5898, 100, 1));
                method_6092(new class_1293(class_1294.field_5918, 800, 0));
                method_5783(hostSound("item.totem.use"), 1.0f, 1.0f);
                return true;
            }
        }
        return false;
    }

    /** onDeath: fires AFTER_DEATH; mobs are removed, players wait for respawn. */
    public void method_6078(class_1282 source) {
        if (field_6272) return;
        field_6272 = true;
        method_18400();
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (method_37908() instanceof class_3218 world) method_16080(world, source);
        hostAfterDeath(source);
    }

    /** drop: loot and XP on death (subclasses add theirs). */
    protected void method_16080(class_3218 world, class_1282 source) { }

    /**
     * Removes the entity at once, whereas vanilla keeps it for its 20-tick death animation.
     */
    protected void hostAfterDeath(class_1282 source) { method_5650(class_1297.class_5529.field_26998); }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier) {
        // Uses a fixed 3-block safe distance, while vanilla reads the safe-fall-distance and
        // fall-damage-multiplier attributes.
        int dmg = (int) Math.ceil((fallDistance - 3.0f) * damageMultiplier);
        if (dmg <= 0) return false;
        method_5643(method_48923().method_48827(), dmg);
        return true;
    }

    // --- sleep ---
    public boolean method_6113() { return sleepingPos != null; }
    /** sleep: lies down at the bed; fires START_SLEEPING. */
    public void method_18403(class_2338 pos) {
        sleepingPos = pos;
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18800(0, 0, 0);
        EntitySleepEvents.START_SLEEPING.invoker().onStartSleeping(this, pos);
    }
    /** wakeUp: fires STOP_SLEEPING. */
    public void method_18400() {
        if (sleepingPos == null) return;
        class_2338 pos = sleepingPos;
        sleepingPos = null;
        // Puts the entity back on the bed block itself, while vanilla first looks beside the bed
        // for a wake-up spot.
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5);
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, pos);
    }

    public boolean method_6128() { return fallFlying; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        if (field_6235 > 0) field_6235--;
        field_6273++;
        if (!method_37908().field_9236) tickEffects();
        if (method_6115()) {
            if (method_5998(activeHand) != field_6277) method_6021();
            else if (--field_6222 <= 0) method_6040();
        }
        if (!method_37908().field_9236 && !method_6113() && !(this instanceof class_3222 sp && sp.field_13987 != null && sp.field_13987.hostClient != null)) hostTravel();
        if (fallFlying && (method_24828() || !method_6118(class_1304.field_6174).method_31574(class_1802.field_8833))) fallFlying = false;
    }

    /** Moves by the velocity with gravity and friction (server players with a local client are moved by it instead). */
    protected void hostTravel() {
        class_243 v = method_18798();
        method_5784(class_1313.field_6308, v);
        double friction = method_24828() ? 0.546 : 0.91;
        double vy = method_24828() && v.field_1351 < 0 ? 0 : (method_5740() ? v.field_1351 * 0.91 : (v.field_1351 - 0.08) * 0.98);
        method_18800(v.field_1352 * friction, vy, v.field_1350 * friction);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
        nbt.method_10548("AbsorptionAmount", absorption);
        class_2487 fx = new class_2487();
        for (class_1293 e : effects.values()) {
            class_2960 id = class_7923.field_41174.method_10221(e.method_5579().comp_349());
            if (id == null) continue;
            class_2487 one = new class_2487();
            one.method_10569("Duration", e.method_5584());
            one.method_10569("Amplifier", e.method_5578());
            fx.method_10566(id.toString(), one);
        }
        nbt.method_10566("Effects", fx);
        class_2487 attrs = new class_2487();
        attributes.hostWrite(attrs);
        nbt.method_10566("Attributes", attrs);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Attributes")) attributes.hostRead(nbt.method_10562("Attributes"));
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        absorption = nbt.method_10583("AbsorptionAmount");
        effects.clear();
        class_2487 fx = nbt.method_10562("Effects");
        for (String key : fx.method_10541()) {
            class_1291 effect = class_7923.field_41174.method_10223(class_2960.method_12829(key));
            if (effect == null) continue;
            class_2487 one = fx.method_10562(key);
            method_6092(new class_1293(class_7923.field_41174.method_47983(effect), one.method_10550("Duration"), one.method_10550("Amplifier")));
        }
    }
}
