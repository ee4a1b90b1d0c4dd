/*
 * Wraps each call to method_4220 and method_4221 of class_1007 inside method_3219 and method_3216
 * with a scale push before the call and a pop after it. The factor is VeinClientState.armScale.
 * pushScale skips its push when armScale is exactly 1.0, and popScale repeats that test. The pair
 * therefore matches only if armScale returns the same value for both calls. At 1.0 neither hook
 * touches the stack.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class HeldItemRendererMixin {
    /**
     * Descriptor strings used as injection targets. Each must match the target's owner, name and
     * parameter list exactly; with require = 0, a mismatch quietly disables the hooks instead of
     * failing.
     */
    private static final String RIGHT_ARM =
            "Lnet/minecraft/class_1007;"
                    + "method_4220(Lnet/minecraft/class_4587;"
                    + "Lnet/minecraft/class_4597;"
                    + "ILnet/minecraft/class_742;)V";

    /**
     * Same as RIGHT_ARM except for the method name.
     */
    private static final String LEFT_ARM =
            "Lnet/minecraft/class_1007;"
                    + "method_4221(Lnet/minecraft/class_4587;"
                    + "Lnet/minecraft/class_4597;"
                    + "ILnet/minecraft/class_742;)V";

    /**
     * Runs just before the invoke, so the scale applies to the arm drawn by that call.
     */
    @Inject(method = "method_3219", at = @At(value = "INVOKE", target = RIGHT_ARM), require = 0)
    private void vein$beforeRight(
            class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
            float swingProgress, class_1306 arm, CallbackInfo ci) {
        pushScale(matrices);
    }

    /**
     * Shift.AFTER places this hook right after the same invoke, closing the push made by the
     * matching before hook.
     */
    @Inject(method = "method_3219", at = @At(value = "INVOKE", target = RIGHT_ARM, shift = At.Shift.AFTER), require = 0)
    private void vein$afterRight(
            class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
            float swingProgress, class_1306 arm, CallbackInfo ci) {
        popScale(matrices);
    }

    @Inject(method = "method_3219", at = @At(value = "INVOKE", target = LEFT_ARM), require = 0)
    private void vein$beforeLeft(
            class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
            float swingProgress, class_1306 arm, CallbackInfo ci) {
        pushScale(matrices);
    }

    @Inject(method = "method_3219", at = @At(value = "INVOKE", target = LEFT_ARM, shift = At.Shift.AFTER), require = 0)
    private void vein$afterLeft(
            class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress,
            float swingProgress, class_1306 arm, CallbackInfo ci) {
        popScale(matrices);
    }

    /**
     * The method_3216 hooks repeat the same before and after pairing for its two arm calls.
     */
    @Inject(method = "method_3216", at = @At(value = "INVOKE", target = RIGHT_ARM), require = 0)
    private void vein$mapBeforeRight(
            class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm, CallbackInfo ci) {
        pushScale(matrices);
    }

    @Inject(method = "method_3216", at = @At(value = "INVOKE", target = RIGHT_ARM, shift = At.Shift.AFTER), require = 0)
    private void vein$mapAfterRight(
            class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm, CallbackInfo ci) {
        popScale(matrices);
    }

    @Inject(method = "method_3216", at = @At(value = "INVOKE", target = LEFT_ARM), require = 0)
    private void vein$mapBeforeLeft(
            class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm, CallbackInfo ci) {
        pushScale(matrices);
    }

    @Inject(method = "method_3216", at = @At(value = "INVOKE", target = LEFT_ARM, shift = At.Shift.AFTER), require = 0)
    private void vein$mapAfterLeft(
            class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm, CallbackInfo ci) {
        popScale(matrices);
    }

    /**
     * Example: armScale 1.2 gives extra 0.2, so x and z scale by 1.2 and y by 1.11, stretching
     * height by just over half as much as width.
     */
    private static void pushScale(class_4587 matrices) {
        float scale = VeinClientState.armScale();
        if (scale == 1.0f) {
            return;
        }
        // The push comes before the scale so that the pop in popScale restores the exact prior
        // matrix.
        matrices.method_22903();
        float extra = scale - 1.0f;
        matrices.method_22905(scale, 1.0f + extra * 0.55f, scale);
    }

    private static void popScale(class_4587 matrices) {
        // This test must agree with the one in pushScale; a pop without its push, or a push
        // without its pop, would leave the stack unbalanced for the rest of the render.
        if (VeinClientState.armScale() == 1.0f) {
            return;
        }
        matrices.method_22909();
    }
}
