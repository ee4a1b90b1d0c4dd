// Stand-in for Minecraft 1.21.1 VillageGossipType (class_4139): kinds of gossip with a weight and a cap.
package net.minecraft;

public enum class_4139 {
    field_18424(-1, 200),   // MINOR_NEGATIVE
    field_18425(-5, 100);   // MAJOR_NEGATIVE

    public final int multiplier, maxValue;

    class_4139(int multiplier, int maxValue) {
        this.multiplier = multiplier;
        this.maxValue = maxValue;
    }
}
