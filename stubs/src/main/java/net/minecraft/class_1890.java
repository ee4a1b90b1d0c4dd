// Stand-in for Minecraft 1.21.1 EnchantmentHelper (class_1890): reads a stack's enchantments.
package net.minecraft;

public final class class_1890 {
    private class_1890() {}

    /** getEnchantments(stack). */
    public static class_9304 method_57532(class_1799 stack) { return stack.hostEnchantments(); }
}
