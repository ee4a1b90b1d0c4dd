// Stand-in for Minecraft 1.21.1 BedBlock (class_2244): using it tries to sleep.
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_21466;
        // No explosion, occupancy or bed-half checks happen here, unlike the game's bed.
        if (player instanceof class_3222 sp) sp.method_7269(pos).left().ifPresent(r -> sp.method_7353(r.method_19200(), true));
        return class_1269.field_5812;
    }
}
