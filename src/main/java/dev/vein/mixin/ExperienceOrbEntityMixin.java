/*
 * Before an orb's method_5694 runs for a server player, moves a rate-based share of the orb's
 * field_6159 amount into the player's vein pool. The fractional remainder is carried in
 * VeinData.xpFraction from one orb to the next. When markScene reports SCENE_XP, the "root" and
 * "first_xp" grants are sent.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.logic.VeinActions;
import dev.vein.logic.VeinFx;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A share of collected experience flows into the vein pool instead. */
@Mixin(class_1303.class)
public class ExperienceOrbEntityMixin {

    @Shadow private int field_6159;   // orb amount

    @Inject(method = "method_5694", at = @At("HEAD"))
    private void vein$convert(class_1657 player, CallbackInfo ci) {
        // The orb is left untouched while player.field_7504 is nonzero or the orb holds nothing.
        if (player.field_7504 != 0 || field_6159 <= 0) return;   // cooldown / empty
        if (!(player instanceof class_3222 sp)) return;

        VeinData d = VeinAttachments.get(sp);
        float rate = VeinConfig.get().xpConvert(VeinActions.mode(sp));
        // Example: an amount of 7, a rate of 0.3 and a carried 0.5 give 2.6, so 2 points move and
        // 0.6 is carried over.
        float whole = field_6159 * rate + d.xpFraction;
        int points = (int) whole;
        d.xpFraction = whole - points;
        // The points moved never exceed what the orb holds. The carried fraction is stored before
        // this cap is applied.
        points = Math.min(points, field_6159);
        if (points <= 0) return;

        // The shadowed amount is lowered before the original method runs, so that method sees only
        // the remainder.
        field_6159 -= points;
        d.addPool(points);
        if (d.markScene(VeinData.SCENE_XP)) {
            VeinFx.grant(sp, "root");
            VeinFx.grant(sp, "first_xp");
        }
    }
}
