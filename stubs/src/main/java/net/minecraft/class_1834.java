// Stand-in for Minecraft 1.21.1 ToolMaterials (class_1834): tier, durability, speed and attack bonus of tools.
package net.minecraft;

public enum class_1834 {
    field_8922(0, 59, 2f, 0f),     // WOOD
    field_8927(1, 131, 4f, 1f),    // STONE
    field_8923(2, 250, 6f, 2f),    // IRON
    field_8930(3, 1561, 8f, 3f),   // DIAMOND
    field_8929(0, 32, 12f, 0f),    // GOLD
    field_22033(4, 2031, 9f, 4f);  // NETHERITE

    final int tier, durability;
    final float speed, attack;

    class_1834(int tier, int durability, float speed, float attack) {
        this.tier = tier;
        this.durability = durability;
        this.speed = speed;
        this.attack = attack;
    }

    public int method_8025() { return durability; }   // getDurability
    public float method_8027() { return speed; }      // getMiningSpeedMultiplier
    public float method_8028() { return attack; }     // getAttackDamage

    /** Host: whether this tier may harvest a block (needs_stone/iron/diamond_tool tags). */
    public boolean hostTierFits(class_2680 state) {
        if (state.method_26164(class_3481.field_33717)) return tier >= 3;
        if (state.method_26164(class_3481.field_33718)) return tier >= 2;
        if (state.method_26164(class_3481.field_33719)) return tier >= 1;
        return true;
    }
}
