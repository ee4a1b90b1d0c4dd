// Stand-in for Minecraft 1.21.1 MovementType (class_1313): what caused an entity move.
package net.minecraft;

/**
 * Lacks Minecraft's piston and shulker kinds.
 */
public enum class_1313 {
    field_6308, // SELF
    field_6305  // PLAYER
}
