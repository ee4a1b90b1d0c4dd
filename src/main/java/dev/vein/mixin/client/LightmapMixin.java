/*
 * Brightens every pixel of the 16 by 16 image in field_4133 just before class_1043.method_4524 is
 * invoked inside method_3313, so the edits are in place before that call runs. The lift adds a
 * flat lightmapBoost from VeinClientState to a pierce value from VeinConfig. The pierce applies
 * only at EYE rank 4 or above while field_1724 has field_38092, and it weighs more on pixels that
 * are already dark.
 */
package dev.vein.mixin.client;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;

import net.minecraft.class_1011;
import net.minecraft.class_1294;
import net.minecraft.class_310;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_765.class)
public class LightmapMixin {
    @Shadow @Final private class_310 field_4137;
    @Shadow private class_1011 field_4133;

    @Inject(method = "method_3313", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1043;method_4524()V"), require = 0)
    private void vein$sight(float delta, CallbackInfo ci) {
        float boost = VeinClientState.lightmapBoost();
        float pierce = 0.0f;
        if (field_4137.field_1724 != null
                && VeinClientState.rank(VeinType.EYE) >= 4
                && field_4137.field_1724.method_6059(class_1294.field_38092)) {
            pierce = VeinConfig.get().darknessPierce(VeinClientState.mode);
        }
        // With neither source positive, the image is left exactly as computed.
        if (boost <= 0.0f && pierce <= 0.0f) {
            return;
        }

        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int color = field_4133.method_4315(x, y);
                // Red sits in the low byte and blue at bits 16 to 23; the repack below uses the
                // same layout, and alpha is kept.
                int a = color >> 24 & 255;
                int b = color >> 16 & 255;
                int g = color >> 8 & 255;
                int r = color & 255;
                // 765 is 3 * 255, so darkness is 0 for a white pixel and 1 for black, and pierce
                // adds at most 0.55 times its value.
                float darkness = 1.0f - (r + g + b) / 765.0f;
                float lift = boost + pierce * darkness * 0.55f;
                // Underwater, the channels get unequal shares of the lift, with green getting the
                // most; otherwise blue gets a slight 1.05 extra.
                if (VeinClientState.underwater) {
                    r = liftChannel(r, lift * 0.75f);
                    g = liftChannel(g, lift * 0.90f);
                    b = liftChannel(b, lift * 0.70f);
                } else {
                    r = liftChannel(r, lift);
                    g = liftChannel(g, lift);
                    b = liftChannel(b, lift * 1.05f);
                }
                field_4133.method_4305(x, y, a << 24 | b << 16 | g << 8 | r);
            }
        }
    }

    private static int liftChannel(int channel, float lift) {
        float value = channel / 255.0f;
        // Moves the channel toward 255 by a fraction of the remaining gap, with that fraction
        // capped at 0.85. Example: channel 51 (0.2) with lift 0.5 becomes 0.2 + 0.8 * 0.5 = 0.6,
        // which is 153.
        value += (1.0f - value) * Math.min(0.85f, lift);
        // Rounds to the nearest integer and clamps the result to 0..255 before it is repacked.
        return Math.max(0, Math.min(255, Math.round(value * 255.0f)));
    }
}
