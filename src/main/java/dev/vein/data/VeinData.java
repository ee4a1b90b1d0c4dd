/*
 * Holds one player's vein progress, per-vein strain and many timers, counters and flags as public
 * fields. The four-slot arrays are indexed by VeinType ordinal. The mutators setRank, addPool,
 * addStrain and markScene keep values in range and set syncDirty. CODEC converts to and from the
 * tag built by toNbt and read by fromNbt, which saves only a subset of fields and sanitizes ranks,
 * nextHeatDelay and early-game progress on load.
 */
package dev.vein.data;

import com.mojang.serialization.Codec;

import dev.vein.config.VeinConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2487;

public final class VeinData {
	/**
	 * Encoding goes through toNbt and decoding through fromNbt, so any newly persisted field needs
	 * matching entries in both.
	 */
	public static final Codec<VeinData> CODEC = class_2487.field_25128.xmap(VeinData::fromNbt, VeinData::toNbt);
	/**
	 * Each SCENE_ constant is a distinct power of two, so several can share sceneBits; DARK and
	 * FIST together give 3.
	 */
	public static final int SCENE_DARK = 1;
	public static final int SCENE_FIST = 2;
	public static final int SCENE_HALLU = 4;
	public static final int SCENE_SUN = 8;
	public static final int SCENE_WARDEN = 16;
	public static final int SCENE_GOLEM = 32;
	public static final int SCENE_CONFLICT = 64;
	public static final int SCENE_XP = 128;

	/**
	 * Shared XP pool; addPool never lets it drop below 0.
	 */
	public int xpPool;
	/**
	 * Indexed by VeinType ordinal; setRank and fromNbt keep each entry within 0 to 5.
	 */
	public final int[] ranks = new int[4];
	/** Vein XP gathered toward the next rank. */
	public final int[] veinXp = new int[4];
	/** Clamped to 0-100. */
	public final float[] strain = new float[4];

	public float heatEyes;
	public float boneTremor;
	public int hallucinationTicks;
	public int glareTicks;
	public int slamCooldown;
	public int executeCooldown;
	public int nightPulseTicks;
	public boolean eyeModeOn;

	public int lastLight;
	public int ticksInDark;
	public int ticksInSun;
	public int ticksAwake;
	public int rawFoodEaten;
	public int fistBreaks;
	public int closeKills;
	public int sculkTouches;
	public boolean markedByWarden;
	public long lastSleepWorldTime;

	public int eyeModeTicks;
	public int eyeModeCooldown;
	public int blendTicks;
	public int blendCooldown;
	public int ambushCooldown;
	public int fractureCooldown;
	public int blinkCooldown;
	public int stillTicks;
	public int combatTicks;
	public int cookedStreakTicks;
	public int surgeLockTicks;
	public int slamLockTicks;
	public int slamSlowTicks;
	public int rawVignetteTicks;
	public int rawSightTicks;
	public int conflictTimer;

	// Bit set of SCENE_* flags already shown.
	public int sceneBits;
	public int halluType;
	public double halluX;
	public double halluY;
	public double halluZ;
	public int halluSound;
	public float xpFraction;
	public float lastFall;
	public boolean wasSneaking;
	public boolean wasSprinting;
	public boolean wasFlying;
	/**
	 * Starts true, unlike the other was- flags; toNbt does not save it, so a loaded instance also
	 * starts true.
	 */
	public boolean wasOnGround = true;
	public boolean pendingSleepDisturb;
	public int sleepDisturbTicks;
	public int elytraTicks;
	public int villageCooldown;
	public int secondAccumulator;
	public boolean wasRainingOn;
	/**
	 * -1 is the initial value, and fromNbt falls back to it when method_10545 is false for the
	 * key.
	 */
	public long lastDayTime = -1;
	public boolean lowHpSurgeUsed;
	public boolean fleshSurgeUsed;
	public boolean feverActive;
	public int feverTicks;
	public int postSurgeBlindTicks;

