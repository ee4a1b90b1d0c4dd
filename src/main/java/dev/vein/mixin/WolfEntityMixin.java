/*
 * For a server player of flesh rank 4 or more, rolls 0 to 99 against wolfTameFailChancePercent at
 * the head of the wolf's method_58169. A hit cancels the original and removes one of the held item
 * if it is class_1802.field_8606 and method_7337 is false. The wolf then gets the player's UUID
 * through method_29513 and 80 through method_29514, and the wolf bar message is shown.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinType;
import dev.vein.logic.VeinFx;

import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Flesh rank 4: wolves know. A taming attempt can fail outright; the offered
 * bone is lost and the wolf turns angry at the player.
 */
@Mixin(class_1493.class)
public class WolfEntityMixin {

    @Inject(method = "method_58169", at = @At("HEAD"), cancellable = true)
    private void vein$refuse(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 sp)) return;
        if (VeinAttachments.get(sp).rank(VeinType.FLESH) < 4) return;
        if (sp.method_59922().method_43048(100) >= VeinConfig.get().wolfTameFailChancePercent) return;

        // Cancelling first means the original method does not run on this path at all, whatever
        // follows.
        ci.cancel();
        class_1799 bone = sp.method_6047();
        // Only a matching main-hand item loses one. A different item, or method_7337 being true,
        // leaves the hand unchanged.
        if (bone.method_31574(class_1802.field_8606) && !sp.method_7337()) {
            bone.method_7934(1);
        }
        class_1493 self = (class_1493) (Object) this;
        self.method_29513(sp.method_5667());
        self.method_29514(80);
        VeinFx.bar(sp, "vein.event.wolf");
    }
}
