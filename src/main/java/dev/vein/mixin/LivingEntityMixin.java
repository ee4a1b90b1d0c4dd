/*
 * Hooks three points on class_1309, each acting only when the entity is a server player. Around
 * the method_7910 call in method_6040, it reports the used item's registry id to
 * VeinLife.onFinishedUse. When method_6095 returns true, it calls VeinLife.onTotem. At the return
 * of method_18390, it multiplies the result by detectionMultiplier for a shadow-rank player with
 * method_5715 true and lastLight of 4 or less.
 */
package dev.vein.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import dev.vein.logic.VeinLife;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Seams on the living-entity base: the food counters ride the finished-use
 * hook, totem use is reported, and the shadow perk's stealth multiplier scales
 * the detection-range query.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {

    @WrapOperation(
            method = "method_6040",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1799;method_7910("
                             + "Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;)"
                             + "Lnet/minecraft/class_1799;"))
    private class_1799 vein$finishedUse(
            class_1799 stack, class_1937 world,
            class_1309 user, Operation<class_1799> original) {
        // The item is read before the original call, and the reported id comes from this pre-call
        // item rather than from whatever stack the call returns.
        class_1792 item = stack.method_7909();
        class_1799 result = original.call(stack, world, user);
        if ((Object) this instanceof class_3222 sp) {
            // Reported only after the wrapped call has returned. The original result is passed
            // back unchanged.
            VeinLife.onFinishedUse(sp, VeinAttachments.get(sp),
                    class_7923.field_41178.method_10221(item).toString());
        }
        return result;
    }

    @Inject(method = "method_6095", at = @At("RETURN"))
    private void vein$totem(class_1282 source,
                            CallbackInfoReturnable<Boolean> cir) {
        // Boolean.TRUE.equals treats a null return as false instead of unboxing it.
        if (Boolean.TRUE.equals(cir.getReturnValue())
                && (Object) this instanceof class_3222 sp) {
            VeinLife.onTotem(sp);
        }
    }

    @Inject(method = "method_18390", at = @At("RETURN"), cancellable = true)
    private void vein$quiet(class_1297 viewer, CallbackInfoReturnable<Double> cir) {
        if (!((Object) this instanceof class_3222 sp)) return;
        VeinData d = VeinAttachments.get(sp);
        if (d.rank(VeinType.SHADOW) >= 1
                && sp.method_5715()
                && d.lastLight <= 4) {
            // All three conditions must hold. Example: a value of 16.0 with a multiplier of 0.5
            // returns 8.0.
            cir.setReturnValue(cir.getReturnValue()
                    * VeinConfig.get().detectionMultiplier);
        }
    }
}
