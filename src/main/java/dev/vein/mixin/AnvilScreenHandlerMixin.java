/*
 * After the anvil handler's method_24928 finishes, adds one to the level cost in field_7770 when
 * the player using it has bone tremor above 50. The player is found by scanning the handler's
 * slots for one backed by a class_1661 inventory and taking that inventory's owner field. Only
 * server players are affected.
 */
package dev.vein.mixin;

import dev.vein.data.VeinAttachments;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_3222;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Bone tremor above 50 raises the anvil's level cost by one.
 */
@Mixin(class_1706.class)
public class AnvilScreenHandlerMixin {

    @Shadow private class_3915 field_7770;   // level cost

    @Inject(method = "method_24928", at = @At("TAIL"))
    private void vein$shakyHands(CallbackInfo ci) {
        // A zero or negative cost is left alone, so an input priced at nothing stays free.
        if (field_7770.method_17407() <= 0) return;   // no cost, nothing to raise
        class_1657 p = null;
        // The first slot backed by a class_1661 decides the player. If no slot is, p stays null
        // and the instanceof check below returns.
        for (class_1735 slot :
                ((class_1703) (Object) this).field_7761) {
            if (slot.field_7871 instanceof class_1661 inv) {
                p = inv.field_7546;
                break;
            }
        }
        if (!(p instanceof class_3222 sp)) return;
        if (VeinAttachments.get(sp).boneTremor > 50f) {
            // Reads the current cost again and writes it back one higher, so 5 becomes 6.
            field_7770.method_17404(field_7770.method_17407() + 1);
        }
    }
}
