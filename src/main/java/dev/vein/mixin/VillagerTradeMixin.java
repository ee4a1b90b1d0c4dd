/*
 * At the head of the villager's method_5992, a server player with rawFoodEaten above zero triggers
 * VeinLife.useVillager, and the call returns class_1269.field_5814 without running the original.
 * Any other player falls through to the normal interaction.
 */
package dev.vein.mixin;

import dev.vein.data.VeinAttachments;
import dev.vein.logic.VeinLife;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Players who have eaten raw food get no trade from a villager. */
@Mixin(class_1646.class)
public class VillagerTradeMixin {

    @Inject(method = "method_5992", at = @At("HEAD"), cancellable = true, require = 0)
    private void vein$noTrade(class_1657 player, class_1268 hand,
                              CallbackInfoReturnable<class_1269> cir) {
        if (player instanceof class_3222 sp
                && VeinAttachments.get(sp).rawFoodEaten > 0) {
            // Called only on the refused path, with this villager passed along, before the return
            // value ends the call.
            VeinLife.useVillager(sp, (class_1646) (Object) this);
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
