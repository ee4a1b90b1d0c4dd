// Stand-in for Minecraft 1.21.1 PlayerEntity (class_1657): inventory, hunger, XP, attack, sleep, screens.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    /** SleepFailureReason. */
    public enum class_1658 {
        /**
         * Each reason has a message here, unlike Minecraft, where NOT_POSSIBLE_HERE and
         * OTHER_PROBLEM give no message.
         */
        field_7528("block.minecraft.bed.no_sleep"),    // NOT_POSSIBLE_HERE
        field_7529("block.minecraft.bed.no_sleep"),    // NOT_POSSIBLE_NOW
        field_7530("block.minecraft.bed.too_far_away"), // TOO_FAR_AWAY
        field_7531("block.minecraft.bed.obstructed"),  // OBSTRUCTED
        field_7532("block.minecraft.bed.occupied"),    // OTHER_PROBLEM
        field_7533("block.minecraft.bed.not_safe");    // NOT_SAFE
        private final String key;
        class_1658(String key) { this.key = key; }
        public class_2561 method_19200() { return class_2561.method_43471(key); }
    }

    private final String name;
    private final class_1661 inventory = new class_1661(this);
    protected class_1702 field_7493 = new class_1702();
    public final class_1723 field_7498;
    public class_1703 field_7512;
    public int field_7520;          // experienceLevel
    public float field_7510;        // experienceProgress
    public int field_7495;          // totalExperience
    public int field_7504;          // experiencePickUpDelay
    private int sleepTimer;
    public boolean hostCreative, hostSpectator;
    public class_1536 field_7513;   // fishHook

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
        method_5996(class_5134.field_23721).method_6192(1.0);
        this.field_7498 = new class_1723(inventory, !world.field_9236, this);
        this.field_7512 = field_7498;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    public String hostName() { return name; }
    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return field_7493; }
    public void method_7322(float exhaustion) { if (!method_7337() && !method_7325()) field_7493.method_7583(exhaustion); }
    public boolean method_7337() { return hostCreative; }
    @Override public boolean method_7325() { return hostSpectator; }
    @Override public class_3419 method_5634() { return class_3419.field_15248; }

    // --- equipment lives in the inventory ---
    @Override public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return inventory.method_7391();
        if (slot == class_1304.field_6171) return inventory.field_7544.get(0);
        int armor = armorIndex(slot);
        return armor >= 0 ? inventory.field_7548.get(armor) : class_1799.field_8037;
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.field_7547.set(inventory.field_7545, stack);
        else if (slot == class_1304.field_6171) inventory.field_7544.set(0, stack);
        else if (armorIndex(slot) >= 0) inventory.field_7548.set(armorIndex(slot), stack);
    }
    private static int armorIndex(class_1304 slot) {
        return slot == class_1304.field_6166 ? 0 : slot == class_1304.field_6172 ? 1 : slot == class_1304.field_6174 ? 2 : slot == class_1304.field_6169 ? 3 : -1;
    }

    /** giveItemStack: into the inventory, the rest dropped at the feet. */
    public boolean method_7270(class_1799 stack) {
        boolean all = inventory.method_7394(stack);
        // Unlike Minecraft, whose method only inserts and leaves the remainder in the stack, this
        // drops the rest and empties the stack.
        if (!stack.method_7960()) method_7328(stack.method_7972(), false);
        stack.method_7939(0);
        return all;
    }

    /** dropItem: spawns an item entity at eye height. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960() || method_37908().field_9236) return null;
        // The retainOwnership flag is ignored, and the item gets random spread instead of
        // Minecraft's throw along the look direction.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    // --- XP ---
    public int method_7349() { return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2; }
    public void method_7255(int xp) {
        field_7510 += (float) xp / method_7349();
        field_7495 = Math.max(0, field_7495 + xp);
        // Falling below 0 adds back a whole level without rescaling to the lower level's size,
        // unlike Minecraft.
        while (field_7510 < 0) { field_7510 += 1; method_7316(-1); if (field_7520 == 0) { field_7510 = Math.max(0, field_7510); break; } }
        while (field_7510 >= 1) { field_7510 = (field_7510 - 1) * method_7349(); method_7316(1); field_7510 /= method_7349(); }
    }
    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
        // Zeroed whenever the level lands on 0, unlike Minecraft, which clears progress and total
        // only when the level would go negative.
        if (field_7520 == 0) { field_7510 = 0; field_7495 = 0; }
    }

    // --- combat ---
    public float method_7279() { return (float) (20.0 / method_45325(class_5134.field_23723)); }
    public float method_7261(float baseTime) { return Math.max(0f, Math.min(1f, (field_6273 + baseTime) / method_7279())); }
    public void method_7350() { field_6273 = 0; }

    private static final class_2960 WEAPON = class_2960.method_60655("minecraft", "base_attack_damage");

    /** The held item's attack bonus as a temporary ATTACK_DAMAGE modifier (as item attribute modifiers do). */
    private void hostHeldWeapon() {
        class_1324 inst = method_5996(class_5134.field_23721);
        double bonus = method_6047().method_7909().hostAttackBonus();
        class_1322 cur = inst.method_6199(WEAPON);
        if (bonus == 0) { if (cur != null) inst.method_6200(WEAPON); }
        else if (cur == null || cur.comp_2449() != bonus) inst.method_26837(new class_1322(WEAPON, bonus, class_1322.class_1323.field_6328));
    }

    /** attack: scaled attack damage, one damage call, knockback, cooldown reset. */
    public void method_7324(class_1297 target) {
        hostHeldWeapon();
        float damage = (float) method_45325(class_5134.field_23721);
        float cooldown = method_7261(0.5f);
        // No critical, sweep or enchantment bonus is applied here, unlike Minecraft's player
        // attack.
        damage *= 0.2f + cooldown * cooldown * 0.8f;
        boolean hit = target.method_5643(method_48923().method_48802(this), damage);
        if (hit) {
            if (target instanceof class_1309 living) {
                double yaw = Math.toRadians(method_36454());
                living.method_6005(0.4 + (method_5624() ? 0.5 : 0), Math.sin(yaw), -Math.cos(yaw));
            }
            method_7322(0.1f);
        }
        method_7350();
    }

    /** getBlockBreakingSpeed: the held item's speed, slowed by fatigue, water and air. */
    public float method_7351(class_2680 state) {
        float speed = inventory.method_7391().method_7924(state);
        class_1293 fatigue = method_6112(class_1294.field_5901);
        // Amplifier 2 gives 0.027 and 3 or more gives 0.0081 here, versus Minecraft's 0.0027 and
        // 0.00081; haste and efficiency are ignored.
        if (fatigue != null) speed *= (float) Math.pow(0.3, Math.min(4, fatigue.method_5578() + 1));
        if (method_5777(class_3486.field_15517)) speed /= 5f;
        if (!method_24828()) speed /= 5f;
        return speed;
    }

    // --- food ---
    /** canConsume: hungry, creative, or food that can always be eaten. */
    public boolean method_7332(boolean ignoreHunger) { return ignoreHunger || method_7337() || field_7493.method_7587(); }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {
        field_7493.method_7585(food.comp_2491(), food.comp_2492());
        return super.method_18866(world, stack, food);
    }

    // --- sleep ---
    public int method_7297() { return sleepTimer; }
    /** wakeUp. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        super.method_18400();
        sleepTimer = skipSleepTimer ? 0 : 100;
    }
    @Override public void method_18403(class_2338 pos) { super.method_18403(pos); sleepTimer = 0; }
    @Override public void method_18400() { method_7358(true, true); }

    // --- gliding ---
    /** checkFallFlying: in mid-air, not yet gliding, out of water, with a usable elytra on the chest, starts gliding. */
    public boolean method_23668() {
        class_1799 chest = method_6118(class_1304.field_6174);
        // Levitation does not block gliding here, unlike Minecraft.
        if (method_24828() || method_6128() || method_5799() || !chest.method_31574(class_1802.field_8833) || chest.method_7919() >= chest.method_7936() - 1) return false;
        method_23669();
        return true;
    }
    /** startFallFlying. */
    public void method_23669() { fallFlying = true; }

    // --- messages and screens (server players implement them) ---
    public void method_7353(class_2561 message, boolean overlay) { }
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    public void method_7346() {
        if (field_7512 != field_7498) field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    @Override
    public void method_5773() {
        hostHeldWeapon();
        super.method_5773();
        if (field_7504 > 0) field_7504--;
        // Drops to 0 at once on waking, unlike Minecraft, which keeps counting to 110 before
        // resetting.
        sleepTimer = method_6113() ? Math.min(sleepTimer + 1, 100) : 0;
        if (!method_37908().field_9236) {
            field_7493.method_7588(this);
            if (!method_7325() && method_5805()) {
                for (class_1297 e : method_37908().method_8333(this, method_5829().method_1009(1.0, 0.5, 1.0), e -> !e.method_31481()))
                    e.method_5694(this);
            }
            if (field_7512 != field_7498 && !field_7512.method_7597(this)) method_7346();
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.hostWrite());
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10548("XpP", field_7510);
        nbt.method_10569("XpTotal", field_7495);
        field_7493.method_7584(nbt);
        nbt.method_10556("Creative", hostCreative);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.hostRead(nbt.method_10562("Inventory"));
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        field_7520 = nbt.method_10550("XpLevel");
        field_7510 = nbt.method_10583("XpP");
        field_7495 = nbt.method_10550("XpTotal");
        field_7493.method_7582(nbt);
        hostCreative = nbt.method_10577("Creative");
    }
}
