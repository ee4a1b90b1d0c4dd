// Stand-in for Minecraft 1.21.1 Recipe (class_1860): a crafting recipe read from JSON (ingredient ids and result).
package net.minecraft;

import java.util.List;

public class class_1860 {
    private final List<String> ingredients;
    private final class_2960 result;
    private final int count;

    public class_1860(List<String> ingredients, class_2960 result, int count) {
        this.ingredients = ingredients;
        this.result = result;
        this.count = count;
    }
}