	public float weight;
	public boolean overWeight;
	public int moonPhase;
	public boolean inDeepDark;
	public boolean underwater;
	/**
	 * Set by setRank, addPool, addStrain and markScene; nothing in this class clears it.
	 */
	public boolean syncDirty;
	// Not persisted.
	public int markedEntityId = -1;
	public int markedTicks;
	public int blinkGhostTicks;
	public double ghostX;
	public double ghostY;
	public double ghostZ;
	public int thermalCount;
	/**
	 * Three parallel four-slot coordinate arrays, read by the same index.
	 */
	public final double[] thermalX = new double[4];
	public final double[] thermalY = new double[4];
	public final double[] thermalZ = new double[4];

	/** True when the pending swing is a full-charge hit. */
	public boolean attackCharged;
	public boolean attackSneaking;
	public boolean attackTargetAware;
	public float pendingHitBonus;
	// Tick of the last logged runtime error, used to throttle the log.
	public int tickErrorLoggedAt = -10000;

	public boolean lastFoodWasCooked;
	public int darkSeconds;

	public int halluClock;
	public int fleshCrashTicks;
	public int nearShriekerGrace;
	public boolean raidNearby;
	public boolean caughtOwnHands;
	public long lastMirrorWaterTick;
	public long lastScreenshotPoseTick;
	public long lastHeatFlickerTick;
	public long lastShadeBreathTick;
	public long lastSilhouetteTick;

	public int earlyTicksPlayed;
	public boolean firstFeelDone;
	/**
	 * Starts at 200; fromNbt replaces it only with a stored value, raised to at least 160.
	 */
	public int nextHeatDelay = 200;
	public int ticksUnderground;
	public int ticksInDarkAccum;
	public int ticksOnLitSurface;
	public boolean caveDependenceActive;
	/**
	 * Like dayCapDay, starts at -1 and is reset to -1 on load when the key is absent.
	 */
	public long lastMidnightDripDay = -1L;
	public int pourCount;
	public long dayCapDay = -1L;
	public int capCaveShift;
	public int capFist;
	public int capSculk;
	public int capHold;
	public int capShadow;
	public int capCarrion;
	public long seenWorldHints;
	public int flickerTicks;
	public int silhouetteTicks;
	public int surgeTicksLeft;
	/**
	 * -1 matches no VeinType ordinal, and visualRank(int) returns 0 for it.
	 */
	public int surgeVeinId = -1;
	public long lastSurgeTick;
	/**
	 * At -1 no vein's ordinal matches, so visualRank ignores the preview whatever previewRank and
	 * previewTicksLeft hold.
	 */
	public int previewVeinId = -1;
	public int previewRank;
	public int previewTicksLeft;
	public boolean clientThirdPerson;
	public boolean clientScreenOpen;
	public int crackTicks;
	public int poseStillTicks;
	public int silhouetteStillTicks;
	public double poseX = Double.NaN;
	public double poseY;
	public double poseZ;
	public int poseBurstTicks;
	public int slamRecentTicks;
	public long lastBoneCreakTick;
	public boolean handTracked;
	public boolean hadMainHandItem;
	public boolean strainWasHot;
	public boolean surgeSeen;
	/**
	 * At 1, addPool and addStrain leave amounts unscaled; other values scale only positive
	 * amounts.
	 */
	public float earlyXpScale = 1F;
	public float earlyStrainScale = 1F;
	public int ticksSinceSync;
	// Signature of the last synced state.
	public String lastSyncSig = "";
	public boolean observerEye;
	/**
	 * Backs once(); toNbt skips it, so each instance built by fromNbt starts empty.
	 */
	public final Set<String> sessionOnce = new HashSet<>();
	public int wrongToolStreak;
	public long lastActiveTick;
	public long sculkKissReadyAt;
	public int inscribedCoalHoldTicks;
	public int surfaceStreak;
	public boolean rejectFiredThisTrip;
	public double activityX = Double.NaN;
	public double activityZ;
	public int ticksSinceBreak;
	public boolean worldSwell;
	public int trailerTick = -1;
	public int pulseQuiet;
	public int shadowPassSeconds;
	public int carrionSeconds;
	public int worldSyncQuiet;
	public long hurtClearAt;
	public long dealtClearAt;

	/**
	 * Stored rank with no preview override; returns the same value as rank.
	 */
	public int realRank(VeinType type) {
		return ranks[type.ordinal()];
	}

