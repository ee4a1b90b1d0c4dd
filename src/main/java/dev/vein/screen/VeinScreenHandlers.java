package dev.vein.screen;

import dev.vein.item.VeinItems;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

/** The Vein panel's screen handler: one ampoule slot and a picker of the Echo Ampoules the player carries. */
public final class VeinScreenHandlers {

    /**
     * Must be registered through register() before open is ever called.
     */
    public static final class_3917<VeinScreenHandler> VEIN = new class_3917<>(VeinScreenHandler::new, class_7699.method_45397());

    private VeinScreenHandlers() {}

    public static void register() {
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("vein", "vein"), VEIN);
    }

    public static void open(class_3222 player) {
        // Each open builds a fresh handler bound to the opening player's inventory.
        player.method_17355(new class_747((syncId, inventory, p) -> new VeinScreenHandler(syncId, inventory),
                class_2561.method_43471("vein.gui.title")));
    }

    public static final class VeinScreenHandler extends class_1703 {
        /** Picker slots at or below this x are parked off-screen. */
        private static final int PARKED = -10000;
        /**
         * Twelve picker slots: three rows of four.
         */
        private static final int VIEWS = 12;

        private final class_1661 inventory;
        private final class_1277 ampoule = new class_1277(1);
        private final class_1277 views = new class_1277(VIEWS);

        public VeinScreenHandler(int syncId, class_1661 inventory) {
            super(VEIN, syncId);
            this.inventory = inventory;
            // Slot 0 is the ampoule slot and accepts only Echo Ampoules. The views come after it
            // at indices 1..VIEWS, which the refresh and click code rely on.
            method_7621(new class_1735(ampoule, 0, 232, 130) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return stack.method_31574(VeinItems.ECHO_AMPOULE);
                }
            });
            // Views start parked and only move when refreshAmpouleViews places them.
            for (int i = 0; i < VIEWS; i++) method_7621(view(i, PARKED, PARKED));
        }

        private class_1735 view(int index, int x, int y) {
            return new class_1735(views, index, x, y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // The picker is display only: nothing can be placed in it and nothing taken
                    // out.
                    return false;
                }

                @Override
                public boolean method_7674(class_1657 player) {
                    return false;
                }
            };
        }

        /** Lists the carried ampoules in the picker slots, shown four to a row while open; returns how many. */
        public int refreshAmpouleViews(boolean open) {
            int count = 0;
            for (int v = 0; v < VIEWS; v++) {
                int source = carried(v);
                // Holds a copy, so the view never shares the real inventory stack.
                views.method_5447(v, source < 0 ? class_1799.field_8037 : inventory.method_5438(source).method_7972());
                if (source >= 0) count++;
                boolean shown = open && source >= 0;
                // Example: view 5 sits at x = 12 + 1*18 = 30 and y = 172 + 1*18 = 190.
                int x = shown ? 12 + (v % 4) * 18 : PARKED;
                int y = shown ? 172 + (v / 4) * 18 : PARKED;
                // v + 1 skips the ampoule slot at index 0.
                class_1735 old = field_7761.get(v + 1);
                // Slot positions are final, so a moved view is a new slot in the same place of the list.
                if (old.field_7873 != x || old.field_7872 != y) {
                    class_1735 slot = view(v, x, y);
                    // Keeps the old slot's field_7874 so the replacement matches the slot it
                    // replaces.
                    slot.field_7874 = old.field_7874;
                    field_7761.set(v + 1, slot);
                }
            }
            return count;
        }

        /** Clicking a listed ampoule moves one of it into the ampoule slot. */
        @Override
        public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
            // Clicks on views never reach the default handling, so view slots cannot be moved by
            // ordinary clicks.
            if (slotIndex > 0 && slotIndex <= VIEWS) {
                int index = carried(slotIndex - 1);
                class_1799 held = ampoule.method_5438(0);
                // Moves nothing when the view has no ampoule behind it or the ampoule slot is
                // full.
                if (index >= 0 && (held.method_7960() || held.method_7947() < held.method_7914())) {
                    class_1799 source = inventory.method_5438(index);
                    // Takes one from the real inventory stack, not from the view copy.
                    source.method_7934(1);
                    if (held.method_7960()) ampoule.method_5447(0, new class_1799(VeinItems.ECHO_AMPOULE));
                    else held.method_7933(1);
                }
                return;
            }
            super.method_7593(slotIndex, button, actionType, player);
        }

        /** Inventory index of the n-th carried Echo Ampoule stack, or -1; both sides list them the same way. */
        private int carried(int n) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                // n counts down once per matching stack; the stack where it hits zero is the n-th
                // one.
                if (inventory.method_5438(i).method_31574(VeinItems.ECHO_AMPOULE) && n-- == 0) return i;
            }
            return -1;
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            // Shift-clicking moves nothing.
            return class_1799.field_8037;
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }

        /** What lies in the ampoule slot goes back to the player. */
        @Override
        public void method_7595(class_1657 player) {
            // Only after the base close runs is the ampoule slot emptied back to the player.
            super.method_7595(player);
            class_1799 left = ampoule.method_5438(0);
            if (!left.method_7960()) {
                ampoule.method_5447(0, class_1799.field_8037);
                player.method_7270(left);
            }
        }

        /** Takes one ampoule: the one in the open panel's slot, else one the player carries. */
        public static boolean tryConsumeFromPlayer(class_3222 player) {
            // The open panel's slot is drawn from before anything in the inventory.
            if (player.field_7512 instanceof VeinScreenHandler handler && !handler.ampoule.method_5438(0).method_7960()) {
                handler.ampoule.method_5438(0).method_7934(1);
                return true;
            }
            class_1263 carried = player.method_31548();
            // Otherwise takes from the first matching stack in inventory order.
            for (int i = 0; i < carried.method_5439(); i++) {
                class_1799 stack = carried.method_5438(i);
                if (stack.method_31574(VeinItems.ECHO_AMPOULE)) {
                    stack.method_7934(1);
                    return true;
                }
            }
            return false;
        }
    }
}
