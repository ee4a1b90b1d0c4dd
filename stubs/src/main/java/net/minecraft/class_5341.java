// Stand-in for Minecraft 1.21.1 LootCondition (class_5341): a test on a loot roll.
package net.minecraft;

public interface class_5341 {
    boolean hostTest(class_5819 random);

    /** Builder. */
    interface class_210 {
        class_5341 build();
    }
}
