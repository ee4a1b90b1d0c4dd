// Stand-in for Minecraft 1.21.1 DoorBlock (class_2323): using it opens or closes it.
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2323(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        boolean open = !state.hostOpen();
        world.method_8652(pos, state.hostWithOpen(open), 10);
        // The pitch is fixed at 1 and no game event is emitted, whereas the game randomises the
        // pitch and emits one.
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3414.method_47908(class_2960.method_60656(open ? "block.wooden_door.open" : "block.wooden_door.close")), class_3419.field_15245, 1f, 1f);
        return class_1269.field_5812;
    }
}
