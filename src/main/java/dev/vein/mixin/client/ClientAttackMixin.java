/*
 * Forwards two client hooks into VeinClientState.onPowerHit. One is injected at the head of
 * method_2918 and passes its player argument. The other is injected at the head of method_2910 and
 * reads field_1724 from class_310.method_1551(). Both use require = 0, so a target that cannot be
 * found leaves that hook inactive instead of failing.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class ClientAttackMixin {
    @Inject(method = "method_2918", at = @At("HEAD"), require = 0)
    private void vein$crackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        VeinClientState.onPowerHit(player);
    }

    @Inject(method = "method_2910", at = @At("HEAD"), require = 0)
    private void vein$crackBlock(
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Boolean> cir) {
        // This target takes only a position and a direction, so the player comes from the client
        // singleton; the hook leaves the Boolean result of method_2910 unchanged.
        VeinClientState.onPowerHit(class_310.method_1551().field_1724);
    }
}
