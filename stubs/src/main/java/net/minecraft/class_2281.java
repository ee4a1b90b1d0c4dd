// Stand-in for Minecraft 1.21.1 ChestBlock (class_2281): using it opens the chest (sound, game event).
package net.minecraft;

public class class_2281 extends class_2248 {
    private final String sound;

    public class_2281(class_4970.class_2251 settings) { this(settings, "block.chest.open"); }

    protected class_2281(class_4970.class_2251 settings, String sound) {
        super(settings);
        this.sound = sound;
    }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3414.method_47908(class_2960.method_60656(sound)), class_3419.field_15245, 0.5f, 1f);
        // Only the sound and the game event happen: no chest screen opens and a blocked lid is not
        // checked, unlike the game.
        world.method_43275(player, class_5712.field_28176, pos.method_46558());
        return class_1269.field_21466;
    }
}
