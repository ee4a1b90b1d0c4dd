/*
 * Adds flesh and eye rank bonuses to the stat value that the spawner's method_6445 reads through
 * class_3442.method_15025. The head injection stores the world argument in vein$world. The
 * redirect then walks that world's players to find the one whose stat handler is the very object
 * being queried. The stored world stays on the instance after the call and is overwritten by the
 * next one.
 */
package dev.vein.mixin;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import net.minecraft.class_2910;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3442;
import net.minecraft.class_3445;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Flesh rank 3 (and eye rank 4) add to the stat the phantom spawner reads for
 * a player. The player is found by matching the stat handler among the players
 * of the world handed into the per-world tick.
 */
@Mixin(class_2910.class)
public class PhantomSpawnerMixin {

    /**
     * Null until the first method_6445 call. After that it keeps the last world handed in.
     */
    private class_3218 vein$world;

    @Inject(method = "method_6445", at = @At("HEAD"))
    private void vein$capture(class_3218 world, boolean spawnMonsters,
                              boolean spawnAnimals, CallbackInfoReturnable<Integer> cir) {
        // HEAD runs before any redirected read in the same call, so the redirect always sees this
        // call's world.
        vein$world = world;
    }

    @Redirect(
            method = "method_6445",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_3442;method_15025(" +
                              "Lnet/minecraft/class_3445;)I"))
    private int vein$insomnia(class_3442 handler, class_3445<?> stat) {
        // The original read happens first, so with no stored world or no matching player the
        // unchanged value comes back.
        int value = handler.method_15025(stat);
        if (vein$world == null) return value;

        var cfg = VeinConfig.get();
        for (class_3222 p : vein$world.method_18456()) {
            class_3442 h = p.method_14248();
            // Identity comparison: a handler belonging to no player in this world gets no bonus.
            if (h != handler) continue;
            VeinData d = VeinAttachments.get(p);
            if (d.rank(VeinType.FLESH) >= 3) value += cfg.fleshPhantomBonus;
            if (d.rank(VeinType.EYE) >= 4) value += cfg.eyePhantomBonus;
            // Returns on the first match. Both bonuses stack, so flesh rank 3 plus eye rank 4 add
            // fleshPhantomBonus and eyePhantomBonus together.
            return value;
        }
        return value;
    }
}
