// Stand-in for Minecraft 1.21.1 PlayerEntityRenderer (class_1007): players, and the first-person arms.
package net.minecraft;

import org.joml.Vector3f;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(slim), 0.5f);
    }

    /** renderRightArm. */
    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        renderArm(matrices, field_4737.field_3401, class_1306.field_6183);
    }

    /** renderLeftArm. */
    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        renderArm(matrices, field_4737.field_27433, class_1306.field_6182);
    }

    /** Records the arm with the scale of the matrix it is drawn with. */
    private void renderArm(class_4587 matrices, class_630 arm, class_1306 side) {
        matrices.method_22903();
        arm.method_22703(matrices);
        Vector3f scale = matrices.method_23760().method_23761().getScale(new Vector3f());
        HostFrame.rec.arms.add(new HostFrame.Arm(side, scale.x, scale.y, scale.z));
        matrices.method_22909();
    }
}
