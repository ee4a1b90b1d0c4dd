/*
 * Forces method_5851 to return true and overrides the method_22861 color for chosen entities, with
 * both hooks sharing the vein$outlined decision. An entity qualifies in one of two ways. Either
 * its id equals markedEntityId while markedTicks is positive, or EYE rank is at least 3, light is
 * at most 3, its method_5858 value to the local player is within 24 * 24, and it is a class_1588,
 * class_1646 or class_1657. The local player itself never qualifies, and neither does any entity
 * in a world whose field_9236 is false.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;
import dev.vein.data.VeinType;

import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityGlowMixin {
    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true, require = 0)
    private void vein$outline(CallbackInfoReturnable<Boolean> cir) {
        if (vein$outlined()) {
            // When the entity is not outlined, the callback is never cancelled, so the original
            // method runs as usual.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true, require = 0)
    private void vein$color(CallbackInfoReturnable<Integer> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (!vein$outlined()) {
            return;
        }
        // The marked test comes first, so a marked entity gets the marked color even when it is
        // also a class_1646 or class_1657.
        if (entity.method_5628() == VeinClientState.markedEntityId && VeinClientState.markedTicks > 0) {
            cir.setReturnValue(0xFFF4F1E8);
        } else if (entity instanceof class_1646 || entity instanceof class_1657) {
            cir.setReturnValue(0xFFE0B15A);
        } else {
            // Under the EYE rule, only class_1588 entities reach this branch.
            cir.setReturnValue(0xFF7EC8E3);
        }
    }

    private boolean vein$outlined() {
        class_1297 entity = (class_1297) (Object) this;
        if (!entity.method_37908().field_9236) {
            return false;
        }
        class_310 client = class_310.method_1551();
        // A null field_1724 means there is no local player to measure against, so nothing is
        // outlined.
        if (client.field_1724 == null || entity == client.field_1724) {
            return false;
        }
        if (entity.method_5628() == VeinClientState.markedEntityId && VeinClientState.markedTicks > 0) {
            return true;
        }
        if (VeinClientState.rank(VeinType.EYE) >= 3 && VeinClientState.light <= 3) {
            // 24.0 * 24.0 is 576, and that bound is compared with the method_5858 result as it is.
            if (entity.method_5858(client.field_1724) > 24.0 * 24.0) {
                return false;
            }
            return entity instanceof class_1588 || entity instanceof class_1646 || entity instanceof class_1657;
        }
        return false;
    }
}