	/**
	 * Rank for purely visual systems: an active preview of this vein overrides the real rank.
	 */
	public int visualRank(VeinType type) {
		// All three conditions must hold. With previewVeinId 2, previewRank 3 and previewTicksLeft
		// 40, SHADOW reports 3 while every other vein reports its stored rank.
		if (previewTicksLeft > 0 && previewRank > 0 && previewVeinId == type.ordinal()) return previewRank;
		return ranks[type.ordinal()];
	}

	public int visualRank(int veinId) {
		// Ids outside 0 to 3, such as the -1 defaults of previewVeinId and surgeVeinId, return 0
		// instead of indexing values().
		if (veinId < 0 || veinId > 3) return 0;
		return visualRank(VeinType.values()[veinId]);
	}

	/**
	 * Maximum visualRank over all four veins; it is 0 when every rank is 0 and no preview is
	 * active.
	 */
	public int highestVisualRank() {
		int best = 0;
		for (VeinType type : VeinType.values()) best = Math.max(best, visualRank(type));
		return best;
	}

	/**
	 * True the first time a key is seen this session.
	 */
	public boolean once(String key) {
		// HashSet.add returns false for a key already present, so a second call with the same key
		// gives false.
		return sessionOnce.add(key);
	}

	public int rank(VeinType type) {
		return ranks[type.ordinal()];
	}

	/**
	 * Clamps to 0 to 5, so 7 stores 5 and -2 stores 0, then flags the change for sync.
	 */
	public void setRank(VeinType type, int rank) {
		ranks[type.ordinal()] = Math.max(0, Math.min(5, rank));
		syncDirty = true;
	}

	public void addPool(int amount) {
		// Zero returns early without setting syncDirty.
		if (amount == 0) return;
		// Only gains are scaled, rounded and floored at 1. At scale 0.25, an amount of 10 rounds
		// 2.5 up to 3, and 1 becomes 1 rather than 0; losses are applied unscaled.
		if (amount > 0 && earlyXpScale != 1F) amount = Math.max(1, Math.round(amount * earlyXpScale));
		// Losses bottom out at 0: a pool of 5 plus -8 leaves 0.
		xpPool = Math.max(0, xpPool + amount);
		syncDirty = true;
	}

	public void addStrain(VeinType type, float amount) {
		// As in addPool, only positive amounts are scaled, but without rounding or a floor.
		if (amount > 0F && earlyStrainScale != 1F) amount *= earlyStrainScale;
		int index = type.ordinal();
		// Clamped after adding, so 95 plus 10 stores 100 and 5 minus 10 stores 0.
		strain[index] = clamp(strain[index] + amount, 0F, 100F);
		syncDirty = true;
	}

	/**
	 * True when any bit of the mask is set, so seen(SCENE_DARK | SCENE_SUN) is true if only
	 * SCENE_SUN was marked.
	 */
	public boolean seen(int bit) { return (sceneBits & bit) != 0; }

	/**
	 * Returns true only when it sets the bit now. A mask with any bit already set returns false
	 * and sets none of its bits.
	 */
	public boolean markScene(int bit) {
		if (seen(bit)) return false;
		sceneBits |= bit;
		syncDirty = true;
		return true;
	}

