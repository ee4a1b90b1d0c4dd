/*
 * Turns player life events into changes on the player's VeinData: finished item uses, block
 * breaks, block and villager use, sleep start and stop, dimension changes, totem use and death.
 * Most handlers fetch the data with VeinAttachments.get, adjust strain, eye heat, cooldowns or
 * vein progress, show a bar line or grant, and finish with VeinNetworking.sync. Breaking depends
 * on call order: beforeBreak stores the swing charge in BREAK_CHARGE, and afterBreak reads it on
 * the same thread. fracture raises FRACTURING around its own extra breaks, so afterBreak returns
 * at once for them instead of re-running progress, fracture and tremor.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.event.BodyEvents;
import dev.vein.event.WorldEvents;
import dev.vein.item.VeinItems;
import dev.vein.item.VeinTags;
import dev.vein.network.VeinNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_4139;
import net.minecraft.class_4174;
import net.minecraft.class_5712;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Life systems: food, mining, blocks, villagers, sleep,
 * dimensions, totem, death.
 */
public final class VeinLife {

    private VeinLife() {}

    // ----- thread flags ----------------------------------------

    public static final ThreadLocal<Boolean> FRACTURING = ThreadLocal.withInitial(() -> false);
    /**
     * Per-thread guards, each starting false (FRACTURING sits just above). afterBreak does nothing
     * while either is true. Keeping them thread-local limits a raised flag to breaks made on the
     * same thread.
     */
    public static final ThreadLocal<Boolean> SLAMMING = ThreadLocal.withInitial(() -> false);
    /** Swing charge at the moment of breaking. */
    public static final ThreadLocal<Float> BREAK_CHARGE = ThreadLocal.withInitial(() -> 1f);

    public static class_1268 mainHand() { return class_1268.field_5808; }

    // ----- food & eating ---------------------------------------

    public static void onFinishedUse(class_3222 player, VeinData data, String itemId) {
        // A null id ends the handler with no change and no sync.
        class_2960 id = class_2960.method_12829(itemId);
        if (id == null) return;
        class_1792 item = class_7923.field_41178.method_10223(id);
        // A fresh stack of the looked-up item, built only to read its food component and tags
        // below; it is not the stack that was used.
        class_1799 stack = new class_1799(item);

        if (item == VeinItems.ECHO_AMPOULE) {
            // The ampoule is handed off whole: no milk, apple or food handling, and no sync from
            // this method.
            AmpouleLogic.use(player, -1, false); return;
        }
        // Milk clears overload, vignette and leftover blindness.
        if (item == class_1802.field_8103) {
            // Each of the four strain slots drops by milkStrainRelief and is floored at 0 (e.g. 10
            // with relief 25 becomes 0).
            data.heatEyes = Math.max(0, data.heatEyes - 30);
            data.glareTicks = 0;
            data.hallucinationTicks = 0;
            for (int i = 0; i < 4; i++)
                data.strain[i] = Math.max(0, data.strain[i] - VeinConfig.get().milkStrainRelief);
            // This check must come before the two lines below clear eyeModeOn and
            // postSurgeBlindTicks, or the grant could never fire.
            if (data.postSurgeBlindTicks > 0 || data.eyeModeOn) {
                VeinFx.grant(player, "drink_milk_after_surge");
            }
            data.eyeModeOn = false;
            data.postSurgeBlindTicks = 0;
            VeinFx.bar(player, "vein.event.milk");
            // Returning here keeps milk out of the food handling below.
            VeinNetworking.sync(player); return;
        }
        if (item == class_1802.field_8233 && data.rank(VeinType.SHADOW) >= 3) {
            // Floored at 0. Unlike milk, this item goes on to the food handling below.
            data.blendCooldown = Math.max(0, data.blendCooldown - VeinConfig.get().chorusBlendReduction);
        }
        if (item == class_1802.field_8463 || item == class_1802.field_8367) {
            boolean enchanted = item == class_1802.field_8367;
            // The enchanted variant takes its own relief and lock values from config.
            int relief = enchanted ? VeinConfig.get().enchantedAppleStrainRelief : VeinConfig.get().goldenAppleStrainRelief;
            int surgeLock = enchanted ? VeinConfig.get().enchantedAppleSurgeLock : VeinConfig.get().goldenAppleSurgeLock;
            for (int i = 0; i < 4; i++)
                data.strain[i] = Math.max(0, data.strain[i] - relief);
            // Only raises the lock. With 300 ticks left and a lock of 200, it stays at 300.
            data.surgeLockTicks = Math.max(data.surgeLockTicks, surgeLock);
            data.heatEyes = Math.max(0, data.heatEyes - 20);
        }

        class_4174 food = stack.method_57824(class_9334.field_50075);
        // Items with no food component stop here, so they get no sync.
        if (food == null) return;

        boolean raw = stack.method_31573(VeinTags.RAW_FOOD);
        boolean cooked = stack.method_31573(VeinTags.COOKED_FOOD);

        // Raw handling needs FLESH rank 1 or more. A raw-tagged item below that rank falls through
        // to the cooked check, or else counts as not cooked.
        if (raw && data.rank(VeinType.FLESH) >= 1) {
            // The food's comp_2491 value times rawNutritionMultiplier, rounded and floored at 0.
            // For example, 4 × 0.5 gives 2. A result of 0 skips the extra add, along with its
            // comp_2492 share scaled by the same multiplier.
            int extraNut = Math.max(0, Math.round(food.comp_2491()
                    * VeinConfig.get().rawNutritionMultiplier));
            if (extraNut > 0) {
                player.method_7344().method_7585(extraNut,
                        food.comp_2492() * VeinConfig.get().rawNutritionMultiplier);
            }
            if (player.method_6059(class_1294.field_5903)
                    && player.method_59922().method_43057() < VeinConfig.get().rawHungerRemoveChance) {
                player.method_6016(class_1294.field_5903);
            }
            if (item == class_1802.field_8511 && player.method_6059(class_1294.field_5903)) {
                // Rotten flesh stays rotten, but the veined body draws more nourishment from it.
                class_1293 hunger = player.method_6112(class_1294.field_5903);
                if (hunger != null) {
                    // Halves the remaining duration with a floor of 10: 600 becomes 300, and 15
                    // becomes 10. The effect is removed and then re-added with the shorter
                    // duration and its old amplifier.
                    int dur = Math.max(10, hunger.method_5584() / 2);
                    player.method_6016(class_1294.field_5903);
                    player.method_6092(new class_1293(class_1294.field_5903, dur, hunger.method_5578()));
                }
            }
            data.rawVignetteTicks = VeinConfig.get().rawVignetteTicks;
            if (data.rank(VeinType.EYE) >= 4 && data.rank(VeinType.FLESH) >= 4) {
                // Raw sight needs both EYE and FLESH at rank 4 or more.
                data.rawSightTicks = VeinConfig.get().rawSightTicks;
            }
            // This counter is never reset here, and useVillager shuns the player whenever it is
            // above 0.
            data.rawFoodEaten++;
            VeinSurge.firstFeel(player, data);
            BodyEvents.onRawEaten(player, data);
            data.lastFoodWasCooked = false;
            data.cookedStreakTicks = 0;
            VeinProgress.addProgress(player, VeinType.FLESH, VeinConfig.get().fleshProgressOnRaw);
            WorldEvents.onRawEaten(player);
        } else if (cooked) {
            data.lastFoodWasCooked = true;
        } else {
            data.lastFoodWasCooked = false;
        }
        // Every food path that gets this far syncs once, whether the food was raw, cooked or
        // neither.
        VeinNetworking.sync(player);
    }

