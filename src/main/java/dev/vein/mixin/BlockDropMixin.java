/*
 * Hooks the return of class_2248's static method_9609, which yields a list of class_1799, and
 * hands that list to InscribedCoal.replace with the state, world, position, entity and tool. The
 * block entity argument is not forwarded. require = 1 makes the mixin fail at load if the target
 * signature is not found, rather than skipping it.
 */
package dev.vein.mixin;

import dev.vein.item.InscribedCoal;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The drop-gen hook for the inscribed coal: lets it rewrite a block's computed drops.
 */
@Mixin(class_2248.class)
public class BlockDropMixin {

    @Inject(method = "method_9609(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;"
                + "Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;"
                + "Lnet/minecraft/class_1297;Lnet/minecraft/class_1799;)Ljava/util/List;",
            at = @At("RETURN"), require = 1)
    private static void vein$inscribed(class_2680 state, class_3218 world, class_2338 pos,
                                       class_2586 blockEntity, class_1297 entity,
                                       class_1799 tool,
                                       CallbackInfoReturnable<List<class_1799>> cir) {
        // No new return value is set here, so any change has to be made in place on the returned
        // list object itself.
        InscribedCoal.replace(cir.getReturnValue(), state, world, pos, entity, tool);
    }
}
