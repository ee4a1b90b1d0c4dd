/*
 * Rewrites the volume and pitch arguments that four class_1297 methods pass to method_5783, but
 * only when the instance is a class_746. Volume scales by stepVolumeMultiplier at SHADOW rank 1 or
 * above, with an extra 0.85 factor when moonPhase is 4. Pitch is lowered at BONE visual level 3 or
 * above.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;

import net.minecraft.class_1297;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_1297.class)
public class ClientStepMixin {
    @ModifyArgs(method = {
            "method_5712(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
            "method_49787(Lnet/minecraft/class_2680;Lnet/minecraft/class_2680;)V",
            "method_51296(Lnet/minecraft/class_2680;)V",
            "method_5734(F)V"
    }, require = 0, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5783(Lnet/minecraft/class_3414;FF)V"))
    private void vein$step(Args args) {
        // Every other class_1297 keeps its original arguments.
        if (!((Object) this instanceof class_746)) return;
        // Args indices follow the target signature: 0 is the class_3414, 1 is volume and 2 is
        // pitch.
        float volume = args.get(1);
        float pitch = args.get(2);
        if (VeinClientState.rank(VeinType.SHADOW) >= 1) {
            volume *= VeinConfig.get().stepVolumeMultiplier;
            if (VeinClientState.moonPhase == 4) volume *= 0.85f;
        }
        if (VeinClientState.visual(VeinType.BONE) >= 3) {
            // Example: a pitch of 1.0 becomes 0.86 with clientVisuals on and 0.72 with it off, so
            // the deeper drop happens when that setting is false.
            pitch *= VeinConfig.get().clientVisuals ? 0.86f : 0.72f;
        }
        // Both values are written back even when neither branch ran, which leaves the call
        // unchanged in that case.
        args.set(1, volume);
        args.set(2, pitch);
    }
}
