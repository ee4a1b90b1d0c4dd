/*
 * Draws a small textured square attached to the head of other players' models when the client
 * visual toggles are both on and VeinObserverState.eye reports the player's UUID. It returns early
 * on the config flags, then on entity.method_5767() or the observer check, and skips the local
 * player while the camera setting reports first person. Otherwise it pushes the matrix stack,
 * applies the head part's transform plus a fixed offset, and emits four vertices through vertex().
 * It then pops the stack. Every early return comes before the push, so the stack stays balanced.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.joml.Matrix4f;

/** Draws a small eye marker in front of the head of players that are in observer mode. Purely local rendering;
 *  toggleable through the client config. */
public final class VeinOtherMarkers extends class_3887<class_742, class_591<class_742>> {

    private static final class_2960 MARKER = class_2960.method_60655("vein", "textures/misc/marker_eye.png");

    public VeinOtherMarkers(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 entity,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        var cfg = VeinConfig.get();
        if (!cfg.clientVisuals || !cfg.otherPlayerMarkers) return;
        if (entity.method_5767() || !VeinObserverState.eye(entity.method_5667())) return;

        class_310 client = class_310.method_1551();
        if (entity == client.field_1724 && client.field_1690.method_31044().method_31034()) return; // first-person body: no self-cue

        // The push is paired with the pop at the end so the head transform and offset do not leak
        // into layers rendered after this one.
        matrices.method_22903();
        method_17165().field_3398.method_22703(matrices); // follow the head part
        matrices.method_22904(0.0, -0.28, -0.3);          // eye height, just in front of the face

        class_4588 buffer = consumers.getBuffer(class_1921.method_23578(MARKER));
        Matrix4f matrix = matrices.method_23760().method_23761();
        // With s at 0.045 the quad spans 0.09 units each way, centred on the offset point.
        float s = 0.045F; // quad half-size
        // Corners go top-left, top-right, bottom-right, bottom-left, with u and v running 0 to 1
        // so the whole texture maps once across the quad.
        vertex(buffer, matrix, -s, s, 0.0F, 0.0F, light);
        vertex(buffer, matrix, s, s, 1.0F, 0.0F, light);
        vertex(buffer, matrix, s, -s, 1.0F, 1.0F, light);
        vertex(buffer, matrix, -s, -s, 0.0F, 1.0F, light);
        matrices.method_22909();
    }

    private static void vertex(class_4588 buffer, Matrix4f matrix, float x, float y, float u, float v, int light) {
        // Each corner gets the same fixed opaque tint (126, 200, 227), the entity's light value
        // and a normal along negative Z.
        buffer.method_22918(matrix, x, y, 0.0F).method_1336(126, 200, 227, 255).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(0.0F, 0.0F, -1.0F);
    }
}
