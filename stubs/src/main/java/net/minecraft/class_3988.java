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
}
