// Stand-in for Minecraft 1.21.1 Recipe (class_1860): a crafting recipe (the host only needs to know it exists).
package net.minecraft;

/**
 * An empty class here; Minecraft's Recipe is an interface.
 */
public class class_1860 {
}
