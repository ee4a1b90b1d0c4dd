// Stand-in for Minecraft 1.21.1 BowItem (class_1753): drawn while used; releasing shoots an arrow.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 bow = user.method_5998(hand);
        if (!user.method_7337() && arrows(user).method_7960()) return class_1271.method_22431(bow);
        user.method_6019(hand);
        return class_1271.method_22428(bow);
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }

    /** getPullProgress: 0..1 over one second of drawing. */
    public static float method_7722(int useTicks) {
        float f = useTicks / 20f;
        return Math.min(1f, (f * f + f * 2f) / 3f);
    }

    @Override public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) return;
        float pull = method_7722(method_7881(stack, user) - remainingUseTicks);
        class_1799 ammo = arrows(player);
        if (pull < 0.1f || ammo.method_7960() && !player.method_7337()) return;
        if (!world.field_9236) {
            class_1667 arrow = new class_1667(world, player, ammo.method_7960() ? new class_1799(class_1802.field_8107) : ammo.method_46651(1), stack);
            // Unlike Minecraft's bow, the arrow is never made critical at full draw and no
            // enchantment effects apply.
            arrow.method_24919(player, player.method_36455(), player.method_36454(), 0f, pull * 3f, 1f);
            world.method_8649(arrow);
            stack.method_7970(1, player, player.method_6079() == stack ? class_1304.field_6171 : class_1304.field_6173);
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3414.method_47908(class_2960.method_60656("entity.arrow.shoot")), class_3419.field_15248, 1f, 1f / (world.method_8409().method_43057() * 0.4f + 1.2f) + pull * 0.5f);
        if (!player.method_7337()) ammo.method_7934(1);
    }

    /** The first arrow stack in the player's hands or inventory (EMPTY if none). */
    private static class_1799 arrows(class_1657 player) {
        // Only this one item counts as ammo here, whereas Minecraft accepts any item in its arrows
        // tag.
        if (player.method_6079().method_31574(class_1802.field_8107)) return player.method_6079();
        if (player.method_6047().method_31574(class_1802.field_8107)) return player.method_6047();
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(class_1802.field_8107)) return inv.method_5438(i);
        return class_1799.field_8037;
    }
}
