// Stand-in for Minecraft 1.21.1 VillageGossipType (class_4139): kinds of gossip with a cap.
package net.minecraft;

/**
 * Minecraft also has positive and trading gossip kinds.
 */
public enum class_4139 {
    field_18424(200),   // MINOR_NEGATIVE
    field_18425(100);   // MAJOR_NEGATIVE

    public final int maxValue;

    class_4139(int maxValue) {
        this.maxValue = maxValue;
    }
}
