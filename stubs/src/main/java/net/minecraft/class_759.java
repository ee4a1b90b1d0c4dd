// Stand-in for Minecraft 1.21.1 HeldItemRenderer (class_759): the first-person hands (empty-hand arm, map arms).
package net.minecraft;

/**
 * Items, maps included, are never drawn here, only arms, unlike Minecraft's HeldItemRenderer.
 */
public class class_759 {
    private final class_310 client;

    public class_759(class_310 client) {
        this.client = client;
    }

    /** renderItem: the main hand's arm when it is empty, the arms holding a map. */
    public void method_3233(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        class_1799 main = player.method_6047();
        // Always the right arm, unlike Minecraft, which follows the player's main-arm setting.
        class_1306 mainArm = class_1306.field_6183;
        matrices.method_22903();
        if (main.method_31574(class_1802.field_8204)) {
            if (player.method_6079().method_7960()) {
                method_3216(matrices, vertexConsumers, light, mainArm);
                method_3216(matrices, vertexConsumers, light, mainArm.method_5928());
            } else {
                method_3216(matrices, vertexConsumers, light, mainArm);
            }
        } else if (main.method_7960() && !player.method_5767()) {
            // Equip and swing progress stay 0 here, so unlike Minecraft the arm never lowers or
            // swings.
            method_3219(matrices, vertexConsumers, light, 0f, 0f, mainArm);
        }
        matrices.method_22909();
    }

    /** renderArmHoldingItem: the bare arm on its side of the view. */
    public void method_3219(class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress, float swingProgress, class_1306 arm) {
        boolean right = arm != class_1306.field_6182;
        float side = right ? 1f : -1f;
        matrices.method_22903();
        matrices.method_46416(side * 0.64f, -0.6f - equipProgress * 0.6f - swingProgress * 0.2f, -0.72f);
        class_1007 renderer = (class_1007) client.method_1561().method_3953(client.field_1724);
        if (right) {
            renderer.method_4220(matrices, vertexConsumers, light, client.field_1724);
        } else {
            renderer.method_4221(matrices, vertexConsumers, light, client.field_1724);
        }
        matrices.method_22909();
    }

    /** renderArm: an arm holding a map. */
    public void method_3216(class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm) {
        boolean right = arm != class_1306.field_6182;
        matrices.method_22903();
        matrices.method_46416(right ? 0.5f : -0.5f, -0.7f, -0.8f);
        class_1007 renderer = (class_1007) client.method_1561().method_3953(client.field_1724);
        if (right) {
            renderer.method_4220(matrices, vertexConsumers, light, client.field_1724);
        } else {
            renderer.method_4221(matrices, vertexConsumers, light, client.field_1724);
        }
        matrices.method_22909();
    }
}
