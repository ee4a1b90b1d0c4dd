/*
 * Rewrites the volume and pitch arguments of each class_1297.method_5783 call inside four entity
 * methods, but only when the entity is a server player. Volume is scaled by stepVolumeMultiplier
 * at shadow rank 1, and by 0.85 more when moonPhase is 4. Pitch is scaled by 0.86 at visual bone
 * rank 3. require = 0 lets any of the four targets be absent without failing the load.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Shadow rank 1 quiets footsteps, a little more on the new moon. Bone rank 3
 * lowers their pitch too; so it goes here.
 */
@Mixin(class_1297.class)
public abstract class EntityStepMixin {

    @ModifyArgs(
            method = {
                    "method_5712(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
                    "method_49787(Lnet/minecraft/class_2680;Lnet/minecraft/class_2680;)V",
                    "method_51296(Lnet/minecraft/class_2680;)V",
                    "method_5734(F)V"
            },
            require = 0,
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5783(Lnet/minecraft/class_3414;FF)V"))
    private void vein$step(Args args) {
        if (!((Object) this instanceof class_3222 sp)) return;
        VeinData d = VeinAttachments.get(sp);
        // Argument 0 is the sound. Only indices 1 and 2 are read and written.
        float volume = args.get(1);
        float pitch = args.get(2);

        if (d.rank(VeinType.SHADOW) >= 1) {
            volume *= VeinConfig.get().stepVolumeMultiplier;
            // Example: with a multiplier of 0.5 and moonPhase 4, volume 1.0 becomes 1.0 × 0.5 ×
            // 0.85 = 0.425.
            if (d.moonPhase == 4) volume *= 0.85f;   // standing in the new moon's shadow
        }
        // Uses visualRank rather than rank, unlike the shadow check above.
        if (d.visualRank(VeinType.BONE) >= 3) {
            pitch *= 0.86f;   // dead feet
        }
        // Both values are written back even when unchanged, which leaves the call as it was.
        args.set(1, volume);
        args.set(2, pitch);
    }
}
