// Stand-in for Minecraft 1.21.1 AnvilBlock (class_2199): using it opens the anvil screen.
package net.minecraft;

public class class_2199 extends class_2248 {
    public class_2199(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Opens without the anvil's block position or the use stat, unlike Minecraft.
        if (world.field_9236) return class_1269.field_5812;
        player.method_17355(new class_747((id, inv, p) -> new class_1706(id, inv), class_2561.method_43471("container.repair")));
        return class_1269.field_21466;
    }
}
