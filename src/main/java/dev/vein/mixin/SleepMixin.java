/*
 * Before the server player's method_7269 runs, asks WorldEvents.denySleep. If that returns true,
 * the method returns a left Either holding class_1658.field_7531, so the original never runs.
 * require = 0 lets the mixin load even if the target is absent.
 */
package dev.vein.mixin;

import dev.vein.event.WorldEvents;

import com.mojang.datafixers.util.Either;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Refuses sleep whenever WorldEvents denies it. */
@Mixin(class_3222.class)
public class SleepMixin {

    @Inject(method = "method_7269", at = @At("HEAD"), cancellable = true, require = 0)
    private void vein$deny(class_2338 bed,
                           CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        // The bed position is not passed on, so the decision rests on the player alone.
        if (WorldEvents.denySleep((class_3222) (Object) this)) {
            cir.setReturnValue(Either.left(class_1657.class_1658.field_7531));
        }
    }
}
