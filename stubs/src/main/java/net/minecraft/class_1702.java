// Stand-in for Minecraft 1.21.1 HungerManager (class_1702): food, saturation, exhaustion, regen and starving.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0f;
    private float exhaustion;
    private int foodTimer;

    public int method_7586() { return foodLevel; }
    public void method_7580(int food) { foodLevel = Math.max(0, Math.min(20, food)); }
    public void method_7585(int food, float sat) {
        foodLevel = Math.min(20, foodLevel + food);
        saturation = Math.min(foodLevel, saturation + sat);
    }
    public void method_7583(float amount) { exhaustion = Math.min(40f, exhaustion + amount); }
    public boolean method_7587() { return foodLevel < 20; }

    /** update: exhaustion eats saturation then food; full food heals, empty food starves. */
    public void method_7588(class_1657 player) {
        if (exhaustion > 4f) {
            exhaustion -= 4f;
            if (saturation > 0) saturation = Math.max(0, saturation - 1);
            else foodLevel = Math.max(0, foodLevel - 1);
        }
        // Unlike Minecraft, there is no fast healing from saturation at full food and no check of
        // the natural regeneration game rule.
        if (foodLevel >= 18 && player.method_6032() < player.method_6063()) {
            if (++foodTimer >= 80) { player.method_6025(1f); method_7583(6f); foodTimer = 0; }
        } else if (foodLevel <= 0) {
            // Starving stops at 1 health on every difficulty here, whereas Minecraft's limit
            // depends on difficulty.
            if (++foodTimer >= 80) { if (player.method_6032() > 1f) player.method_5643(player.method_48923().method_48825(), 1f); foodTimer = 0; }
        } else foodTimer = 0;
    }

    public void method_7584(class_2487 nbt) {
        nbt.method_10569("foodLevel", foodLevel);
        nbt.method_10548("foodSaturationLevel", saturation);
        nbt.method_10548("foodExhaustionLevel", exhaustion);
    }

    public void method_7582(class_2487 nbt) {
        if (!nbt.method_10545("foodLevel")) return;
        foodLevel = nbt.method_10550("foodLevel");
        saturation = nbt.method_10583("foodSaturationLevel");
        exhaustion = nbt.method_10583("foodExhaustionLevel");
    }
}
