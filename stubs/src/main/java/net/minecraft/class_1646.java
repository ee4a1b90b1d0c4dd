// Stand-in for Minecraft 1.21.1 VillagerEntity (class_1646): trades with players and remembers gossip about them.
package net.minecraft;

public class class_1646 extends class_3988 {
    private final class_4136 gossip = new class_4136();

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23719, 0.25);
    }

    public class_4136 method_21651() { return gossip; }

    @Override
    protected void hostFillOffers(class_1916 offers) {
        // Every villager gets these two fixed trades, unlike Minecraft, where offers come from
        // profession and level.
        offers.add(new class_1914(new class_1799(class_1802.field_8861, 20), new class_1799(class_1802.field_8687), 16));
        offers.add(new class_1914(new class_1799(class_1802.field_8687), new class_1799(class_1802.field_8229, 6), 16));
    }

    /** interactMob: start trading with the player. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!method_5805() || method_6109()) return super.method_5992(player, hand);
        if (!method_37908().field_9236) method_8259(player);
        return class_1269.field_5812;
    }
}
