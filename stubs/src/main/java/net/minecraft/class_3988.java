// Stand-in for Minecraft 1.21.1 MerchantEntity (class_3988): a mob with trade offers and a current customer.
package net.minecraft;

public class class_3988 extends class_1296 {
    private class_1657 customer;
    private class_1916 offers;

    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    public void method_8259(class_1657 customer) { this.customer = customer; }

    public class_1657 method_8257() { return customer; }

    /** getOffers: filled on first use. */
    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
            hostFillOffers(offers);
        }
        return offers;
    }

    protected void hostFillOffers(class_1916 offers) {}

    /**
     * Host: the customer takes offer {@code index}: the asked items leave its inventory, the sold item
     * enters it and the offer counts a use. False when not possible.
     */
    public boolean hostTrade(class_1657 player, int index) {
        class_1916 list = method_8264();
        if (player != customer || index < 0 || index >= list.size()) return false;
        class_1914 offer = list.get(index);
        class_1799 buy = offer.hostBuy();
        class_1661 inv = player.method_31548();
        int have = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(buy.method_7909())) have += inv.method_5438(i).method_7947();
        if (offer.method_8255() || have < buy.method_7947()) return false;
        int left = buy.method_7947();
        for (int i = 0; i < inv.method_5439() && left > 0; i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_31574(buy.method_7909())) continue;
            int take = Math.min(left, s.method_7947());
            s.method_7934(take);
            left -= take;
        }
        inv.method_7394(offer.hostSell().method_7972());
        offer.method_8244();
        return true;
    }
}
