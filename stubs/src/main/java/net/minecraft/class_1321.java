// Stand-in for Minecraft 1.21.1 TameableEntity (class_1321): an animal with an owner and a sitting flag.
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1429 implements class_6025 {
    private UUID owner;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() { return owner != null; }

    /** setOwner: tames this animal for the player. */
    public void method_6170(class_1657 player) { owner = player.method_5667(); }

    @Override
    public class_1309 method_35057() { return owner == null ? null : method_37908().method_18470(owner); }

    public void method_24346(boolean sitting) {
        this.sitting = sitting;
        if (sitting) navigation.method_6340();
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_6181() && player.method_5667().equals(owner) && !method_6481(player.method_5998(hand))) {
            method_24346(!sitting);
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected void hostAiTick() {
        if (sitting) { navigation.method_6340(); return; }
        super.hostAiTick();
        // Never teleports to the owner here; Minecraft does beyond twelve blocks.
        class_1309 o = method_35057();
        // follow the owner when more than 10 blocks away and not fighting
        if (o != null && method_5968() == null && method_5739(o) > 10) navigation.method_6337(o.method_23317(), o.method_23318(), o.method_23321(), 1.0);
    }
}
