// Stand-in for Minecraft 1.21.1 PlayerInventory (class_1661): 36 main slots (9 hotbar), 4 armor, 1 offhand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> all = List.of(field_7547, field_7548, field_7544);
    public int field_7545;  // selectedSlot

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public int method_5439() { return 41; }
    @Override public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> l : all) { if (slot < l.size()) return slot >= 0 ? l.get(slot) : class_1799.field_8037; slot -= l.size(); }
        return class_1799.field_8037;
    }
    @Override public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> l : all) { if (slot < l.size()) { if (slot >= 0) l.set(slot, stack); return; } slot -= l.size(); }
    }
    @Override public boolean method_5443(class_1657 player) { return player == field_7546 && player.method_5805(); }

    /** getEmptySlot in main, or -1. */
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /** insertStack: fills matching stacks, then empty slots; the stack shrinks by what fit. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            // Only item types are compared, not components, and the selected slot and offhand are
            // not tried first, unlike Minecraft.
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.method_7947() < s.method_7914() && !s.method_7963()) {
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        }
        while (!stack.method_7960()) {
            int empty = method_7376();
            if (empty < 0) return false;
            class_1799 put = stack.method_7972();
            int n = Math.min(stack.method_7947(), stack.method_7914());
            put.method_7939(n);
            field_7547.set(empty, put);
            stack.method_7934(n);
        }
        return true;
    }

    /** Slots as item id, count and damage. */
    public class_2487 hostWrite() {
        class_2487 nbt = new class_2487();
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (s.method_7960()) continue;
            class_2487 one = new class_2487();
            one.method_10582("id", class_7923.field_41178.method_10221(s.method_7909()).toString());
            one.method_10569("count", s.method_7947());
            one.method_10569("damage", s.method_7919());
            nbt.method_10566(Integer.toString(i), one);
        }
        return nbt;
    }

    public void hostRead(class_2487 nbt) {
        method_5448();
        for (String key : nbt.method_10541()) {
            class_2487 one = nbt.method_10562(key);
            class_1799 s = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(one.method_10558("id"))), one.method_10550("count"));
            if (one.method_10550("damage") > 0) s.method_7974(one.method_10550("damage"));
            method_5447(Integer.parseInt(key), s);
        }
    }
}
