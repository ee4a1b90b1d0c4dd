// Stand-in for Minecraft 1.21.1 ItemStack (class_1799): an item, a count, wear and enchantments.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0); // EMPTY

    private final class_1792 item;
    private int count, damage;
    private class_9304 enchantments = class_9304.field_49385;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int n) { if (this != field_8037) count = n; } // setCount
    public void method_7934(int n) { method_7939(count - n); }           // decrement
    public void method_7933(int n) { method_7939(count + n); }           // increment
    public int method_7914() { return method_7909().hostMaxCount(); }    // getMaxCount
    public boolean method_31574(class_1792 i) { return method_7909() == i; } // isOf
    public boolean method_31573(class_6862<class_1792> tag) { // isIn
        return !method_7960() && tag.hostContains(class_7923.field_41178.method_10221(item));
    }

    /** get(component): the item's value for that component, or null. */
    public <T> T method_57824(class_9331<T> type) { return method_7960() ? null : item.hostComponent(type); }

    // --- wear ---
    public int method_7936() { return method_7909().hostMaxDamage(); }            // getMaxDamage
    public boolean method_7963() { return !method_7960() && method_7936() > 0; }  // isDamageable
    public int method_7919() { return damage; }                                    // getDamage
    public void method_7974(int d) { damage = Math.max(0, Math.min(d, method_7936())); } // setDamage

    /** damage(amount, entity, slot): wears the stack (not for creative players); breaks it at max damage. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || amount <= 0 || entity instanceof class_1657 p && p.method_7337()) return;
        // The raw amount is applied here, whereas Minecraft first lets enchantments such as
        // Unbreaking reduce it.
        method_7974(damage + amount);
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
            entity.method_5783(class_3414.method_47908(class_2960.method_60656("entity.item.break")), 0.8f, 0.8f + entity.method_59922().method_43057() * 0.4f);
        }
    }

    // --- tools ---
    public boolean method_7951(class_2680 state) { return !method_7960() && item.method_7856(state); } // isSuitableFor
    public float method_7924(class_2680 state) { return method_7960() ? 1f : item.method_7865(this, state); } // getMiningSpeedMultiplier

    /** finishUsing: the item decides (LivingEntity.method_6040 calls this). */
    public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }

    // --- enchantments, name ---
    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments = enchantments.hostWith(enchantment, level); } // addEnchantment
    public class_9304 hostEnchantments() { return enchantments; }

    public class_2561 method_7964() { return method_7909().method_7848(); } // getName

    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.damage = damage;
        c.enchantments = enchantments;
        return c;
    }

    public class_1799 method_46651(int n) { class_1799 c = method_7972(); c.method_7939(n); return method_7960() ? field_8037 : c; } // copyWithCount

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
