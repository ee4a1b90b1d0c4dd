// Stand-in for Minecraft 1.21.1 Enchantment (class_1887): an enchantment kind (its effects live where it is checked).
package net.minecraft;

public class class_1887 {
    @Override public String toString() { return "Enchantment"; }
}
