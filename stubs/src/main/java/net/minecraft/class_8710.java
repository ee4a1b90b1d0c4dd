// Stand-in for Minecraft 1.21.1 CustomPayload (class_8710): a mod network payload with its id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479(); // getId

    record class_9154<T extends class_8710>(class_2960 comp_2242) {}
}
