// Stand-in for Minecraft 1.21.1 AnimalEntity (class_1429): breeding by feeding, love mode, babies.
package net.minecraft;

/**
 * Feeding a baby its breeding item does nothing here, because of the zero-age check. Vanilla
 * instead uses up the item to speed up the baby's growth.
 */
public class class_1429 extends class_1296 {
    private int loveTicks;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    /** isBreedingItem. */
    public boolean method_6481(class_1799 stack) { return false; }

    public boolean method_6479() { return loveTicks > 0; }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (method_6481(stack) && method_5618() == 0 && loveTicks == 0) {
            if (!method_37908().field_9236) {
                if (!player.method_7337()) stack.method_7934(1);
                method_6480(player);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    /** lovePlayer: enter love mode for 600 ticks. */
    public void method_6480(class_1657 player) {
        loveTicks = 600;
    }

    @Override
    protected void hostAiTick() {
        super.hostAiTick();
        if (loveTicks <= 0) return;
        loveTicks--;
        for (class_1429 mate : method_37908().method_8390(getClass(), method_5829().method_1014(8.0), a -> a != this && a.method_6479())) {
            if (method_5739(mate) > 2.5) {
                navigation.method_6337(mate.method_23317(), mate.method_23318(), mate.method_23321(), 1.0);
            } else {
                hostBreed(mate);
            }
            return;
        }
    }

    private void hostBreed(class_1429 mate) {
        class_1297 baby = method_5864().method_5883(method_37908());
        if (baby instanceof class_1296 child) child.method_5614(-24000);
        if (baby != null) {
            baby.method_5814(method_23317(), method_23318(), method_23321());
            method_37908().method_8649(baby);
        }
        for (class_1429 parent : new class_1429[] {this, mate}) {
            parent.loveTicks = 0;
            parent.method_5614(6000);
            parent.navigation.method_6340();
        }
        method_37908().method_8649(new class_1303(method_37908(), method_23317(), method_23318(), method_23321(), 1 + method_59922().method_43048(7)));
    }
}
