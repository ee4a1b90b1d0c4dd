// Stand-in for Minecraft 1.21.1 ArmorItem (class_1738): worn in one equipment slot; using it swaps it in.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;

    public class_1738(class_1304 slot, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
    }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This skips the real check that keeps curse-bound armor from being swapped out.
        class_1799 held = user.method_5998(hand), worn = user.method_6118(slot);
        user.method_5673(slot, held.method_7972());
        user.method_6122(hand, worn.method_7972());
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
