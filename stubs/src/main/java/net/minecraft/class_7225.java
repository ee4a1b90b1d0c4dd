// Stand-in for Minecraft 1.21.1 RegistryWrapper (class_7225): only its WrapperLookup type, handed to loot-table events.
package net.minecraft;

public interface class_7225 {
    /** WrapperLookup. */
    interface class_7874 { }
}
