// Stand-in for Minecraft 1.21.1 AnvilScreenHandler (class_1706): repairs/combines the left item; costs levels.
package net.minecraft;

public class class_1706 extends class_4861 {
    private class_3915 field_7770;   // levelCost

    public class_1706(int syncId, class_1661 inventory) {
        super(class_3917.field_17335, syncId, inventory);
        this.field_7770 = method_17362(class_3915.method_17403());
    }


    /** updateResult: the left item, repaired by a matching right item; cost grows with the repair. */
    @Override
    public void method_24928() {
        class_1799 left = field_22479.method_5438(0), right = field_22479.method_5438(1);
        field_7770.method_17404(0);
        // Only repairing with a second item of the same kind is handled here; Minecraft also
        // repairs with materials, merges enchantments, renames and adds a prior-work penalty.
        if (left.method_7960() || right.method_7960() || left.method_7909() != right.method_7909() || !left.method_7963()) {
            field_22480.field_5828.set(0, class_1799.field_8037);
            return;
        }
        class_1799 result = left.method_7972();
        int max = left.method_7936();
        int remaining = (max - left.method_7919()) + (max - right.method_7919()) + max * 12 / 100;
        result.method_7974(Math.max(0, max - remaining));
        field_22480.field_5828.set(0, result);
        field_7770.method_17404(1 + (left.method_7919() > 0 ? 1 : 0) + (right.method_7919() > 0 ? 1 : 0));
    }

    @Override
    protected boolean method_24927(class_1657 player, boolean present) {
        return present && field_7770.method_17407() > 0 && (player.method_7337() || player.field_7520 >= field_7770.method_17407());
    }

    @Override
    protected void method_24923(class_1657 player, class_1799 stack) {
        if (!player.method_7337()) player.method_7316(-field_7770.method_17407());
        field_22479.field_5828.set(0, class_1799.field_8037);
        field_22479.field_5828.set(1, class_1799.field_8037);
        field_22480.field_5828.set(0, class_1799.field_8037);
        field_7770.method_17404(0);
    }
}
