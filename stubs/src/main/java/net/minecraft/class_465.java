// Stand-in for Minecraft 1.21.1 HandledScreen (class_465): a screen over a screen handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    /** backgroundWidth, backgroundHeight. */
    protected int field_2792 = 176, field_2779 = 166;
    /** playerInventoryTitleX, playerInventoryTitleY. */
    protected int field_25269 = 8, field_25270 = 72;
    /** x, y: top-left of the panel. */
    protected int field_2776, field_2800;
    /** handler. */
    protected final T field_2797;
    /** playerInventoryTitle. */
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");
    /** focusedSlot: the slot under the mouse. */
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    /** getScreenHandler. */
    public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** drawBackground. */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground (coordinates relative to the panel): title and inventory label. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, 8, 6, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    /** render: background and widgets, slot counts, then the foreground relative to the panel. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = slotAt(mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        // Draws only counts above one, not the item icons Minecraft draws.
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            if (stack.method_7947() > 1) context.method_51433(field_22793, String.valueOf(stack.method_7947()), slot.field_7873 + 11, slot.field_7872 + 9, 0xFFFFFFFF, true);
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    /** drawMouseoverTooltip: the name of the hovered slot's item. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && !field_2787.method_7677().method_7960()) {
            context.method_51438(field_22793, field_2787.method_7677().method_7964(), mouseX, mouseY);
        }
    }

    /** mouseClicked: widgets first, then a slot click through the interaction manager. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null || field_22787.field_1761 == null) return false;
        // Every click is sent as a pickup. Shift, drag and number-key actions never happen here,
        // unlike Minecraft.
        field_22787.field_1761.method_2906(field_2797.field_7763, field_2797.field_7761.indexOf(slot), button, class_1713.field_7790, field_22787.field_1724);
        return true;
    }

    /** keyPressed: Escape or the inventory key closes. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (field_22787.field_1690.field_1822.hostBoundKey().method_1444() != keyCode) return false;
        method_25419();
        return true;
    }

    /** removed: closes the client handler, and the server's when it is still the same one. */
    @Override
    public void method_25432() {
        class_746 player = field_22787.field_1724;
        if (player == null) return;
        field_2797.method_7595(player);
        player.field_7512 = player.field_7498;
        class_634 net = field_22787.method_1562();
        if (net != null && field_2797.field_7763 != 0 && net.hostServerPlayer.field_7512.field_7763 == field_2797.field_7763) {
            net.hostServerPlayer.method_7346();
        }
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            // Only the 16x16 square counts. Minecraft also takes a one-pixel margin around the
            // slot.
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) return slot;
        }
        return null;
    }
}
