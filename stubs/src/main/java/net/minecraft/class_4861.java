// Stand-in for Minecraft 1.21.1 ForgingScreenHandler (class_4861): two inputs, one result, the player's inventory.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected final class_1277 field_22480 = new class_1277(1);  // output
    protected final class_1277 field_22479 = new class_1277(2);  // input
    protected final class_1657 field_22482;                       // player

    protected class_4861(class_3917<?> type, int syncId, class_1661 inventory) {
        super(type, syncId);
        this.field_22482 = inventory.field_7546;
        field_22479.hostAddListener(() -> method_7609(field_22479));
        method_7621(new class_1735(field_22479, 0, 27, 47));
        method_7621(new class_1735(field_22479, 1, 76, 47));
        method_7621(new class_1735(field_22480, 0, 134, 47) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public boolean method_7674(class_1657 player) { return method_24927(player, method_7681()); }
            @Override public void method_7667(class_1657 player, class_1799 stack) { method_24923(player, stack); }
        });
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, 9 + i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
    }

    /** updateResult. */
    public abstract void method_24928();
    /** canTakeOutput. */
    protected abstract boolean method_24927(class_1657 player, boolean present);
    /** onTakeOutput. */
    protected abstract void method_24923(class_1657 player, class_1799 stack);

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        if (inventory == field_22479) method_24928();
    }

    /**
     * Checks only that the player is alive, where Minecraft also requires the block to remain and
     * the player to stay close.
     */
    @Override public boolean method_7597(class_1657 player) { return player.method_5805(); }

    /** quickMove: result or inputs into the player inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Handles only the inputs and the result, giving the stack to the player; shift-clicking
        // an inventory slot yields empty here, while Minecraft moves it into an input.
        if (index < 0 || index > 2) return class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681() || !slot.method_7674(player)) return class_1799.field_8037;
        class_1799 stack = slot.method_7671(slot.method_7677().method_7947());
        if (index == 2) method_24923(player, stack);
        player.method_7270(stack.method_7972());
        return stack;
    }

    /** onClosed: inputs go back to the player. */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int i = 0; i < 2; i++) {
            class_1799 s = field_22479.method_5438(i);
            if (!s.method_7960()) { field_22479.field_5828.set(i, class_1799.field_8037); player.method_7270(s); }
        }
    }
}
