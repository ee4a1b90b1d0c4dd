// Stand-in for Minecraft 1.21.1 EquipmentSlot (class_1304): hand and armour slots.
package net.minecraft;

/**
 * Lacks the body slot that Minecraft 1.21.1 has.
 */
public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169 // MAINHAND OFFHAND FEET LEGS CHEST HEAD
}
