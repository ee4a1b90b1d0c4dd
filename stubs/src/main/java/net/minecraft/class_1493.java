// Stand-in for Minecraft 1.21.1 WolfEntity (class_1493): tamed with bones, angers at players who wrong it.
package net.minecraft;

import java.util.UUID;

public class class_1493 extends class_1321 implements class_5354 {
    private int angerTime;
    private UUID angryAt;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23716, 8.0);
        hostBase(class_5134.field_23719, 0.3);
        hostBase(class_5134.field_23721, 4.0);
        method_6033(8.0f);
    }

    @Override public int method_29507() { return angerTime; }
    @Override public void method_29514(int ticks) { angerTime = ticks; }
    @Override public UUID method_29508() { return angryAt; }
    @Override public void method_29513(UUID uuid) { angryAt = uuid; }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!method_6181() && angerTime <= 0 && stack.method_31574(class_1802.field_8606)) {
            if (!method_37908().field_9236) {
                if (!player.method_7337()) stack.method_7934(1);
                method_58169(player);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    /** tryTame: one chance in three to become the player's. */
    public void method_58169(class_1657 player) {
        // Neither outcome sends an entity status here, unlike Minecraft, which shows heart
        // particles on success and smoke particles on failure.
        if (method_59922().method_43048(3) == 0) {
            method_6170(player);
            navigation.method_6340();
            method_5980(null);
            method_24346(true);
        }
    }

    @Override
    protected void hostAiTick() {
        if (method_37908() instanceof class_3218 world) method_29510(world, false);
        super.hostAiTick();
    }
}
