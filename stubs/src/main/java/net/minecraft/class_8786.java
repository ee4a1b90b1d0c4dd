// Stand-in for Minecraft 1.21.1 RecipeEntry (class_8786): a recipe with its id.
package net.minecraft;

/**
 * Holds only the id; Minecraft's also carries the recipe.
 */
public record class_8786<T extends class_1860>(class_2960 comp_1932) {}
