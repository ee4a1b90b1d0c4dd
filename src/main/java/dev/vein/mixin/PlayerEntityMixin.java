package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinType;
import dev.vein.item.VeinTags;
import dev.vein.logic.VeinCombat;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * One seam for the damage boosts: the player's pending additive hit bonus
     * folds into the damage float vanilla already computed for the main hit.
     */
    @ModifyArg(
            method = "method_7324",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/"
                             + "class_1282;F)Z", ordinal = 0),
            index = 1)
    private float vein$attackDamage(float damage) {
        // Only the first damage call in the attack gets the bonus; sweep hits and non-server
        // players are unchanged.
        if (!((Object) this instanceof class_3222 sp)) return damage;
        return damage + VeinAttachments.get(sp).pendingHitBonus;
    }

    /**
     * Runs after the whole attack so post-hit logic sees the final outcome.
     */
    @Inject(method = "method_7324", at = @At("TAIL"))
    private void vein$afterAttack(class_1297 target, CallbackInfo ci) {
        if ((Object) this instanceof class_3222 sp) {
            VeinCombat.post(sp, target);
        }
    }

    /**
     * Bone rank 1: blocks in the hand-haste tag break faster when the held
     * item is not the right tool for them.
     */
    @Inject(method = "method_7351", at = @At("RETURN"), cancellable = true)
    private void vein$handSpeed(class_2680 state,
                                CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object) this;
        // Client-side calls return early, so the faster speed is computed on the server only.
        if (self.method_37908().field_9236) return;
        if (!(self instanceof class_3222 sp)) return;
        if (VeinAttachments.get(sp).rank(VeinType.BONE) < 1) return;
        if (!state.method_26164(VeinTags.HAND_HASTE)) return;
        class_1799 held = self.method_6047();
        // Suitability of the held item for the block decides; any correct tool gets no multiplier.
        if (held.method_7951(state)) return;          // the right tool needs no help
        cir.setReturnValue(cir.getReturnValue() * VeinConfig.get().handMineSpeed);
    }

    /**
     * Slam slowdown: while it lasts, the attack cooldown progress reads 0.35
     * lower.
     */
    @Inject(method = "method_7261", at = @At("RETURN"), cancellable = true)
    private void vein$tremor(float baseTime, CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236 || !(self instanceof class_3222 sp)) return;
        if (VeinAttachments.get(sp).slamSlowTicks > 0) {
            // Clamped at 0 so a progress of 0.2 reads 0, never negative.
            cir.setReturnValue(Math.max(0, cir.getReturnValue() - 0.35f));
        }
    }
}
