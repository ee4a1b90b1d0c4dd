/*
 * Adjusts two class_757 render hooks from VeinClientState. The Double result of method_3196 is
 * shifted by boneFovShift when clientVisuals is on and BONE visual is at least 3. At the tail of
 * method_3186, the matrix stack is translated by a small oscillating offset scaled by shake.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true, require = 0)
    private void vein$fov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        if (VeinConfig.get().clientVisuals && VeinClientState.visual(VeinType.BONE) >= 3) {
            // Floored at 30, so a base of 70 with a shift of -50 yields 30 rather than 20.
            cir.setReturnValue(Math.max(30.0, cir.getReturnValue() + VeinConfig.get().boneFovShift));
        }
    }

    @Inject(method = "method_3186", at = @At("TAIL"), require = 0)
    private void vein$shake(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        float shake = VeinClientState.shake;
        if (shake <= 0.0f) {
            return;
        }
        // t sweeps from 0 to about 6.28 once per wall-clock second, so the wobble does not depend
        // on tickDelta or frame rate.
        float t = (System.currentTimeMillis() % 1000L) / 1000.0f * 6.28f;
        // At shake 1 the offsets stay within ±0.018 and ±0.012; the frequencies 3 and 5 keep the
        // two axes out of step.
        matrices.method_22904(
                Math.sin(t * 3.0f) * 0.018f * shake,
                Math.cos(t * 5.0f) * 0.012f * shake,
                0.0);
    }
}