	/**
	 * With min above max the result is min.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public int neededForNext(VeinType type) {
		int rank = rank(type);
		// At the top rank of 5 nothing more is needed.
		if (rank >= 5) return 0;
		// Threshold for the current rank minus XP gathered so far, floored at 0: if threshold(2)
		// is 120 and veinXp holds 90, the result is 30.
		return Math.max(0, VeinConfig.get().threshold(rank) - veinXp[type.ordinal()]);
	}

	/**
	 * Writes each saved field under its own name, and fromNbt must read the same names. Fields
	 * absent here, such as wasOnGround, syncDirty, the preview and surge state and sessionOnce,
	 * come back at their initial values on load.
	 */
	public class_2487 toNbt() {
		class_2487 tag = new class_2487();
		tag.method_10569("xpPool", xpPool);
		tag.method_10539("ranks", ranks);
		tag.method_10539("veinXp", veinXp);
		// Strain goes in as four keys, strain0 to strain3, one per VeinType ordinal.
		for (int i = 0; i < 4; i++) tag.method_10548("strain" + i, strain[i]);
		tag.method_10548("heatEyes", heatEyes);
		tag.method_10548("boneTremor", boneTremor);
		tag.method_10569("hallucinationTicks", hallucinationTicks);
		tag.method_10569("glareTicks", glareTicks);
		tag.method_10569("slamCooldown", slamCooldown);
		tag.method_10569("executeCooldown", executeCooldown);
		tag.method_10569("nightPulseTicks", nightPulseTicks);
		tag.method_10556("eyeModeOn", eyeModeOn);
		tag.method_10569("lastLight", lastLight);
		tag.method_10569("ticksInDark", ticksInDark);
		tag.method_10569("ticksInSun", ticksInSun);
		tag.method_10569("ticksAwake", ticksAwake);
		tag.method_10569("rawFoodEaten", rawFoodEaten);
		tag.method_10569("fistBreaks", fistBreaks);
		tag.method_10569("closeKills", closeKills);
		tag.method_10569("sculkTouches", sculkTouches);
		tag.method_10556("markedByWarden", markedByWarden);
		tag.method_10544("lastSleepWorldTime", lastSleepWorldTime);
		tag.method_10569("eyeModeTicks", eyeModeTicks);
		tag.method_10569("eyeModeCooldown", eyeModeCooldown);
		tag.method_10569("blendTicks", blendTicks);
		tag.method_10569("blendCooldown", blendCooldown);
		tag.method_10569("ambushCooldown", ambushCooldown);
		tag.method_10569("fractureCooldown", fractureCooldown);
		tag.method_10569("blinkCooldown", blinkCooldown);
		tag.method_10569("stillTicks", stillTicks);
		tag.method_10569("combatTicks", combatTicks);
		tag.method_10569("cookedStreakTicks", cookedStreakTicks);
		tag.method_10569("surgeLockTicks", surgeLockTicks);
		tag.method_10569("slamLockTicks", slamLockTicks);
		tag.method_10569("slamSlowTicks", slamSlowTicks);
		tag.method_10569("rawVignetteTicks", rawVignetteTicks);
		tag.method_10569("rawSightTicks", rawSightTicks);
		tag.method_10569("conflictTimer", conflictTimer);
		tag.method_10569("sceneBits", sceneBits);
		tag.method_10569("halluType", halluType);
		tag.method_10549("halluX", halluX);
		tag.method_10549("halluY", halluY);
		tag.method_10549("halluZ", halluZ);
		tag.method_10569("halluSound", halluSound);
		tag.method_10548("xpFraction", xpFraction);
		tag.method_10556("pendingSleepDisturb", pendingSleepDisturb);
		tag.method_10569("villageCooldown", villageCooldown);
		tag.method_10544("lastDayTime", lastDayTime);
		tag.method_10556("lowHpSurgeUsed", lowHpSurgeUsed);
		tag.method_10556("fleshSurgeUsed", fleshSurgeUsed);
		tag.method_10556("feverActive", feverActive);
		tag.method_10556("lastFoodWasCooked", lastFoodWasCooked);
		tag.method_10569("darkSeconds", darkSeconds);
		tag.method_10548("weight", weight);
		tag.method_10556("overWeight", overWeight);
		tag.method_10556("caughtOwnHands", caughtOwnHands);
		tag.method_10544("lastMirrorWaterTick", lastMirrorWaterTick);
		tag.method_10544("lastScreenshotPoseTick", lastScreenshotPoseTick);
		tag.method_10544("lastHeatFlickerTick", lastHeatFlickerTick);
		tag.method_10544("lastShadeBreathTick", lastShadeBreathTick);
		tag.method_10544("lastSilhouetteTick", lastSilhouetteTick);
		tag.method_10569("earlyTicksPlayed", earlyTicksPlayed);
		tag.method_10556("firstFeelDone", firstFeelDone);
		tag.method_10556("surgeSeen", surgeSeen);
		tag.method_10569("nextHeatDelay", nextHeatDelay);
		tag.method_10569("ticksUnderground", ticksUnderground);
		tag.method_10569("ticksInDarkAccum", ticksInDarkAccum);
		tag.method_10569("ticksOnLitSurface", ticksOnLitSurface);
		tag.method_10556("caveDependenceActive", caveDependenceActive);
		tag.method_10544("lastMidnightDripDay", lastMidnightDripDay);
		tag.method_10569("pourCount", pourCount);
		tag.method_10544("dayCapDay", dayCapDay);
		tag.method_10569("capCaveShift", capCaveShift);
		tag.method_10569("capFist", capFist);
		tag.method_10569("capSculk", capSculk);
		tag.method_10569("capHold", capHold);
		tag.method_10569("capShadow", capShadow);
		tag.method_10569("capCarrion", capCarrion);
		tag.method_10544("seenWorldHints", seenWorldHints);
		return tag;
	}

