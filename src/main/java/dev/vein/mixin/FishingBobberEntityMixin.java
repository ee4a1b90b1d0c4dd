/*
 * At the head of the bobber's method_6957, for a server-player owner with bone tremor above 40,
 * rolls 0 to 99 against fishingSlipChancePercent. On a hit it discards the bobber, shows the
 * fish_slip bar message and returns 0 without running the original method.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.logic.VeinFx;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Bone tremor above 40: a configurable chance that a reeled-in catch slips away. */
@Mixin(class_1536.class)
public class FishingBobberEntityMixin {

    @Inject(method = "method_6957", at = @At("HEAD"), cancellable = true)
    private void vein$slip(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        class_1536 self = (class_1536) (Object) this;
        if (!(self.method_6947() instanceof class_3222 sp)) return;
        // A tremor of exactly 40 does not qualify, because the check is strict.
        if (VeinAttachments.get(sp).boneTremor <= 40f) return;
        if (sp.method_59922().method_43048(100) >= VeinConfig.get().fishingSlipChancePercent) return;

        self.method_31472();   // discard the bobber: the catch is lost
        VeinFx.bar(sp, "vein.event.fish_slip");
        // Setting a return value on a cancellable injection cancels the rest of the method.
        cir.setReturnValue(0);
    }
}
