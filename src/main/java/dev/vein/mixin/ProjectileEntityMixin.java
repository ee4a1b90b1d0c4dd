package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.event.BodyEvents;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Bone tremor past 40 widens projectile spread, and a rolled arrow miss tilts
 * the shot's yaw and pitch.
 */
@Mixin(class_1676.class)
public class ProjectileEntityMixin {

    /**
     * Owner; when it is not a server player, spread and aim stay unchanged.
     */
    @Shadow private class_1297 field_33399;   // owner

    /**
     * Per-projectile flag: the miss is rolled at most once however many hooks ask for it.
     */
    private boolean vein$rolled;
    private float vein$yawJitter;
    private float vein$pitchJitter;
    /** Set once the tremor spread is added: the shooter hook's divergence reaches the vector hook. */
    private boolean vein$spreadAdded;

    @ModifyVariable(
            method = "method_7485(DDDFF)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private float vein$spreadVector(float divergence) {
        return vein$spread(divergence);
    }

    @ModifyVariable(
            method = "method_24919(Lnet/minecraft/class_1297;FFFFF)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 4)
    private float vein$spreadShooter(float divergence) {
        return vein$spread(divergence);
    }

    @ModifyVariable(
            method = "method_24919(Lnet/minecraft/class_1297;FFFFF)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float vein$pitch(float pitch) {
        // Whichever hook runs first rolls the miss, so pitch, yaw and spread share one roll.
        vein$rollMiss();
        return pitch + vein$pitchJitter;
    }

    @ModifyVariable(
            method = "method_24919(Lnet/minecraft/class_1297;FFFFF)V",
            at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private float vein$yaw(float yaw) {
        vein$rollMiss();
        return yaw + vein$yawJitter;
    }

    private float vein$spread(float divergence) {
        if (!(field_33399 instanceof class_3222 sp) || vein$spreadAdded) return divergence;
        vein$spreadAdded = true;
        VeinData d = VeinAttachments.get(sp);
        float tremor = d.boneTremor;
        float extra = 0f;
        if (tremor > 40f) {
            // Severity grows linearly: tremor 70 gives 0.4 + 30/60 = 0.9.
            float severity = 0.4f + (tremor - 40f) / 60f;   // 0.4 at 40 .. 1.4 at 100
            extra += severity * VeinConfig.get().bowUncertaintyBonus;
        }
        // A rolled miss already tilts the aim; cap the extra spread so the two
        // together stay within 3.
        vein$rollMiss();
        // With a miss of yaw 2 and pitch 1.5 the magnitude is 2.5, so extra spread is capped at
        // 0.5; at 3 or more it is 0.
        float jitterMag = (float) Math.hypot(vein$yawJitter, vein$pitchJitter);
        if (jitterMag > 0f) {
            float room = Math.max(0f, 3.0f - jitterMag);
            extra = Math.min(extra, room);
        }
        return divergence + extra;
    }

    /** Rolls the arrow miss once; its offsets are added to the shot's yaw and pitch. */
    private void vein$rollMiss() {
        if (vein$rolled) return;
        vein$rolled = true;
        vein$yawJitter = 0f;
        vein$pitchJitter = 0f;
        if (!(field_33399 instanceof class_3222 sp)) return;
        VeinData d = VeinAttachments.get(sp);
        float[] m = BodyEvents.arrowMiss(sp, d);
        // A null result means no miss; the offsets stay 0.
        if (m == null) return;
        // yaw and pitch offsets
        vein$yawJitter = m[0];
        vein$pitchJitter = m[1];
    }
}
