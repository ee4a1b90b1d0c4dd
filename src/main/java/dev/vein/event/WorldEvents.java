/*
 * Drives world-based progress for a player's VeinData from three entry points: onBreak for each
 * broken block, tick every game tick, and second on a slower clock that runs the sculk, shadow,
 * carrion, animal, mob, coal, midnight and dependence checks in a fixed order. Each rewarding
 * trigger passes through spend, which counts uses against a per-day cap, and hint, which shows a
 * bar message once per bit in seenWorldHints. The damage timestamps set by hurt and dealt hold off
 * the shadow check. The surface streak counted in tick ends an underground trip, which second and
 * dependence read.
 */
package dev.vein.event;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.item.VeinTags;
import dev.vein.logic.VeinFx;
import dev.vein.logic.VeinProgress;
import dev.vein.world.VeinPulse;
import dev.vein.world.WorldPredicates;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_4139;
import net.minecraft.class_7923;

/**
 * World-driven inscription triggers. Each has its own condition, its own
 * daily cap and a hint that is shown only once.
 */
public final class WorldEvents {

   /**
    * Bit flags for seenWorldHints. Each is a distinct power of two, so hint can test and set them
    * with & and | without two hints colliding.
    */
   public static final long HINT_CAVE = 1L, HINT_SURFACE = 2L, HINT_FIST = 4L, HINT_SCULK = 8L;
   public static final long HINT_SLEEP = 16L, HINT_MIDNIGHT = 32L, HINT_DEPEND = 64L, HINT_SHADOW = 128L, HINT_CARRION = 256L;

   /**
    * Per-mob cooldown ends for the flee push in animals, keyed by mob UUID and shared by all
    * players. Entries are written here but never removed in this class.
    */
   private static final Map<UUID, Long> AFRAID = new HashMap<>();
   /**
    * Per-mob end ticks for the blindness window in mobs, keyed by mob UUID and shared by all
    * players. An entry stays after its window has passed.
    */
   private static final Map<UUID, Long> BLIND = new HashMap<>();

   private WorldEvents() {}

   // --- block breaking ----------------------------------------------------

