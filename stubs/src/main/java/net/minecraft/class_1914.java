// Stand-in for Minecraft 1.21.1 TradeOffer (class_1914): items asked, item sold, uses left.
package net.minecraft;

public class class_1914 {
    private final class_1799 buy, sell;
    private final int maxUses;
    private int uses;

    public class_1914(class_1799 buy, class_1799 sell, int maxUses) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
    }

    public int method_8249() { return uses; }

    public int method_8248() { return maxUses; }

    /** isDisabled: sold out. */
    public boolean method_8255() { return uses >= maxUses; }

    /** use. */
    public void method_8244() { uses++; }
}
