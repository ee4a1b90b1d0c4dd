/*
 * Adjusts two Float results of class_1657 after they are computed, and only when field_9236 of the
 * player's world is set. One multiplies the result by the configured handMineSpeed; the other
 * subtracts a fixed amount while slamSlowTicks is positive. Both read VeinClientState and
 * VeinConfig afresh on every call.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;
import dev.vein.item.VeinTags;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class ClientPlayerMixin {
    @Inject(method = "method_7351", at = @At("RETURN"), cancellable = true)
    private void vein$handSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        // Bails out unless all three hold: the world flag is set, BONE rank is at least 1, and the
        // state carries the HAND_HASTE tag.
        if (!player.method_37908().field_9236 || VeinClientState.rank(VeinType.BONE) < 1 || !state.method_26164(VeinTags.HAND_HASTE)) return;
        // If method_7951 of the stack from method_6047 accepts the state, the original value is
        // kept, so the multiplier applies only when that check fails.
        if (player.method_6047().method_7951(state)) return;
        cir.setReturnValue(cir.getReturnValue() * VeinConfig.get().handMineSpeed);
    }

    @Inject(method = "method_7261", at = @At("RETURN"), cancellable = true)
    private void vein$slow(float baseTime, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().field_9236 && VeinClientState.slamSlowTicks > 0) {
            // Clamped at zero; for example, a result of 0.2 becomes max(0, 0.2 - 0.35) = 0.
            cir.setReturnValue(Math.max(0.0f, cir.getReturnValue() - 0.35f));
        }
    }
}