   public static void onBreak(class_3222 player, class_2680 state) {
      VeinData data = VeinAttachments.get(player);
      VeinConfig cfg = VeinConfig.get();
      data.lastActiveTick = player.method_37908().method_8510();
      data.ticksSinceBreak = 0;

      class_1799 held = player.method_6047();
      // bare requires that held fails the same check that sets correctTool, so bare and
      // correctTool are never both true.
      boolean bare = state.method_29291() && !held.method_7951(state);
      boolean correctTool = held.method_7951(state);
      if (correctTool) data.wrongToolStreak = 0;

      int light = 0;
      class_2338 pos = player.method_24515();
      // Takes the highest block light over the six neighbours of the player's position, not the
      // broken block's position.
      if (player.method_37908() instanceof class_3218 level) light = neighborLight(level, pos);

      // deep holds when the broken state carries any one of the eight listed tags.
      boolean deep = state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_28988)
            || state.method_26164(class_3481.field_29195) || state.method_26164(class_3481.field_23062)
            || state.method_26164(class_3481.field_28990) || state.method_26164(class_3481.field_28991)
            || state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29194);

      if (bare) {
         data.wrongToolStreak++;
         VeinPulse.send(player, (byte) 0, VeinType.BONE.ordinal(), 2);
         // With fistStreakNeed at 5, the fifth bare break in a row reaches this point. The streak
         // is zeroed even when the daily cap refuses, so a capped player must start a new streak
         // of five.
         if (data.wrongToolStreak >= cfg.fistStreakNeed) {
            data.wrongToolStreak = 0;
            if (spend(data, 1, cfg.capFistStreakPerDay)) {
               VeinProgress.addWorld(player, VeinType.BONE, cfg.fistStreakProgress);
               hint(player, data, HINT_FIST, "vein.event.fist_streak");
               VeinPulse.send(player, (byte) 3, VeinType.BONE.ordinal(), 2, true);
               VeinFx.grant(player, "world/root");
            }
         }
      } else if (deep && light == 0) {
         VeinPulse.send(player, (byte) 1, VeinType.EYE.ordinal(), 1);
      } else {
         VeinPulse.send(player, (byte) 2, -1, 0);
      }
   }

   // --- per-player tick ---------------------------------------------------

   public static void tick(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // Runs every tick before the overworld and config gate, so the pulse cooldown, activity
      // watch, streak reset and trailer also advance in other dimensions.
      if (data.pulseQuiet > 0) data.pulseQuiet--;
      WorldPredicates.watchActivity(player, data);
      // A bare-hand streak lapses once more than 200 ticks have passed since the last break.
      if (data.ticksSinceBreak > 200) data.wrongToolStreak = 0;
      trailer(player, data);

      if (!WorldPredicates.overworld(level) || !cfg.worldInscription) return;

      WorldPredicates.rollDay(data, level);
      boolean cave = WorldPredicates.underground(player);
      boolean lit = WorldPredicates.litSurface(player);

      // Only a run of 200 consecutive ticks passing this position check ends the underground trip.
      // Resetting ticksUnderground and rejectFiredThisTrip here is what lets the surface reject in
      // second fire again on the next trip.
      if (level.method_8311(player.method_24515())) {
         data.surfaceStreak++;
         if (data.surfaceStreak >= 200) {
            data.ticksUnderground = 0;
            data.rejectFiredThisTrip = false;
         }
      } else {
         data.surfaceStreak = 0;
      }

      // dark time underground feeds the eye
      if (cave && WorldPredicates.active(player, data)) {
         data.ticksUnderground++;
         // ticksInDarkAccum is not cleared when light rises, so dark ticks from separate stretches
         // add up toward the shift.
         if (data.lastLight <= 3) {
            data.ticksInDarkAccum++;
            if (data.ticksInDarkAccum >= cfg.caveShiftTicks) {
               // Subtracting the threshold keeps any overshoot. With caveShiftTicks at 1200, a
               // count of 1200 drops back to 0 and the next reward needs another 1200 dark ticks.
               data.ticksInDarkAccum -= cfg.caveShiftTicks;
               if (spend(data, 0, cfg.capCaveShiftPerDay)) {
                  VeinProgress.addWorld(player, VeinType.EYE, cfg.caveShiftProgress);
                  player.method_5783(class_3417.field_14564.comp_349(), 0.35f, 0.8f);
                  hint(player, data, HINT_CAVE, "vein.event.cave_shift");
                  VeinPulse.send(player, (byte) 3, VeinType.EYE.ordinal(), 1, true);
                  VeinFx.grant(player, "world/root");
               }
            }
         }
      }

      // time spent on a lit surface
      if (lit) data.ticksOnLitSurface++;
   }

   // --- slow clock, once a second -----------------------------------------

   public static void second(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // The order of the calls below matters only through shared fields. For example, the surface
      // reject reads ticksUnderground before dependence may zero it.
      if (!WorldPredicates.overworld(level) || !cfg.worldInscription) return;
      boolean lit = WorldPredicates.litSurface(player);

      // surface reject
      if (!data.rejectFiredThisTrip && data.realRank(VeinType.EYE) >= 3
            && data.ticksUnderground >= cfg.surfaceRejectUndergroundTicks && lit) {
         data.rejectFiredThisTrip = true;
         data.glareTicks += cfg.surfaceRejectGlareTicks;
         stepBack(player, level);
         hint(player, data, HINT_SURFACE, "vein.event.surface_reject");
      }

      // --- SCULK -----------------------------------------------------------
      sculk(player, data, level, cfg);

      // --- SHADOW ----------------------------------------------------------
      shadowPass(player, data, level, cfg);

      // --- CARRION ---------------------------------------------------------
      carrion(player, data, level, cfg);

      // --- FLESH animals ---------------------------------------------------
      animals(player, data, level, cfg);

      // --- SHADOW mobs -----------------------------------------------------
      mobs(player, data, level, cfg);

      // --- held inscribed coal ---------------------------------------------
      coalHold(player, data, cfg);

      // --- midnight drip and cave dependence -------------------------------
      midnight(player, data, level, cfg);
      dependence(player, data, level, cfg);
   }

   // --- eating raw food ---------------------------------------------------

   public static void onRawEaten(class_3222 player) {
      VeinData data = VeinAttachments.get(player);
      // The pattern variable is only a server-level type check. shunVillage repeats the check
      // itself.
      if (data.realRank(VeinType.FLESH) < 1 || !(player.method_37908() instanceof class_3218 level)) return;
      shunVillage(player, null);
   }

   /**
    * Nearby villagers (and the clicked one, if any) refuse the player, have
    * their trades used up and record a gossip entry against the player.
    */
   public static void shunVillage(class_3222 player, class_1646 clicked) {
      if (!(player.method_37908() instanceof class_3218 level)) return;
      VeinData data = VeinAttachments.get(player);
      // Villagers are gathered from a box grown by 10 blocks around the player. A clicked villager
      // outside that box is added, so the one interacted with always reacts.
      List<class_1646> villagers =
            level.method_8390(class_1646.class, player.method_5829().method_1014(10.0), (it) -> true);
      if (clicked != null && !villagers.contains(clicked)) {
         villagers.add(clicked);
      }
      for (class_1646 villager : villagers) {
         refuse(player, villager);
         sealTrades(villager);
         // Each villager, not just the nearest, records a gossip entry of strength 40 against the
         // player's UUID.
         villager.method_21651().method_19072(player.method_5667(), class_4139.field_18424, 40);
      }
      // The bar message is limited by villageCooldown, so several shunning events close together
      // show one line. Setting it to 40 suppresses further lines until the value falls back to
      // zero or below.
      if (!villagers.isEmpty() && data.villageCooldown <= 0) {
         data.villageCooldown = 40;
         VeinFx.bar(player, refusalLine(player));
      }
   }

   public static String refusalLine(class_3222 player) {
      String[] pool = {"vein.event.village", "vein.event.village.face",
            "vein.event.village.meat", "vein.event.village.counter",
            "vein.event.village.smell", "vein.event.village.elsewhere",
            "vein.event.village.mouth"};
      // Picks one of the seven keys with the player's random source, using the pool length as the
      // bound.
      return pool[player.method_59922().method_43048(pool.length)];
   }

   private static void sealTrades(class_1646 villager) {
      if (villager.method_8264() == null) return;
      for (class_1914 offer : villager.method_8264()) {
         // Each offer's method_8244 is called until the offer's own flag or count comparison stops
         // the loop. The guard caps this at 16 calls per offer, so the loop cannot run unbounded
         // on any offer.
         for (int guard = 0; !offer.method_8255() && offer.method_8249() < offer.method_8248() && guard < 16; guard++) {
            offer.method_8244();
         }
      }
   }

   /** With enough villagers around, a FLESH-marked player may be denied sleep. Returns true when denied. */
   public static boolean denySleep(class_3222 player) {
      VeinConfig cfg = VeinConfig.get();
      VeinData data = VeinAttachments.get(player);
      if (data.realRank(VeinType.FLESH) < 3 || !(player.method_37908() instanceof class_3218 level)) return false;
      // The same 24-block box is queried twice, once for the count gate and once for the nearest
      // search.
      int villagers = level.method_8390(class_1646.class,
            player.method_5829().method_1014(24.0), (it) -> true).size();
      if (villagers < 2) return false; // needs an audience
      // The roll passes only when the random float is below villageSleepDenyChance, so a chance of
      // 0.3 denies about three tries in ten once the rank and audience gates are met.
      if (player.method_59922().method_43057() >= cfg.villageSleepDenyChance) return false;
      class_1646 nearest = null;
      // Starts the search at 999.0, so a villager is chosen only if its method_5858 value is
      // lower. If none is, denial still happens without anyone turning to look.
      double best = 999.0;
      for (class_1646 villager :
            level.method_8390(class_1646.class, player.method_5829().method_1014(24.0), (it) -> true)) {
         double dist = villager.method_5858(player);
         if (dist < best) {
            best = dist;
            nearest = villager;
         }
      }
      if (nearest != null) {
         nearest.method_5951(player, 30.0f, 30.0f);
      }
      hint(player, data, HINT_SLEEP, "vein.event.village_sleep_denied");
      return true;
   }

   // --- SCULK KISS --------------------------------------------------------

   private static void sculk(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      long now = level.method_8510();
      // sculkKissReadyAt gates the whole check. It is moved forward before the cap is spent, so an
      // attempt refused by the daily cap still starts a new cooldown.
      if (now < data.sculkKissReadyAt) return;
      class_2338 feet = player.method_24515();
      class_2680 below = level.method_8320(feet.method_10074());
      class_2680 legs = level.method_8320(feet);
      // Sculk is detected by tag on the block below, or by registry name on either the block below
      // or the block at the feet. The two tags tested on the feet block then veto the kiss.
      boolean sculk = below.method_26164(class_3481.field_37399) || nameSculk(below) || nameSculk(legs);
      if (!sculk || legs.method_26164(class_3481.field_15481) || legs.method_26164(class_3481.field_15479)) return;
      data.sculkKissReadyAt = now + cfg.sculkKissCd;
      if (!spend(data, 2, cfg.capSculkKissPerDay)) return;
      VeinProgress.addWorld(player, VeinType.EYE, cfg.sculkKissEyeProgress);
      VeinProgress.addWorld(player, VeinType.FLESH, cfg.sculkKissFleshProgress);
      // The sound is cosmetic and plays only when the random float is under 0.05.
      if (player.method_59922().method_43057() < 0.05f) {
         player.method_5783(class_3417.field_38060, 0.4f, 1.0f);
      }
      hint(player, data, HINT_SCULK, "vein.event.sculk_kiss");
      VeinPulse.send(player, (byte) 6, VeinType.FLESH.ordinal(), 1, true);
      VeinFx.grant(player, "world/root");
   }

   private static boolean nameSculk(class_2680 state) {
      // Matches any block whose registry path contains the text sculk, which catches blocks
      // missing from the tag.
      return class_7923.field_41175.method_10221(state.method_26204()).method_12832().contains("sculk");
   }

   // --- SHADOW ------------------------------------------------------------

   private static void shadowPass(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // Any break in the conditions zeroes shadowPassSeconds, so the five seconds must be
      // consecutive.
      if (!WorldPredicates.underground(player) || data.lastLight > 3 || !WorldPredicates.active(player, data)) {
         data.shadowPassSeconds = 0;
         return;
      }
      long now = level.method_8510();
      // hurt and dealt set these stamps 100 ticks ahead, so no progress counts within 100 ticks of
      // taking or dealing damage.
      if (now <= data.hurtClearAt || now <= data.dealtClearAt) {
         data.shadowPassSeconds = 0;
         return;
      }
      class_238 box = player.method_5829().method_1014(cfg.shadowPassRadius);
      boolean passed = false;
      for (class_1588 mob : level.method_8390(class_1588.class, box, (it) -> true)) {
         // One hostile in the box whose target is not this player is enough to count the second.
         if (mob.method_5968() != player) { passed = true; break; }
      }
      if (!passed) { data.shadowPassSeconds = 0; return; }
      data.shadowPassSeconds++;
      if (data.shadowPassSeconds < 5) return;
      data.shadowPassSeconds = 0;
      if (spend(data, 4, cfg.capShadowPassPerDay)) {
         VeinProgress.addWorld(player, VeinType.SHADOW, cfg.shadowPassProgress);
         hint(player, data, HINT_SHADOW, "vein.event.shadow_pass");
         VeinPulse.send(player, (byte) 3, VeinType.SHADOW.ordinal(), 1, true);
         VeinFx.grant(player, "world/root");
      }
   }

   // --- CARRION -----------------------------------------------------------

   private static void carrion(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // The food-level value must be below 20 and the player must already have been still for
      // carrionStillSeconds. With carrionStillSeconds at 10, 200 still ticks open the gate, then
      // 10 more qualifying seconds near raw food are needed.
      if (player.method_7344().method_7586() >= 20 || data.poseStillTicks < cfg.carrionStillSeconds * 20) {
         data.carrionSeconds = 0;
         return;
      }
      boolean near = false;
      for (class_1542 item
            : level.method_8390(class_1542.class, player.method_5829().method_1014(3.0), (it) -> true)) {
         if (item.method_6983().method_31573(VeinTags.RAW_FOOD)) { near = true; break; }
      }
      if (!near) { data.carrionSeconds = 0; return; }
      data.carrionSeconds++;
      if (data.carrionSeconds < cfg.carrionStillSeconds) return;
      data.carrionSeconds = 0;
      if (spend(data, 5, cfg.capCarrionPerDay)) {
         VeinProgress.addWorld(player, VeinType.FLESH, cfg.carrionStillProgress);
         hint(player, data, HINT_CARRION, "vein.event.carrion_still");
         VeinPulse.send(player, (byte) 3, VeinType.FLESH.ordinal(), 1, true);
         VeinFx.grant(player, "world/root");
      }
   }

   // --- FLESH: animals flee -----------------------------------------------

   private static void animals(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // Only FLESH rank 4 or more scares animals, and only mobs of the two tested types within 2
      // blocks.
      if (data.realRank(VeinType.FLESH) < 4) return;
      long now = level.method_8510();
      for (class_1309 mob
            : level.method_8390(class_1309.class,
                  player.method_5829().method_1014(2.0),
                  (it) -> it instanceof class_1430 || it instanceof class_1472)) {
         Long ready = AFRAID.get(mob.method_5667());
         if (ready != null && ready > now) continue;
         // The cooldown is stamped before the push, so each animal is pushed at most once per
         // animalFearCdTicks, no matter how many players stand near it.
         AFRAID.put(mob.method_5667(), now + cfg.animalFearCdTicks);
         class_243 away = mob.method_19538().method_1020(player.method_19538());
         // When the offset's method_1027 value is under 0.04 the two positions nearly coincide, so
         // a fixed +x direction is used before method_1029 is applied.
         if (away.method_1027() < 0.04) {
            away = new class_243(1.0, 0.0, 0.0);
         }
         away = away.method_1029();
         // side swaps the two horizontal components of away and negates one, giving a sideways
         // direction. The coin flip mirrors it, so animals scatter to either side.
         class_243 side = new class_243(-away.field_1350, 0.0, away.field_1352);
         if (mob.method_59922().method_43056()) side = side.method_1021(-1.0);
         mob.method_6015(player);
         // The launch mixes 0.35 of away with 0.42 of side, with 0.32 upward. The path target that
         // follows goes 5 blocks away plus 4 sideways at speed 1.25.
         mob.method_18800(
               away.field_1352 * 0.35 + side.field_1352 * 0.42,
               0.32,
               away.field_1350 * 0.35 + side.field_1350 * 0.42);
         mob.field_6037 = true;
         if (mob instanceof class_1314 pathfinder) {
            pathfinder.method_5942().method_6337(
                  mob.method_23317() + away.field_1352 * 5.0 + side.field_1352 * 4.0,
                  mob.method_23318(),
                  mob.method_23321() + away.field_1350 * 5.0 + side.field_1350 * 4.0,
                  1.25);
         }
      }
   }

   // --- SHADOW: targeting mobs lose the player in total darkness ----------

   private static void mobs(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // Works only for SHADOW rank 3 or more at a last-read light of exactly 0, and only on the
      // two tested hostile types that target this player within 12 blocks.
      if (data.realRank(VeinType.SHADOW) < 3 || data.lastLight != 0) return;
      long now = level.method_8510();
      for (class_1588 mob
            : level.method_8390(class_1588.class,
                  player.method_5829().method_1014(12.0),
                  (it) -> it instanceof class_1642 || it instanceof class_1613)) {
         // A mob is first seen with no entry: its window starts and its target is cleared. Inside
         // the window the target keeps being cleared. After the window the entry remains and the
         // mob is left alone from then on.
         if (mob.method_5968() != player) continue;
         Long until = BLIND.get(mob.method_5667());
         if (until != null && until > now) {
            mob.method_5980(null);
         } else if (until == null) {
            BLIND.put(mob.method_5667(), now + cfg.mobRecognitionDelayTicks);
            mob.method_5980(null);
         }
      }
   }

   // --- held coal → EYE bounty --------------------------------------------

   private static void coalHold(class_3222 player, VeinData data, VeinConfig cfg) {
      class_1799 main = player.method_6047();
      class_1799 off = player.method_6079();
      boolean holding = main.method_31574(VeinItems.INSCRIBED_COAL) || off.method_31574(VeinItems.INSCRIBED_COAL);
      // Letting go of the coal restarts the count. Holding it while inactive pauses the count
      // without clearing it.
      if (!holding) { data.inscribedCoalHoldTicks = 0; return; }
      if (!WorldPredicates.active(player, data)) return;
      data.inscribedCoalHoldTicks++;
      if (data.inscribedCoalHoldTicks < cfg.inscribedCoalHoldPeriod) return;
      data.inscribedCoalHoldTicks = 0;
      if (!spend(data, 3, cfg.capInscribedCoalHoldPerDay)) return;
      VeinProgress.addWorld(player, VeinType.EYE, cfg.inscribedCoalHoldProgress);
      data.heatEyes += cfg.inscribedCoalHoldHeat;
      VeinPulse.send(player, (byte) 3, VeinType.EYE.ordinal(), 1, true);
   }

   // --- midnight drip -----------------------------------------------------

   private static void midnight(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      if (player.method_6113()) return;
      boolean any = false;
      // Requires any rank, of any type, at 2 or more.
      for (int rank : data.ranks) if (rank >= 2) { any = true; break; }
      if (!any) return;
      long time = level.method_8532() % 24000L;
      long day = WorldPredicates.day(level);
      // The window spans 20 ticks, so a once-a-second caller lands in it once per day.
      // lastMidnightDripDay blocks a second payout on the same day.
      if (time >= 18000L && time < 18020L
            && data.lastMidnightDripDay != day) {
         data.lastMidnightDripDay = day;
         data.addPool(cfg.midnightDripXp);
         hint(player, data, HINT_MIDNIGHT, "vein.event.midnight_drip");
         VeinPulse.send(player, (byte) 4, -1, 2, true);
         VeinFx.grant(player, "world/midnight_drip");
      }
   }

   /**
    * Skips the sleeping, rank and time checks. It still records today's day, so the natural drip
    * will not pay again that same day.
    */
   public static void forceMidnight(class_3222 player) {
      VeinData data = VeinAttachments.get(player);
      data.addPool(VeinConfig.get().midnightDripXp);
      data.lastMidnightDripDay = WorldPredicates.day((class_3218) player.method_37908());
      hint(player, data, HINT_MIDNIGHT, "vein.event.midnight_drip");
      VeinPulse.send(player, (byte) 4, -1, 2, true);
      VeinFx.grant(player, "world/midnight_drip");
   }

   // --- cave dependence ---------------------------------------------------

   private static void dependence(class_3222 player, VeinData data, class_3218 level, VeinConfig cfg) {
      // Casual mode, or cave dependence turned off in config, disables the whole mechanic.
      if (!cfg.caveDependence || cfg.modeFor(player.method_5682())
            == VeinMode.CASUAL) return;
      if (!data.caveDependenceActive && data.realRank(VeinType.EYE) >= 3
            && data.ticksUnderground >= cfg.dependenceTicks) {
         data.caveDependenceActive = true;
         // Zeroing ticksOnLitSurface at onset is what keeps earlier surface time from counting
         // toward clearing.
         data.ticksOnLitSurface = 0;
         hint(player, data, HINT_DEPEND, "vein.event.cave_dependence");
         VeinFx.grant(player, "world/cave_dependence");
      }
      if (data.caveDependenceActive && level.method_8311(player.method_24515())
            && player.field_6012 % cfg.dependenceFatigueEvery < 20) {
         VeinFx.effect(player, class_1294.field_5901, cfg.dependenceFatigueTicks, 0);
      }
      // Dependence ends only after dependenceClearTicks of lit-surface time has built up since it
      // began; surface time from before it does not count.
      if (data.caveDependenceActive && data.ticksOnLitSurface >= cfg.dependenceClearTicks) {
         data.caveDependenceActive = false;
         // Clearing also zeroes ticksUnderground, so dependence cannot restart until a fresh
         // dependenceTicks of underground time builds up.
         data.ticksUnderground = 0;
         data.ticksOnLitSurface = 0;
      }
   }

   // --- helpers -----------------------------------------------------------

   private static void refuse(class_3222 player, class_1646 villager) {
      // The villager faces the player, plays a sound with pitch between 0.85 and 1.05, and is
      // pushed with strength 1.1 using the horizontal offset toward the player. Its navigation is
      // then stopped.
      villager.method_5951(player, 70.0f, 50.0f);
      villager.method_5783(class_3417.field_15008, 0.8f, 0.85f + player.method_59922().method_43057() * 0.2f);
      villager.method_6005(1.1, player.method_23317() - villager.method_23317(),
            player.method_23321() - villager.method_23321());
      villager.field_6037 = true;
      villager.field_6007 = true;
      villager.method_5942().method_6340();
   }

   /**
    * Shared by the surface reject: every villager within 8 blocks refuses, then paths 4 blocks
    * directly away at speed 1.05.
    */
   private static void stepBack(class_3222 player, class_3218 level) {
      for (class_1646 villager
            : level.method_8390(class_1646.class, player.method_5829().method_1014(8.0), (it) -> true)) {
         class_243 away = villager.method_19538().method_1020(player.method_19538());
         // Near-zero offsets fall back to +x so that method_1029 has a direction to work with.
         if (away.method_1027() < 0.01) {
            away = new class_243(1.0, 0.0, 0.0);
         }
         away = away.method_1029();
         refuse(player, villager);
         villager.method_5942().method_6337(
               villager.method_23317() + away.field_1352 * 4.0,
               villager.method_23318(),
               villager.method_23321() + away.field_1350 * 4.0,
               1.05);
      }
   }

   private static int neighborLight(class_3218 level, class_2338 pos) {
      int best = 0;
      for (class_2350 direction : class_2350.values()) {
         // Only block light is read. If every neighbour reads 0 the result is 0, which onBreak
         // treats as dark.
         best = Math.max(best, level.method_8314(class_1944.field_9282, pos.method_10093(direction)));
      }
      return best;
   }

   /**
    * Indices 0 to 4 select a counter; 5 and any other value select capCarrion. With cap at 3,
    * counts 0, 1 and 2 pass and step up, and the fourth call returns false. syncDirty is set only
    * when a use is recorded.
    */
   private static boolean spend(VeinData data, int index, int cap) {
      int value = switch (index) {
         case 0 -> data.capCaveShift;
         case 1 -> data.capFist;
         case 2 -> data.capSculk;
         case 3 -> data.capHold;
         case 4 -> data.capShadow;
         default -> data.capCarrion;
      };
      if (value >= cap) return false;
      switch (index) {
         case 0 -> data.capCaveShift++;
         case 1 -> data.capFist++;
         case 2 -> data.capSculk++;
         case 3 -> data.capHold++;
         case 4 -> data.capShadow++;
         default -> data.capCarrion++;
      }
      data.syncDirty = true;
      return true;
   }

   // --- title trailer choreography ----------------------------------------
   public static void startTrailer(class_3222 player) {
      // tick calls trailer every tick, so the sequence starts on the next tick from step 0.
      VeinAttachments.get(player).trailerTick = 0;
   }

   public static void stopTrailer(class_3222 player) {
      VeinAttachments.get(player).trailerTick = -1;
   }

   private static void trailer(class_3222 player, VeinData data) {
      if (data.trailerTick < 0) return;
      // Post-increment means the step reads 0, 1, 2 and so on. Pulses fire at 0, 40 (twice), 100,
      // 160 and 260, and from 400 the sequence stops itself.
      int tick = data.trailerTick++;
      if (tick == 0) {
         VeinPulse.send(player, (byte) 4, -1, 2, true);
      } else if (tick == 40) {
         VeinPulse.send(player, (byte) 2, -1, 0, true);
         VeinPulse.send(player, (byte) 2, -1, 0, true);
      } else if (tick == 100) {
         VeinPulse.send(player, (byte) 3, VeinType.EYE.ordinal(), 1, true);
      } else if (tick == 160) {
         VeinPulse.send(player, (byte) 7, -1, 1, true);
      } else if (tick == 260) {
         VeinPulse.send(player, (byte) 2, -1, 0, true);
      } else if (tick >= 400) {
         data.trailerTick = -1;
      }
   }

   private static void hint(class_3222 player, VeinData data, long bit, String key) {
      // A hint shows only the first time its bit is seen. Later triggers still reward but stay
      // silent.
      if ((data.seenWorldHints & bit) != 0) return;
      data.seenWorldHints |= bit;
      VeinFx.bar(player, key);
   }

   public static void hurt(class_3222 player) {
      // Sets a 100-tick stamp read by shadowPass. dealt does the same for damage the player deals.
      VeinAttachments.get(player).hurtClearAt = player.method_37908().method_8510() + 100;
   }

   public static void dealt(class_3222 player) {
      VeinAttachments.get(player).dealtClearAt = player.method_37908().method_8510() + 100;
   }

   public static void notePlayer(class_1657 player) { }
}
