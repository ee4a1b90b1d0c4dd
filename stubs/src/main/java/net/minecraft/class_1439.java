// Stand-in for Minecraft 1.21.1 IronGolemEntity (class_1439): a strong guardian that angers like a wolf.
package net.minecraft;

import java.util.UUID;

public class class_1439 extends class_1314 implements class_5354 {
    private int angerTime;
    private UUID angryAt;

    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
        // Knockback resistance is left unset here, unlike Minecraft, where the iron golem fully
        // resists knockback.
        hostBase(class_5134.field_23716, 100.0);
        hostBase(class_5134.field_23719, 0.25);
        hostBase(class_5134.field_23721, 15.0);
        method_6033(100.0f);
    }

    @Override public int method_29507() { return angerTime; }
    @Override public void method_29514(int ticks) { angerTime = ticks; }
    @Override public UUID method_29508() { return angryAt; }
    @Override public void method_29513(UUID uuid) { angryAt = uuid; }

    @Override
    protected void hostAiTick() {
        if (method_37908() instanceof class_3218 world) method_29510(world, false);
        super.hostAiTick();
    }
}
