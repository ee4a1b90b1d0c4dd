// Stand-in for Minecraft 1.21.1 LivingEntityRenderer (class_922): poses the model and runs its feature renderers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** model. */
    protected M field_4737;
    /** features. */
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    @Override
    public M method_4038() { return field_4737; }

    /** addFeature. */
    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - yaw));
        matrices.method_22905(-1f, -1f, 1f);
        matrices.method_46416(0f, -1.501f, 0f);
        float age = entity.field_6012 + tickDelta;
        float headPitch = entity.method_36455();
        // Unlike Minecraft, limb swing and head yaw stay zero and the model itself is never drawn;
        // only the feature renderers run.
        field_4737.method_2819(entity, 0f, 0f, age, 0f, headPitch);
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0f, 0f, tickDelta, age, 0f, headPitch);
        }
        matrices.method_22909();
    }
}
