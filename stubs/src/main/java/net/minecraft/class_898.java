// Stand-in for Minecraft 1.21.1 EntityRenderDispatcher (class_898): renderers per entity type, built on (re)load.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1007 playerRenderer;

    /** Host reload: fresh renderers (player first); each living renderer fires the feature registration event. */
    public void hostReload() {
        renderers.clear();
        // Only the non-slim player renderer exists here, whereas Minecraft keeps both player
        // models and picks one by skin.
        playerRenderer = new class_1007(new class_5617.class_5618(this), false);
        fire(class_1299.field_6097, playerRenderer);
    }

    /** getRenderer: players share the player renderer; other types get theirs on first use. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        // Unlike Minecraft, which builds every renderer on resource reload, this stub builds
        // renderers lazily, and non-living types get a renderer that draws nothing.
        if (playerRenderer == null) hostReload();
        if (entity instanceof class_742) return (class_897<? super T>) (class_897<?>) playerRenderer;
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> create(entity));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class_897<?> create(class_1297 entity) {
        class_5617.class_5618 context = new class_5617.class_5618(this);
        if (!(entity instanceof class_1309)) return new class_897<>(context);
        class_922 renderer = new class_922<>(context, new class_572<>(), 0.5f);
        fire((class_1299<? extends class_1309>) entity.method_5864(), renderer);
        return renderer;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fire(class_1299<? extends class_1309> type, class_922 renderer) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
            feature -> renderer.method_4046((class_3887) feature), new class_5617.class_5618(this));
    }

    /** render: at the entity's camera-relative position. */
    @SuppressWarnings("unchecked")
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Unlike Minecraft, no shadow, fire or hitbox is drawn here.
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        ((class_897<E>) method_3953(entity)).method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
