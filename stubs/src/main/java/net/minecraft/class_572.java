// Stand-in for Minecraft 1.21.1 BipedEntityModel (class_572): head and arms posed from the entity.
package net.minecraft;

/**
 * Unlike Minecraft's model, only head and arm swing are posed: no legs.
 */
public class class_572<T extends class_1309> extends class_583<T> {
    /** head. */
    public final class_630 field_3398 = new class_630(0f, 0f, 0f);
    /** rightArm, leftArm. */
    public final class_630 field_3401 = new class_630(-5f, 2f, 0f);
    public final class_630 field_27433 = new class_630(5f, 2f, 0f);

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180f);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180f);
        field_3401.field_3654 = (float) Math.cos(limbAngle * 0.6662f + Math.PI) * limbDistance;
        field_27433.field_3654 = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
    }
}
