/*
 * Holds every tunable setting as public fields and reads and writes them as pretty-printed JSON
 * through Gson in the Fabric config directory. One static instance starts as built-in defaults.
 * load replaces it with the parsed file after sanitize has run, or with fresh defaults when the
 * file is missing or unreadable. Other code reads settings through get. The per-mode helpers pick
 * casual, normal or hardcore values, or scale rank thresholds and hunger and strain prices by the
 * active VeinMode. setMode changes the stored mode and writes the whole instance to disk at once.
 */
package dev.vein.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.vein.Vein;
import dev.vein.data.VeinMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public final class VeinConfig {
   /**
    * Gson builds the object through the implicit no-arg constructor, so the field initializers run
    * first. Any key missing from the file keeps its default value, and only the keys present
    * overwrite fields.
    */
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
   /**
    * load swaps in a new object instead of changing this one, so a reference taken from get before
    * a reload keeps the old values.
    */
   private static VeinConfig instance = new VeinConfig();
   /**
    * Kept as a string token, not the enum. sanitize and setMode store it upper-cased, and mode()
    * parses it again on every call.
    */
   public String mode = "NORMAL";
   public boolean hallucinationEnabled = true;
   public boolean hudEnabled = true;
   public boolean golemAggro = true;
   public boolean slamHitsPets = false;
   public boolean respectVanillaHardcore = false;
   public boolean clientVisuals = true;
   public boolean otherPlayerMarkers = true;
   public boolean surgeScreen = true;
   public boolean eventActionbar = true;
   public int previewSeconds = 60;
   public boolean debugEvents = false;
   public float eyeVignetteAlpha = 0.16F;
   public float veinEdgeAlpha = 0.12F;
   public float boneFovShift = -3.0F;
   public int surgeCooldownTicks = 200;
   public int crackCooldownTicks = 20;
   public boolean reduceFlashes = false;
   public int syncHeartbeatTicks = 100;
   public int earlyGameTicks = 12000;
   public float earlyXpMultCasual = 2.5F;
   public float earlyXpMultNormal = 1.5F;
   public float earlyXpMultHardcore = 1.0F;
   public float earlyStrainMultCasual = 0.7F;
   public float earlyStrainMultNormal = 1.0F;
   public float earlyStrainMultHardcore = 1.0F;
   public boolean firstFeel = true;
   public boolean worldInscription = true;
   public boolean worldAutoRank = true;
   public boolean caveDependence = true;
   public boolean inscribedCoal = true;
   public boolean liveVeins = true;
   public float liveVeinsIntensity = 1.0F;
   public float liveVeinsMaxAlpha = 0.55F;
   public float worldInscriptionSpeed = 1.0F;
   public int activityWindowTicks = 100;
   public int caveShiftTicks = 7200;
   public int caveShiftProgress = 14;
   public int capCaveShiftPerDay = 6;
   public int fistStreakNeed = 8;
   public int fistStreakProgress = 6;
   public int capFistStreakPerDay = 8;
   public int sculkKissCd = 80;
   public int sculkKissEyeProgress = 3;
   public int sculkKissFleshProgress = 2;
   public int capSculkKissPerDay = 20;
   public int midnightDripXp = 1;
   public int surfaceRejectUndergroundTicks = 72000;
   public int surfaceRejectGlareTicks = 400;
   public float villageSleepDenyChance = 0.3F;
   public int mobRecognitionDelayTicks = 30;
   public int animalFearTicks = 60;
   public int animalFearCdTicks = 200;
   public int inscribedCoalHoldPeriod = 600;
   public int inscribedCoalHoldProgress = 2;
   public int inscribedCoalHoldHeat = 2;
   public int capInscribedCoalHoldPerDay = 10;
   public int dependenceTicks = 144000;
   public int dependenceClearTicks = 4800;
   public int dependenceFatigueEvery = 1200;
   public int dependenceFatigueTicks = 200;
   public boolean liveVeinsSound = true;
   public boolean hudProgressRing = true;
   public String hudProgressRingMode = "onGain";
   public int shadowPassRadius = 4;
   public int shadowPassProgress = 3;
   public int capShadowPassPerDay = 8;
   public int carrionStillSeconds = 10;
   public int carrionStillProgress = 3;
   public int capCarrionPerDay = 8;
   public String keyEye = "key.keyboard.v";
   public String keyBone = "key.keyboard.g";
   public String keyShadow = "key.keyboard.c";
   public String keyScreen = "key.keyboard.k";
   /**
    * threshold reads exactly five entries, one per rank 0 to 4. sanitize puts these defaults back
    * when the file supplies null or a different length.
    */
   public int[] rankThresholds = new int[]{80, 180, 340, 560, 880};
   public float casualThresholdMultiplier = 0.7F;
   public float hardcoreThresholdMultiplier = 1.25F;
   public float casualPriceMultiplier = 0.5F;
   public float hardcorePriceMultiplier = 1.6F;
   public float convertVanillaXpCasual = 0.2F;
   public float convertVanillaXpNormal = 0.15F;
   public float convertVanillaXpHardcore = 0.1F;
   public float wardenSenseBonus = 0.2F;
   public int wardenHeartbeatExtraBlocks = 8;
   public int syncInterval = 10;
   public int hudX = 6;
   public int hudY = 6;
   public float strainDecayIdle = 1.2F;
   public float strainDecayCombat = 0.4F;
   public float strainOverheat = 90.0F;
   public float heatDecay = 2.0F;
   public float sunHeatPerSecond = 1.5F;
   public float tremorDecay = 3.0F;
   public float boneWrapTremorDecayMultiplier = 1.3F;
   public int darkLightMax = 3;
   public int caveLightMax = 7;
   public int sunLightMin = 13;
   public int eyePassiveLight = 5;
   public float eyeGammaPassive = 0.12F;
   public float eyeGammaActive = 0.35F;
   public int eyeModeDuration = 300;
   public int eyeModeCooldown = 160;
   public float eyeHeatPerSecond = 7.0F;
   public float eyeHeatMax = 100.0F;
   public int glareTicksOnOverheat = 160;
   public int blindnessOnOverheat = 60;
   public int nauseaOnOverheat = 100;
   public int eyeActivateHunger = 3;
   public float eyeStrainOnActivate = 18.0F;
   public int hardcoreSunGlareTicks = 120;
   public int predatorRange = 24;
   public float sunSpeedPenalty = 0.05F;
   public float darknessPierceNormal = 0.7F;
   public float darknessPierceHardcore = 0.4F;
   public float darknessPierceCasual = 0.85F;
   public float rainHeatPerSecond = 0.4F;
   public int sleepDisturbChancePercent = 30;
   public int voidHallucinationChancePercent = 8;
   public int voidHallucinationIntervalSeconds = 6;
   public int halluMinTicks = 25;
   public int halluMaxTicks = 45;
   public int hardcoreFakeWardenHeartbeatPercent = 3;
   public int thunderHallucinationChancePercent = 5;
   public float eyeSurgeHp = 0.25F;
   public int eyeSurgeDuration = 120;
   public int eyeSurgeBlindTicks = 200;
   public float eyeSurgeStrain = 40.0F;
   public int thermalRange = 7;
   public float newMoonSightMultiplier = 0.8F;
   public float fullMoonHallucinationMultiplier = 1.5F;
   public int fullMoonCooldownReduction = 40;
   public int newMoonBlendBonus = 20;
   public float fistDamageBonus = 1.5F;
   public float axeDamageBonus = 0.08F;
   public float handMineSpeed = 1.35F;
   public float toolDurabilityExtraChance = 0.15F;
   public int boneSlamCooldown = 140;
   public int boneSlamCooldownHardcore = 180;
   public float boneSlamSpeed = 1.1F;
   public float boneSlamKnockback = 1.4F;
   public float boneSlamDamageBonus = 0.3F;
   public int boneSlamHunger = 2;
   public float boneSlamStrain = 25.0F;
   public float boneTremorOnSlam = 80.0F;
   public int slamAttackSlowTicks = 7;
   public float meleeGrazeChance = 0.25F;
   public int heavyThreshold = 320;
   public int boneExtraWeight = 128;
   public float boneLandHeight = 4.0F;
   public float hardcoreKneeChance = 0.1F;
   public float hardcoreKneeDamage = 0.5F;
   public int fractureCooldown = 100;
   public float fractureExhaustion = 3.0F;
   public float executeHpThreshold = 0.3F;
   public float executeHpThresholdPvp = 0.25F;
   public float executeDamage = 6.0F;
   public float executeDamagePvp = 3.0F;
   public int executeSlownessTicks = 160;
   public float executeTremor = 100.0F;
   public int executeSlamLock = 240;
   public float hardcoreExecuteFatigueChance = 0.12F;
   public float armScaleRank3 = 1.42F;
   public float armScaleRank5 = 1.62F;
   public float bowUncertaintyBonus = 1.0F;
   public float closeRangeDistance = 2.2F;
   public int lowHpBonePercent = 30;
   public int lowHpBoneProgress = 2;
   public float stepVolumeMultiplier = 0.8F;
   public float detectionMultiplier = 0.9F;
   public int shadowBlendDuration = 100;
   public int shadowBlendCooldown = 280;
   public int shadowLightBreak = 12;
   public int shadowBlendMaxLight = 5;
   public int ambushLockTicks = 80;
   public float ambushDamageMob = 0.4F;
   public float ambushDamagePlayer = 0.2F;
   public int ambushSlownessTicks = 40;
   public int loseTargetInterval = 100;
   public double loseTargetDistance = 12.0D;
   public int blinkCooldown = 360;
   public float blinkChance = 0.15F;
   public double blinkDistance = 1.5D;
   public int blinkGhostTicks = 40;
   public int chorusBlendReduction = 80;
   public int sneakStillTicks = 160;
   public float rawNutritionMultiplier = 0.5F;
   public float rawHungerRemoveChance = 0.4F;
   public int rawVignetteTicks = 160;
   public int rawSightTicks = 80;
   public int fleshProgressOnRaw = 4;
   public int fleshRegenInterval = 160;
   public float fleshRegenAmount = 0.5F;
   public int fleshRegenMinFood = 16;
   public int fleshStarveFood = 6;
   public float fleshStarveExhaustion = 0.4F;
   public float vampirismRatio = 0.04F;
   public float vampirismCap = 2.0F;
   public float feverHp = 0.4F;
   public float feverAttack = 0.15F;
   public float feverSpeed = 0.08F;
   public int feverCrashTicks = 160;
   public int cookedStrainInterval = 1800;
   public float cookedStrain = 8.0F;
   public float killHeal = 1.0F;
   public int killFood = 1;
   public float scavengerHp = 0.15F;
   public int scavengerBuffTicks = 120;
   public int scavengerCrashTicks = 240;
   public int goldenAppleStrainRelief = 50;
   public int goldenAppleSurgeLock = 1200;
   public int enchantedAppleStrainRelief = 80;
   public int enchantedAppleSurgeLock = 2400;
   public float milkStrainRelief = 30.0F;
   public int ampouleWeaknessTicks = 1200;
   public int ampouleNauseaTicks = 160;
   public int ampouleDarknessTicks = 400;
   public int ampouleVanillaLevels = 3;
   public int ampoulePoolCost = 40;
   public int wolfTameFailChancePercent = 35;
   public int breedFleeChancePercent = 25;
   public int insomniaDays = 3;
   public int insomniaFleshProgress = 6;
   public int fleshPhantomBonus = 24000;
   public int eyePhantomBonus = 24000;
   public int closeKillLight = 4;
   public int killShadowProgress = 3;
   public int killPool = 2;
   public int fistBoneProgress = 2;
   public int fistPool = 1;
   public int closeBoneProgress = 2;
   public int sneakShadowProgress = 1;
   public int darkEyeProgress = 1;
   public float darkPoolPerSecond = 0.05F;
   public int sculkRange = 16;
   public int sculkEyeProgress = 3;
   public int sculkFleshProgress = 2;
   public int dimensionStrain = 20;
   public int dimensionNauseaTicks = 60;
   public float conflictChance = 0.1F;
   public float hardcoreConflictChance = 0.16F;
   public int conflictIntervalSeconds = 90;
   public int conflictNauseaTicks = 160;
   public float conflictExhaustion = 4.0F;
   public float hardcoreDeathRankLossChance = 0.35F;
   public float elytraExtraEveryTicks = 80.0F;
   public int enchantNauseaChancePercent = 8;
   public float fireHeatPerSecond = 3.0F;
   public float powderStrainPerSecond = 0.5F;
   public float portalHeatPerSecond = 0.8F;
   public int fishingSlipChancePercent = 20;
   public float synergyExecuteHeal = 2.0F;
   public float synergyExecuteStrain = 10.0F;
   public int firstDarkTicks = 1200;

   public static VeinConfig get() {
      return instance;
   }

   /**
    * Resolved again on every call against the loader's config directory, and shared by load and
    * save.
    */
   public static Path path() {
      return FabricLoader.getInstance().getConfigDir().resolve("vein.json");
   }

   /**
    * Any exception, from reading, parsing or sanitize, is logged and falls back to defaults
    * without saving, so a broken file stays on disk unchanged for the user to fix.
    */
   public static void load() {
      Path path = path();

      try {
         if (Files.exists(path)) {
            String json = Files.readString(path, StandardCharsets.UTF_8);
            VeinConfig loaded = GSON.fromJson(json, VeinConfig.class);
            // Gson yields null for empty or whitespace-only content, which is treated the same as
            // a missing file, apart from not saving.
            instance = loaded == null ? new VeinConfig() : loaded;
            // Hand-edited values bypass the field defaults, so range limits are enforced here,
            // after parsing and before anyone reads the new instance.
            instance.sanitize();
         } else {
            instance = new VeinConfig();
            // On first run the defaults are written out so an editable file exists. A write
            // failure is only logged inside save.
            instance.save();
         }
      } catch (Exception e) {
         Vein.LOGGER.error("Failed to read config/vein.json, using normal defaults", e);
         instance = new VeinConfig();
      }

   }

   /**
    * Serializes every public field, so runtime changes such as setMode end up in the file along
    * with everything else.
    */
   public void save() {
      try {
         Path path = path();
         // Creates the config directory if it is absent, because writeString would otherwise fail.
         Files.createDirectories(path.getParent());
         Files.writeString(path, GSON.toJson(this), StandardCharsets.UTF_8);
      } catch (IOException e) {
         // Errors are logged, not rethrown, so the in-memory values stay in use even when the file
         // could not be written.
         Vein.LOGGER.error("Failed to write config/vein.json", e);
      }

   }

   public void sanitize() {
      // threshold indexes positions 0 to 4, so any array that is not exactly five long, shorter or
      // longer, is replaced as a whole.
      if (this.rankThresholds == null || this.rankThresholds.length != 5) {
         this.rankThresholds = new int[]{80, 180, 340, 560, 880};
      }

      if (this.mode == null || this.mode.isBlank()) {
         this.mode = "NORMAL";
      }

      // Round-trips through VeinMode.parse so the stored string is always a canonical upper-case
      // token, whatever casing the file used.
      this.mode = VeinMode.parse(this.mode).token().toUpperCase(Locale.ROOT);

      // Interval and period settings are raised to at least 1, so a zero or negative value from
      // the file becomes 1 (1.0 for this float).
      this.elytraExtraEveryTicks = Math.max(1.0F, this.elytraExtraEveryTicks);
      this.fleshRegenInterval = Math.max(1, this.fleshRegenInterval);
      this.loseTargetInterval = Math.max(1, this.loseTargetInterval);
      this.voidHallucinationIntervalSeconds = Math.max(1, this.voidHallucinationIntervalSeconds);
      this.syncInterval = Math.max(1, this.syncInterval);
      // The heartbeat has a floor of 20 ticks rather than 1, so 5 in the file becomes 20.
      this.syncHeartbeatTicks = Math.max(20, this.syncHeartbeatTicks);
      this.halluMinTicks = Math.max(1, this.halluMinTicks);
      // Must follow the halluMinTicks line so that min never exceeds max. For example, min 50 and
      // max 45 leave max at 50.
      this.halluMaxTicks = Math.max(this.halluMinTicks, this.halluMaxTicks);
      this.previewSeconds = Math.max(1, this.previewSeconds);
      // Zero is allowed for the surge cooldown, while the crack cooldown on the next line keeps a
      // floor of 1.
      this.surgeCooldownTicks = Math.max(0, this.surgeCooldownTicks);
      this.crackCooldownTicks = Math.max(1, this.crackCooldownTicks);
      this.earlyGameTicks = Math.max(0, this.earlyGameTicks);
      // The range is 0.12..0.2, and clamp turns NaN into the lower bound.
      this.eyeVignetteAlpha = clamp(this.eyeVignetteAlpha, 0.12F, 0.2F);
      this.veinEdgeAlpha = clamp(this.veinEdgeAlpha, 0.08F, 0.15F);
      // Keeps the shift between -4 and -2. For example, -5 becomes -4 and 0 becomes -2.
      this.boneFovShift = Math.max(-4.0F, Math.min(-2.0F, this.boneFovShift));
      // Both arm scales share the 1.05 to 1.85 range. Nothing forces the rank 5 value to be at
      // least the rank 3 value.
      this.armScaleRank3 = Math.max(1.05F, Math.min(1.85F, this.armScaleRank3));
      this.armScaleRank5 = Math.max(1.05F, Math.min(1.85F, this.armScaleRank5));
      // The early-game XP and strain multipliers get a 0.1 floor and no ceiling, so 0 becomes 0.1
      // but 10 passes through.
      this.earlyXpMultCasual = Math.max(0.1F, this.earlyXpMultCasual);
      this.earlyXpMultNormal = Math.max(0.1F, this.earlyXpMultNormal);
      this.earlyXpMultHardcore = Math.max(0.1F, this.earlyXpMultHardcore);
      this.earlyStrainMultCasual = Math.max(0.1F, this.earlyStrainMultCasual);
      this.earlyStrainMultNormal = Math.max(0.1F, this.earlyStrainMultNormal);
      this.earlyStrainMultHardcore = Math.max(0.1F, this.earlyStrainMultHardcore);
      this.liveVeinsIntensity = Math.max(0F, Math.min(1F, this.liveVeinsIntensity));
      this.liveVeinsMaxAlpha = Math.max(0F, Math.min(1F, this.liveVeinsMaxAlpha));
      // Only negatives are cut to 0, and 0 makes worldScale return 0 for every mode.
      this.worldInscriptionSpeed = Math.max(0F, this.worldInscriptionSpeed);
      this.villageSleepDenyChance = Math.max(0F, Math.min(1F, this.villageSleepDenyChance));
      // Only null is replaced. Any other string, including an unrecognised one, is kept as
      // written.
      if (this.hudProgressRingMode == null) {
         this.hudProgressRingMode = "onGain";
      }
   }

   /**
    * Casual runs at 70% of the configured speed. For example, a speed of 1.5 gives 1.05 on casual
    * and 1.5 on normal or hardcore.
    */
   public float worldScale(VeinMode mode) {
      float base = mode == VeinMode.CASUAL ? 0.7F : 1.0F;
      return base * this.worldInscriptionSpeed;
   }

   /**
    * Sums the six per-day caps. With the defaults that is 6 + 8 + 20 + 10 + 8 + 8 = 60.
    */
   public int worldGainCap() {
      return this.capCaveShiftPerDay + this.capFistStreakPerDay + this.capSculkKissPerDay
         + this.capInscribedCoalHoldPerDay + this.capShadowPassPerDay + this.capCarrionPerDay;
   }

   /**
    * NaN maps to min because Math.max and Math.min would otherwise pass NaN through.
    */
   private static float clamp(float value, float min, float max) {
      if (Float.isNaN(value)) {
         return min;
      } else {
         return Math.max(min, Math.min(max, value));
      }
   }

   /**
    * Returns the token exactly as VeinMode gives it, without the upper-casing applied to the
    * stored field.
    */
   public String modeName() {
      return this.mode().token();
   }

   public VeinMode mode() {
      return VeinMode.parse(this.mode);
   }

   /**
    * Forces HARDCORE only when respectVanillaHardcore is set, server is non-null and
    * server.method_3754() returns true. In every other case, including a null server, the
    * configured mode applies.
    */
   public VeinMode modeFor(MinecraftServer server) {
      return this.respectVanillaHardcore && server != null && server.method_3754() ? VeinMode.HARDCORE : this.mode();
   }

   /**
    * With operatorOverride set, respectVanillaHardcore is cleared, so modeFor stops forcing
    * HARDCORE and the chosen mode takes effect. The save then persists every field, not just the
    * mode.
    */
   public void setMode(VeinMode next, boolean operatorOverride) {
      this.mode = next.token().toUpperCase(Locale.ROOT);
      if (operatorOverride) {
         this.respectVanillaHardcore = false;
      }

      this.save();
   }

   /**
    * The switch expression covers all three constants with no default branch, so this method and
    * the other per-mode switches below have one arm for each constant.
    */
   public float earlyXpMultiplier(VeinMode mode) {
      return switch(mode) {
         case CASUAL -> this.earlyXpMultCasual;
         case NORMAL -> this.earlyXpMultNormal;
         case HARDCORE -> this.earlyXpMultHardcore;
      };
   }

   public float earlyStrainMultiplier(VeinMode mode) {
      return switch(mode) {
         case CASUAL -> this.earlyStrainMultCasual;
         case NORMAL -> this.earlyStrainMultNormal;
         case HARDCORE -> this.earlyStrainMultHardcore;
      };
   }

   /**
    * Normal mode is fixed at 1.0. Only casual and hardcore read their multipliers from the file.
    */
   public float priceScale(VeinMode mode) {
      return switch(mode) {
         case CASUAL -> this.casualPriceMultiplier;
         case NORMAL -> 1.0F;
         case HARDCORE -> this.hardcorePriceMultiplier;
      };
   }

   public int threshold(int currentRank) {
      return this.threshold(currentRank, this.mode());
   }

   /**
    * The rank is clamped to 0..4, so rank 7 uses the last entry, 880. For example, rank 2 on
    * hardcore gives round(340 × 1.25) = 425, and on casual round(340 × 0.7) = 238. The floor of 1
    * keeps the result positive even with a zero multiplier.
    */
   public int threshold(int currentRank, VeinMode mode) {
      int index = Math.max(0, Math.min(4, currentRank));
      float scale = switch(mode) {
         case CASUAL -> this.casualThresholdMultiplier;
         case NORMAL -> 1.0F;
         case HARDCORE -> this.hardcoreThresholdMultiplier;
      };
      return Math.max(1, Math.round(this.rankThresholds[index] * scale));
   }

   /**
    * Rounds the scaled cost and floors it at 0. For example, base 3 on casual gives 3 × 0.5 = 1.5,
    * which Math.round takes to 2. On hardcore, 3 × 1.6 = 4.8 becomes 5.
    */
   public int hungerCost(int base, VeinMode mode) {
      return Math.max(0, Math.round(base * this.priceScale(mode)));
   }

   /**
    * Unlike hungerCost there is no rounding and no floor. For example, 18 on hardcore gives 28.8.
    */
   public float strainCost(float base, VeinMode mode) {
      return base * this.priceScale(mode);
   }

   public float xpConvert(VeinMode mode) {
      return switch(mode) {
         case CASUAL -> this.convertVanillaXpCasual;
         case NORMAL -> this.convertVanillaXpNormal;
         case HARDCORE -> this.convertVanillaXpHardcore;
      };
   }

   public float darknessPierce(VeinMode mode) {
      return switch(mode) {
         case CASUAL -> this.darknessPierceCasual;
         case NORMAL -> this.darknessPierceNormal;
         case HARDCORE -> this.darknessPierceHardcore;
      };
   }

   /**
    * Casual mode never gets hallucinations, whatever hallucinationEnabled says.
    */
   public boolean hallucinations(VeinMode mode) {
      return this.hallucinationEnabled && mode != VeinMode.CASUAL;
   }

   /**
    * Only hardcore uses its own cooldown. Casual and normal share boneSlamCooldown.
    */
   public int slamCooldownFor(VeinMode mode) {
      return mode == VeinMode.HARDCORE ? this.boneSlamCooldownHardcore : this.boneSlamCooldown;
   }

   /**
    * Only moon phase 0 changes the cooldown: the reduction is subtracted with a floor of 20. For
    * example, 280 − 40 gives 240, and a base of 50 gives 20. Other phases return base unchanged,
    * even below 20.
    */
   public int shadowCooldown(int base, int moonPhase) {
      int value = base;
      if (moonPhase == 0) {
         value = Math.max(20, base - this.fullMoonCooldownReduction);
      }

      return value;
   }
}
