// Stand-in for Minecraft 1.21.1 FishingRodItem (class_1787): casts a bobber, or reels the cast one in.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787(class_1792.class_1793 settings) { super(settings); }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 rod = user.method_5998(hand);
        if (user.field_7513 != null) {
            if (!world.field_9236) {
                int wear = user.field_7513.method_6957(rod);
                rod.method_7970(wear, user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            }
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3414.method_47908(class_2960.method_60656("entity.fishing_bobber.retrieve")), class_3419.field_15254, 1f, 0.4f);
        } else {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3414.method_47908(class_2960.method_60656("entity.fishing_bobber.throw")), class_3419.field_15254, 0.5f, 0.4f);
            // Luck and lure are fixed at 0 here, whereas Minecraft derives them from the rod's
            // enchantments.
            if (!world.field_9236) world.method_8649(new class_1536(user, world, 0, 0));
        }
        return class_1271.method_29237(rod, world.field_9236);
    }
}