    // ----- mining & breaking -----------------------------------

    public static void beforeBreak(class_3222 player) {
        // Must run before the break. If it doesn't, afterBreak reads a stale value or the initial
        // 1, which counts as charged.
        BREAK_CHARGE.set(player.method_7261(0.5f));
    }

    public static void afterBreak(class_3222 player, class_2338 pos, class_2680 state) {
        if (Boolean.TRUE.equals(FRACTURING.get()) || Boolean.TRUE.equals(SLAMMING.get())) return;
        VeinData data = VeinAttachments.get(player);
        VeinConfig cfg = VeinConfig.get();
        class_1799 held = player.method_6047();
        // Counts as bare-handed when the hand is empty, and also when the held stack fails
        // method_7951 for the broken state.
        boolean barehand = held.method_7960() || !held.method_7951(state);

        if (barehand) {
            data.fistBreaks++;
            VeinProgress.addProgress(player, VeinType.BONE, cfg.fistBoneProgress);
            // Bare hands feed the pool too.
            data.addPool(cfg.fistPool);
            // markScene(SCENE_FIST) gates the hint, so the bar line shows only when the scene flag is
            // first marked, not on every stone broken.
            if (data.markScene(VeinData.SCENE_FIST)) {
                if (state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_28993)
                        || state.method_27852(class_2246.field_28888)) {
                    VeinFx.bar(player, "vein.event.bones_learn");
                }
            }
            if (state.method_27852(class_2246.field_28888) || state.method_27852(class_2246.field_29031)) {
                VeinFx.grant(player, "punch_deepslate");
            }
        }
        // Runs for every unguarded break, with or without a tool.
        WorldEvents.onBreak(player, state);

