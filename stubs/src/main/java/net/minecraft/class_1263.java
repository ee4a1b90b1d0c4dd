// Stand-in for Minecraft 1.21.1 Inventory (class_1263): numbered item slots.
package net.minecraft;

/**
 * Unlike the game's Inventory, markDirty does nothing by default and canPlayerUse is true for
 * everyone.
 */
public interface class_1263 {
    int method_5439();
    class_1799 method_5438(int slot);
    void method_5447(int slot, class_1799 stack);
    default void method_5431() { }
    default boolean method_5443(class_1657 player) { return true; }

    /** removeStack(slot, amount): splits off up to amount. */
    default class_1799 method_5434(int slot, int amount) {
        class_1799 s = method_5438(slot);
        if (s.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = s.method_7972();
        int n = Math.min(amount, s.method_7947());
        taken.method_7939(n);
        s.method_7934(n);
        if (s.method_7960()) method_5447(slot, class_1799.field_8037);
        method_5431();
        return taken;
    }

    default void method_5448() { for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037); }
}