	public static VeinData fromNbt(class_2487 tag) {
		VeinData data = new VeinData();
		// A null tag, or one for which method_33133 is true, yields a fresh instance with all
		// initial values, including earlyTicksPlayed left at 0.
		if (tag == null || tag.method_33133()) return data;
		data.xpPool = tag.method_10550("xpPool");
		// copyInts copies at most four entries, so a shorter stored array leaves the rest at 0 and
		// a longer one is cut off.
		copyInts(tag.method_10561("ranks"), data.ranks);
		copyInts(tag.method_10561("veinXp"), data.veinXp);
		for (int i = 0; i < 4; i++) {
			data.strain[i] = tag.method_10583("strain" + i);
			// Stored ranks bypass setRank, so they are clamped to 0 to 5 here.
			data.ranks[i] = Math.max(0, Math.min(5, data.ranks[i]));
		}
		data.heatEyes = tag.method_10583("heatEyes");
		data.boneTremor = tag.method_10583("boneTremor");
		data.hallucinationTicks = tag.method_10550("hallucinationTicks");
		data.glareTicks = tag.method_10550("glareTicks");
		data.slamCooldown = tag.method_10550("slamCooldown");
		data.executeCooldown = tag.method_10550("executeCooldown");
		data.nightPulseTicks = tag.method_10550("nightPulseTicks");
		data.eyeModeOn = tag.method_10577("eyeModeOn");
		data.lastLight = tag.method_10550("lastLight");
		data.ticksInDark = tag.method_10550("ticksInDark");
		data.ticksInSun = tag.method_10550("ticksInSun");
		data.ticksAwake = tag.method_10550("ticksAwake");
		data.rawFoodEaten = tag.method_10550("rawFoodEaten");
		data.fistBreaks = tag.method_10550("fistBreaks");
		data.closeKills = tag.method_10550("closeKills");
		data.sculkTouches = tag.method_10550("sculkTouches");
		data.markedByWarden = tag.method_10577("markedByWarden");
		data.lastSleepWorldTime = tag.method_10537("lastSleepWorldTime");
		data.eyeModeTicks = tag.method_10550("eyeModeTicks");
		data.eyeModeCooldown = tag.method_10550("eyeModeCooldown");
		data.blendTicks = tag.method_10550("blendTicks");
		data.blendCooldown = tag.method_10550("blendCooldown");
		data.ambushCooldown = tag.method_10550("ambushCooldown");
		data.fractureCooldown = tag.method_10550("fractureCooldown");
		data.blinkCooldown = tag.method_10550("blinkCooldown");
		data.stillTicks = tag.method_10550("stillTicks");
		data.combatTicks = tag.method_10550("combatTicks");
		data.cookedStreakTicks = tag.method_10550("cookedStreakTicks");
		data.surgeLockTicks = tag.method_10550("surgeLockTicks");
		data.slamLockTicks = tag.method_10550("slamLockTicks");
		data.slamSlowTicks = tag.method_10550("slamSlowTicks");
		data.rawVignetteTicks = tag.method_10550("rawVignetteTicks");
		data.rawSightTicks = tag.method_10550("rawSightTicks");
		data.conflictTimer = tag.method_10550("conflictTimer");
		data.sceneBits = tag.method_10550("sceneBits");
		data.halluType = tag.method_10550("halluType");
		data.halluX = tag.method_10574("halluX");
		data.halluY = tag.method_10574("halluY");
		data.halluZ = tag.method_10574("halluZ");
		data.halluSound = tag.method_10550("halluSound");
		data.xpFraction = tag.method_10583("xpFraction");
		data.pendingSleepDisturb = tag.method_10577("pendingSleepDisturb");
		data.villageCooldown = tag.method_10550("villageCooldown");
		// Falls back to -1 when method_10545 is false for the key, matching the field's initial
		// value.
		data.lastDayTime = tag.method_10545("lastDayTime") ? tag.method_10537("lastDayTime") : -1L;
		data.lowHpSurgeUsed = tag.method_10577("lowHpSurgeUsed");
		data.fleshSurgeUsed = tag.method_10577("fleshSurgeUsed");
		data.feverActive = tag.method_10577("feverActive");
		data.lastFoodWasCooked = tag.method_10577("lastFoodWasCooked");
		data.darkSeconds = tag.method_10550("darkSeconds");
		data.weight = tag.method_10583("weight");
		data.overWeight = tag.method_10577("overWeight");
		data.caughtOwnHands = tag.method_10577("caughtOwnHands");
		data.lastMirrorWaterTick = tag.method_10537("lastMirrorWaterTick");
		data.lastScreenshotPoseTick = tag.method_10537("lastScreenshotPoseTick");
		data.lastHeatFlickerTick = tag.method_10537("lastHeatFlickerTick");
		data.lastShadeBreathTick = tag.method_10537("lastShadeBreathTick");
		data.lastSilhouetteTick = tag.method_10537("lastSilhouetteTick");
		data.surgeSeen = tag.method_10577("surgeSeen");
		// Stored values under 160 are raised to 160; without the key the initial 200 stays.
		if (tag.method_10545("nextHeatDelay")) data.nextHeatDelay = Math.max(160, tag.method_10550("nextHeatDelay"));
		data.ticksUnderground = tag.method_10550("ticksUnderground");
		data.ticksInDarkAccum = tag.method_10550("ticksInDarkAccum");
		data.ticksOnLitSurface = tag.method_10550("ticksOnLitSurface");
		data.caveDependenceActive = tag.method_10577("caveDependenceActive");
		data.lastMidnightDripDay = tag.method_10545("lastMidnightDripDay") ? tag.method_10537("lastMidnightDripDay") : -1L;
		data.pourCount = tag.method_10550("pourCount");
		data.dayCapDay = tag.method_10545("dayCapDay") ? tag.method_10537("dayCapDay") : -1L;
		data.capCaveShift = tag.method_10550("capCaveShift");
		data.capFist = tag.method_10550("capFist");
		data.capSculk = tag.method_10550("capSculk");
		data.capHold = tag.method_10550("capHold");
		data.capShadow = tag.method_10550("capShadow");
		data.capCarrion = tag.method_10550("capCarrion");
		data.seenWorldHints = tag.method_10537("seenWorldHints");
		// With a stored earlyTicksPlayed, both early-game fields are taken as saved. Otherwise a
		// tag that already shows pool XP, a rank or vein XP counts as past the early game:
		// earlyTicksPlayed is set to the configured earlyGameTicks and firstFeelDone to true. A
		// tag with none of these keeps 0 and false.
		if (tag.method_10545("earlyTicksPlayed")) {
			data.earlyTicksPlayed = tag.method_10550("earlyTicksPlayed");
			data.firstFeelDone = tag.method_10577("firstFeelDone");
		} else if (data.xpPool > 0 || progressed(data)) {
			data.earlyTicksPlayed = VeinConfig.get().earlyGameTicks;
			data.firstFeelDone = true;
		}
		return data;
	}

	private static boolean progressed(VeinData data) {
		// True as soon as any vein has a rank or gathered XP above 0.
		for (int i = 0; i < 4; i++) if (data.ranks[i] > 0 || data.veinXp[i] > 0) return true;
		return false;
	}

	private static void copyInts(int[] from, int[] to) {
		// A null source leaves the target untouched.
		if (from == null) return;
		System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
	}
}
