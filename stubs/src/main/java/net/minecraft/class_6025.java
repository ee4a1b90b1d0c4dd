// Stand-in for Minecraft 1.21.1 Tameable (class_6025): something that may have an owner.
package net.minecraft;

public interface class_6025 {
    /** getOwner: the owning entity when it is in the same world, else null. */
    class_1297 method_35057();
}
