// Stand-in for Minecraft 1.21.1 PhantomSpawner (class_2910): at night, sleepless players under open sky draw phantoms.
package net.minecraft;

public class class_2910 {
    private int cooldown;

    /** spawn: one check per cooldown; a player's chance grows with TIME_SINCE_REST past 72000 ticks. Returns phantoms spawned. */
    public int method_6445(class_3218 world, boolean spawnMonsters, boolean spawnAnimals) {
        if (!spawnMonsters) return 0;
        if (--cooldown > 0) return 0;
        class_5819 random = world.method_8409();
        cooldown = (60 + random.method_43048(60)) * 20;
        if (world.method_8530()) return 0;
        int spawned = 0;
        for (class_3222 player : world.method_18456()) {
            if (player.method_7325() || !world.method_8311(player.method_24515())) continue;
            int rest = Math.max(1, player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15429)));
            if (random.method_43048(rest) < 72000) continue;
            // One phantom per player; Minecraft spawns a group sized by local difficulty.
            class_1593 phantom = class_1299.field_6078.method_5883(world);
            phantom.method_5814(player.method_23317(), player.method_23318() + 20 + random.method_43048(15), player.method_23321());
            world.method_8649(phantom);
            spawned++;
        }
        return spawned;
    }
}
