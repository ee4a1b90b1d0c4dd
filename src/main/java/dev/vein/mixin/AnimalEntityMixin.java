/*
 * For a server player of flesh rank 5 or more, cancels the animal's method_6480 at its head on a
 * roll of 0 to 99 below breedFleeChancePercent, and pushes the animal away from the player
 * instead. The rank comes from VeinAttachments and the chance from VeinConfig, and both are read
 * on every call.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinType;

import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Flesh rank 5: a configurable chance for an animal being bred to flee the player instead. */
@Mixin(class_1429.class)
public class AnimalEntityMixin {

    @Inject(method = "method_6480", at = @At("HEAD"), cancellable = true)
    private void vein$flee(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 sp)) return;
        if (VeinAttachments.get(sp).rank(VeinType.FLESH) < 5) return;
        // The roll is 0 to 99, so a percent of 30 cancels on rolls 0 to 29. A percent of 0 never
        // cancels and 100 or more always does.
        if (sp.method_59922().method_43048(100) >= VeinConfig.get().breedFleeChancePercent) return;

        // Cancelling at HEAD skips the whole original method, so none of its effects happen on
        // this path.
        ci.cancel();
        class_1429 self = (class_1429) (Object) this;
        class_243 away = self.method_19538().method_1020(sp.method_19538());
        // When the two positions coincide, the difference is near zero and has no direction, so a
        // fixed x-axis direction is used.
        if (away.method_1027() < 0.01) away = new class_243(1, 0, 0);
        // The vector is normalized and then scaled to 0.7 horizontally. The 0.25 passed next as
        // the vertical part lifts the animal slightly.
        away = away.method_1029().method_1021(0.7);
        self.method_5762(away.field_1352, 0.25, away.field_1350);
        self.field_6037 = true;
    }
}
