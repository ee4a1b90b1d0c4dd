// Stand-in for Minecraft 1.21.1 SimpleInventory (class_1277): a plain fixed-size inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners here are Runnables that take no argument, while the game's change listeners receive
 * the inventory.
 */
public class class_1277 implements class_1263 {
    public final class_2371<class_1799> field_5828;
    private final List<Runnable> listeners = new ArrayList<>();

    public class_1277(int size) { this.field_5828 = class_2371.method_10213(size, class_1799.field_8037); }

    @Override public int method_5439() { return field_5828.size(); }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037; }
    @Override public void method_5447(int slot, class_1799 stack) { field_5828.set(slot, stack); method_5431(); }
    /** markDirty: tells the listeners (screen handlers) the contents changed. */
    @Override public void method_5431() { for (Runnable r : listeners) r.run(); }
    public void hostAddListener(Runnable listener) { listeners.add(listener); }
}