        // Charged hit: a chance to wear the tool by one more point.
        boolean charged = BREAK_CHARGE.get() > 0.9f;
        if (charged && data.rank(VeinType.BONE) >= 1 && !held.method_7960()
                && player.method_59922().method_43057() < cfg.toolDurabilityExtraChance) {
            held.method_7970(1, player, class_1304.field_6173);
        }
        // Bone fracture: a charged hit also breaks fracturable neighbours.
        if (charged && data.rank(VeinType.BONE) >= 4
                && data.fractureCooldown <= 0
                && state.method_26164(VeinTags.FRACTURABLE)
                && player.method_37908().method_8321(pos) == null) {
            // Runs only at BONE rank 4, off cooldown, on a fracturable state, and when method_8321
            // returns null at the broken position. The cooldown and exhaustion are applied after
            // the neighbours break.
            fracture(player, pos);
            data.fractureCooldown = cfg.fractureCooldown;
            player.method_7322(cfg.fractureExhaustion);
        }
        // Bone tremor: breaking some blocks sends out a vibration.
        if (data.boneTremor > 50 && (state.method_26164(class_3481.field_15495)
                || state.method_26164(class_3481.field_15487))) {
            // Tremor above 50 is needed here, while useBlock needs only above 40.
            player.method_37908().method_43275(player,
                    class_5712.field_28159, pos.method_46558());
        }
        VeinNetworking.sync(player);
    }

    /**
     * Breaks the four listed neighbours of origin that pass every check, each through
     * tryBreakKept.
     */
    private static void fracture(class_3222 player, class_2338 origin) {
        class_1937 level = player.method_37908();
        FRACTURING.set(true);
        try {
            for (class_2338 p : new class_2338[]{
                    origin.method_10095(), origin.method_10072(), origin.method_10078(), origin.method_10067()}) {
                class_2680 st = level.method_8320(p);
                if (!st.method_26164(VeinTags.FRACTURABLE)) continue;
                if (level.method_8321(p) != null) continue;
                // Neighbours with a negative method_26214 value are skipped.
                if (st.method_26214(level, p) < 0) continue;
                tryBreakKept(player, p);
            }
        } finally {
            // Cleared in finally, so a throwing break cannot leave afterBreak muted on this
            // thread.
            FRACTURING.set(false);
        }
    }

    /** Breaks through the vanilla pipeline (loot drops, xp) without wearing the tool. */
    public static void tryBreakKept(class_3222 player, class_2338 pos) {
        // Takes the count and damage before the break. dmg stays -1 for an empty or non-damageable
        // stack, and then nothing is restored.
        class_1799 held = player.method_6047();
        int count = held.method_7947();
        int dmg = -1;
        if (!held.method_7960() && held.method_7963()) dmg = held.method_7919();
        player.field_13974.method_14266(pos);
        if (dmg < 0) return;
        class_1799 after = player.method_6047();
        if (after != held) return; // broke or changed: leave it alone
        if (after.method_7947() != count) after.method_7939(count);
        // Sets the damage back to its value before the break, e.g. 10 stays 10 even if the break
        // added 1. Count is restored too.
        after.method_7974(dmg);
    }

    // ----- block interactions ----------------------------------

    public static class_1269 useBlock(class_3222 player, class_2338 pos) {
        // Returns class_1269.field_5811 on every path, so it only adds side effects to the block
        // use.
        class_2680 state = player.method_37908().method_8320(pos);
        VeinData data = VeinAttachments.get(player);
        // Bone tremor: opening some blocks sends out a vibration.
        if (data.boneTremor > 40 && (state.method_26164(class_3481.field_15495)
                || state.method_27852(class_2246.field_10034) || state.method_27852(class_2246.field_16328)
                || state.method_27852(class_2246.field_10380))) {
            player.method_37908().method_43275(player, class_5712.field_28159, pos.method_46558());
            player.method_37908().method_43275(player, class_5712.field_43308, pos.method_46558());
        }
        // With EYE rank 4, a roll from method_43048(100) must come in below
        // enchantNauseaChancePercent.
        if (state.method_27852(class_2246.field_10485) && data.rank(VeinType.EYE) >= 4
                && player.method_59922().method_43048(100) < VeinConfig.get().enchantNauseaChancePercent) {
            VeinFx.effect(player, class_1294.field_5916, 80, 0);
            VeinFx.bar(player, "vein.event.letters");
        }
        return class_1269.field_5811;
    }

    // ----- villagers -------------------------------------------

    public static class_1269 useVillager(class_3222 player, class_1646 villager) {
        VeinData data = VeinAttachments.get(player);
        // Any raw food ever eaten makes every villager use shun the player and return field_5814.
        // This check runs before the cooldown.
        if (data.rawFoodEaten > 0) {
            WorldEvents.shunVillage(player, villager);
            return class_1269.field_5814;
        }
        if (data.villageCooldown > 0) return class_1269.field_5811;
        // Needs FLESH rank 4 or EYE rank 5. It adds gossip of 25 of type field_18425 about the
        // player's UUID, then sets a 1200-tick cooldown.
        if (data.rank(VeinType.FLESH) >= 4 || data.rank(VeinType.EYE) >= 5) {
            int gossipValue = 25;
            villager.method_21651().method_19072(player.method_5667(), class_4139.field_18425, gossipValue);
            data.villageCooldown = 1200;
            VeinFx.bar(player, WorldEvents.refusalLine(player));
        }
        return class_1269.field_5811;
    }

    // ----- beds: disturbed sleep -------------------------------

    public static void onSleepStart(class_3222 player) {
        VeinData data = VeinAttachments.get(player);
        // Both fields are reset on each sleep start, so a disturbance never carries over from an
        // earlier sleep.
        data.pendingSleepDisturb = false;
        data.sleepDisturbTicks = 0;
        // A disturbance needs EYE rank 4, method_8530 false and a percent roll below
        // sleepDisturbChancePercent.
        if (data.rank(VeinType.EYE) >= 4 && !player.method_37908().method_8530()
                && player.method_59922().method_43048(100) < VeinConfig.get().sleepDisturbChancePercent) {
            data.pendingSleepDisturb = true;
        }
    }

    public static void onSleepStop(class_3222 player) {
        VeinData data = VeinAttachments.get(player);
        data.pendingSleepDisturb = false;
        // Long enough sleep: strain eases.
        if (player.method_7297() > 20) {
            // For example, FLESH strain of 40 becomes 20 at FLESH rank 3 or more, and 8 below
            // that. Each other vein's 40 becomes 26.
            float relief = data.rank(VeinType.FLESH) >= 3 ? 0.50f : 0.20f;
            data.strain[VeinType.FLESH.ordinal()] *= relief;
            for (VeinType t : VeinType.values()) {
                if (t == VeinType.FLESH) continue;
                data.strain[t.ordinal()] *= 0.65f;
            }
            data.ticksAwake = 0;
            data.lastSleepWorldTime = player.method_37908().method_8510();
            data.heatEyes = Math.max(0, data.heatEyes - 25);
            data.glareTicks = 0;
            VeinFx.bar(player, "vein.event.slept");
        }
        VeinNetworking.sync(player);
    }

    // ----- dimensions ------------------------------------------

    public static void onDimension(class_3222 player) {
        VeinData data = VeinAttachments.get(player);
        for (VeinType t : VeinType.values())
            data.addStrain(t, VeinConfig.get().dimensionStrain);
        if (data.rank(VeinType.EYE) >= 3) {
            VeinFx.effect(player, class_1294.field_5916, VeinConfig.get().dimensionNauseaTicks, 0);
            VeinFx.bar(player, "vein.event.dimension");
        }
        VeinNetworking.sync(player);
    }

    // ----- totem ------------------------------------------------

    public static void onTotem(class_3222 player) {
        VeinData data = VeinAttachments.get(player);
        // The totem clears strain, eye heat and tremor.
        for (int i = 0; i < 4; i++) data.strain[i] = 0;
        data.heatEyes = 0;
        data.boneTremor = 0;
        data.glareTicks = 0;
        // This single point goes through addProgress, so earlyXpScale and the rank cap of 5 still
        // apply.
        VeinProgress.addProgress(player, VeinType.FLESH, 1);
        VeinFx.bar(player, "vein.event.totem");
        VeinNetworking.sync(player);
    }

    // ----- death -----------------------------------------------

    public static void onDeath(class_3222 player) {
        // Rank loss happens only in HARDCORE mode, and then only when the roll is below
        // hardcoreDeathRankLossChance.
        if (VeinConfig.get().modeFor(player.method_5682()) != VeinMode.HARDCORE) return;
        if (player.method_59922().method_43057() >= VeinConfig.get().hardcoreDeathRankLossChance) return;
        VeinData data = VeinAttachments.get(player);
        // Loses one rank from a random vein that has any.
        int active = 0;
        // Counts the veins with rank above 0. With none, nothing is lost.
        for (int r : data.ranks) if (r > 0) active++;
        if (active == 0) return;
        int pick = player.method_59922().method_43048(active);
        for (VeinType t : VeinType.values()) {
            if (data.rank(t) <= 0) continue;
            // Picks the pick-th vein that has a rank. With ranks {2,0,1,3} and pick 1, index 0
            // lowers pick to 0, index 1 is skipped, and index 2 drops from 1 to 0 with its veinXp
            // zeroed. There is no sync here.
            if (pick-- == 0) {
                data.setRank(t, data.rank(t) - 1);
                data.veinXp[t.ordinal()] = 0;
                VeinFx.bar(player, "vein.event.rank_lost");
                break;
            }
        }
    }

    // ----- server helper ---------------------------------------

    public static boolean server(class_1937 level) { return level instanceof class_3218; }
}
