// Stand-in for Minecraft 1.21.1 ModelPart (class_630): a model part's pivot and rotation (no cuboids drawn).
package net.minecraft;

import org.joml.Quaternionf;

public class class_630 {
    /** pivotX, pivotY, pivotZ (in 1/16 block). */
    public float field_3657, field_3656, field_3655;
    /** pitch, yaw, roll (radians). */
    public float field_3654, field_3675, field_3674;

    public class_630(float pivotX, float pivotY, float pivotZ) {
        this.field_3657 = pivotX;
        this.field_3656 = pivotY;
        this.field_3655 = pivotZ;
    }

    /** rotate: moves the matrices to this part's pivot and rotation. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }
}
