// Stand-in for Minecraft 1.21.1 ScreenHandler (class_1703): slots, the cursor stack and plain clicking.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3915> properties = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected class_3915 method_17362(class_3915 property) {
        properties.add(property);
        return property;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }

    public abstract boolean method_7597(class_1657 player);
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** onContentChanged: an inventory behind the slots changed. */
    public void method_7609(class_1263 inventory) { }

    /** onClosed: the cursor stack goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) {
            class_1799 c = cursor;
            cursor = class_1799.field_8037;
            player.method_7270(c);
        }
    }

    /** onSlotClick: pickup/place/merge/swap with the cursor, quick move, hotbar swap, throw. */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        if (slotIndex == -999) {
            // The whole cursor stack is thrown whatever the button, whereas Minecraft drops only
            // one item for the right button.
            if (!cursor.method_7960()) { player.method_7328(cursor, true); cursor = class_1799.field_8037; }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        switch (action) {
            case field_7794 -> method_7601(player, slotIndex);
            case field_7791 -> {
                class_1661 inv = player.method_31548();
                if (button < 0 || button >= 9) return;
                class_1799 hot = inv.method_5438(button), here = slot.method_7677();
                if ((here.method_7960() || slot.method_7674(player)) && (hot.method_7960() || slot.method_7680(hot))) {
                    inv.method_5447(button, here);
                    slot.method_7673(hot);
                    if (!here.method_7960()) slot.method_7667(player, here);
                }
            }
            case field_7795 -> {
                if (slot.method_7681() && slot.method_7674(player)) player.method_7328(slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947()), true);
            }
            case field_7790 -> {
                class_1799 here = slot.method_7677();
                if (cursor.method_7960()) {
                    if (here.method_7960() || !slot.method_7674(player)) return;
                    int n = button == 0 ? here.method_7947() : (here.method_7947() + 1) / 2;
                    cursor = slot.method_7671(n);
                    slot.method_7667(player, cursor);
                } else if (here.method_7960()) {
                    if (!slot.method_7680(cursor)) return;
                    int n = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7675(cursor));
                    class_1799 put = cursor.method_7972();
                    put.method_7939(n);
                    cursor.method_7934(n);
                    slot.method_7673(put);
                } else if (here.method_7909() == cursor.method_7909() && slot.method_7680(cursor)) {
                    int n = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7675(here) - here.method_7947());
                    if (n > 0) { here.method_7933(n); cursor.method_7934(n); slot.method_7668(); }
                } else if (slot.method_7680(cursor) && slot.method_7674(player)) {
                    class_1799 c = cursor;
                    cursor = here;
                    slot.method_7673(c);
                }
                if (cursor.method_7960()) cursor = class_1799.field_8037;
            }
            // Clone, quick craft and pickup-all clicks do nothing here, unlike in Minecraft.
            default -> { }
        }
    }
}
