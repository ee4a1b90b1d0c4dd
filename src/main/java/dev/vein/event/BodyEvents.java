/*
 * Runs per-player body effects, both every call of tick and from the onRawEaten and arrowMiss
 * hooks, gating each on visual or real ranks stored in VeinData. tick updates the stillness
 * counters first, plays any pending pose burst, then runs the checks: mirror and pose only when
 * now is a multiple of 20, the rest on every call. Cooldowns are timestamps kept on the player's
 * data and compared against now. Several checks set syncDirty after changing fields that other
 * code reads.
 */
package dev.vein.event;

import dev.vein.Vein;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;
import dev.vein.logic.VeinFx;
import dev.vein.sound.VeinSounds;

import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Per-player body events driven by visual and real ranks. The periodic checks
 * are throttled by cooldown ticks stored on the player's data.
 */
public final class BodyEvents {
	private BodyEvents() {
	}

	/** End-of-tick hook. */
	public static void tick(class_3222 player, VeinData data, class_3218 world, VeinConfig cfg) {
		long now = world.method_8510();
		// trackStill must run before pose and silhouette so their stillness counters already
		// include this call's position.
		trackStill(player, data);
		// pose sets poseBurstTicks to 20, so the effects below repeat on the next 20 calls and
		// then stop.
		if (data.poseBurstTicks > 0) {
			data.poseBurstTicks--;
			world.method_14166(player, class_2398.field_23114, false, player.method_23317(), player.method_23318() + 1.3, player.method_23321(), 2, 0.35, 0.25, 0.35, 0.01);
			world.method_14166(player, class_2398.field_22247, false, player.method_23317(), player.method_23318() + 1.1, player.method_23321(), 3, 0.4, 0.3, 0.4, 0.01);
		}
		catchSelf(player, data, cfg);
		// Mirror and pose get one attempt per 20 steps of now, so their random rolls apply per
		// attempt, not per call.
		if (now % 20 == 0) {
			mirror(player, data, world, cfg, now);
			pose(player, data, world, cfg, now);
		}
		heat(player, data, world, cfg, now);
		shade(player, data, world, cfg, now);
		silhouette(player, data, cfg, now);
		creak(player, data, world);
	}

	/** Raw-meat eaters drip at flesh visual rank 3 and above. */
	public static void onRawEaten(class_3222 player, VeinData data) {
		if (data.visualRank(VeinType.FLESH) < 3) {
			return;
		}
		class_3218 world = (class_3218) player.method_37908();
		world.method_14166(player, class_2398.field_18306, false, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 4, 0.25, 0.15, 0.25, 0.0);
		// once("raw_drip") is evaluated before the config flag, so the key is consumed even when
		// the action bar is off, while the effect above plays on every qualifying meal.
		if (data.once("raw_drip") && VeinConfig.get().eventActionbar) {
			VeinFx.bar(player, "vein.event.raw_drip");
		}
		debug("RAW_DRIP");
	}

	/**
	 * Tremor miss for arrows: returns a random horizontal offset when the
	 * shot tremors off target, or null when it flies true.
	 */
	public static float[] arrowMiss(class_3222 player, VeinData data) {
		// Only real BONE rank 3 or more can miss, and then only while unsteady: boneTremor above
		// 40 or a slam still counting down.
		if (data.realRank(VeinType.BONE) < 3) {
			return null;
		}
		boolean unsteady = data.boneTremor > 40F || data.slamRecentTicks > 0;
		if (!unsteady) {
			return null;
		}
		// CASUAL yields 0, which the next check turns into a shot that always flies true.
		float chance = switch (VeinConfig.get().modeFor(player.method_5682())) {
			case CASUAL -> 0F;
			case NORMAL -> 0.15F;
			case HARDCORE -> 0.2F;
		};
		// The roll must fall below chance for a miss, so HARDCORE at 0.2 misses more often than
		// NORMAL at 0.15.
		if (chance <= 0F || player.method_59922().method_43057() >= chance) {
			return null;
		}
		// shift the impact point a little along a random horizontal direction
		double magnitude = player.method_59922().method_43058() * 2.5;
		double dir = player.method_59922().method_43058() * Math.PI * 2.0;
		if (data.once("tremor_miss") && VeinConfig.get().eventActionbar) {
			VeinFx.bar(player, "vein.event.tremor_miss");
		}
		debug("TREMOR_MISS_ARROW");
		// Converts the polar offset into two axis components; for example, magnitude 2 at angle
		// pi/2 gives about (0, 2).
		return new float[]{(float) (Math.cos(dir) * magnitude), (float) (Math.sin(dir) * magnitude)};
	}

	private static void catchSelf(class_3222 player, VeinData data, VeinConfig cfg) {
		// Fires at most once per player, because caughtOwnHands is set true below and nothing here
		// clears it; it also needs an open screen, first person and some visual rank of 3 or more.
		if (data.caughtOwnHands || !data.clientScreenOpen || data.clientThirdPerson || data.highestVisualRank() < 3) {
			return;
		}
		data.caughtOwnHands = true;
		data.syncDirty = true;
		if (cfg.eventActionbar) {
			VeinFx.bar(player, "vein.event.catch_self");
		}
		VeinFx.grant(player, "body/catch_self");
		debug("FIRST_PERSON_CATCH_SELF");
	}

	private static void mirror(class_3222 player, VeinData data, class_3218 world, VeinConfig cfg, long now) {
		// Needs EYE visual rank 4 or more and at least 200 since the last success; failed rolls
		// leave lastMirrorWaterTick untouched, so they don't restart the cooldown.
		if (data.visualRank(VeinType.EYE) < 4 || now - data.lastMirrorWaterTick < 200) {
			return;
		}
		if (!lookingAtWater(player, world) || player.method_59922().method_43057() >= 0.2F) {
			return;
		}
		data.lastMirrorWaterTick = now;
		player.method_5783(VeinSounds.MIRROR_BREATH, 0.35F, 1.0F);
		player.method_5783(class_3417.field_14566, 0.15F, 1.4F);
		if (cfg.eventActionbar) {
			VeinFx.bar(player, "vein.event.mirror_water");
		}
		VeinFx.grant(player, "body/mirror");
		debug("MIRROR_WATER");
	}

	private static void pose(class_3222 player, VeinData data, class_3218 world, VeinConfig cfg, long now) {
		// Needs third person, some visual rank of 4 or more, and at least 80 consecutive still
		// calls counted by trackStill.
		if (!data.clientThirdPerson || data.highestVisualRank() < 4 || data.poseStillTicks < 80) {
			return;
		}
		if (now - data.lastScreenshotPoseTick < 600 || player.method_59922().method_43057() >= 0.12F) {
			return;
		}
		data.lastScreenshotPoseTick = now;
		// Starts the 20-call effect burst that runs at the top of tick.
		data.poseBurstTicks = 20;
		if (data.once("screenshot_pose") && cfg.eventActionbar) {
			VeinFx.bar(player, "vein.event.screenshot_pose");
		}
		VeinFx.grant(player, "body/pose");
		debug("SCREENSHOT_POSE");
	}

	private static void heat(class_3222 player, VeinData data, class_3218 world, VeinConfig cfg, long now) {
		// heatEyes of exactly 50 does nothing; it must exceed 50.
		if (data.heatEyes <= 50F || data.visualRank(VeinType.EYE) < 3) {
			return;
		}
		if (now - data.lastHeatFlickerTick < data.nextHeatDelay) {
			return;
		}
		data.lastHeatFlickerTick = now;
		// The delay is rerolled after each flicker, so successive flickers are spaced irregularly
		// rather than on a fixed period.
		data.nextHeatDelay = 160 + player.method_59922().method_43048(241);
		// Math.max keeps a longer flicker that is already running instead of cutting it down to 4.
		data.flickerTicks = Math.max(data.flickerTicks, 4);
		data.syncDirty = true;
		player.method_5783(VeinSounds.HEAT_FLICKER, 0.3F, 1.0F);
		debug("HEAT_FLICKER");
	}

	private static void shade(class_3222 player, VeinData data, class_3218 world, VeinConfig cfg, long now) {
		if (data.visualRank(VeinType.SHADOW) < 3 || !player.method_5715() || data.lastLight != 0) {
			return;
		}
		// There is no random roll here, so the breath repeats every 60 for as long as the
		// conditions hold.
		if (now - data.lastShadeBreathTick < 60) {
			return;
		}
		data.lastShadeBreathTick = now;
		player.method_5783(VeinSounds.SHADE_BREATH, 0.25F, 0.6F);
		world.method_14166(player, class_2398.field_23114, false, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 1, 0.15, 0.2, 0.15, 0.0);
		debug("SHADE_BREATH");
	}

	private static void silhouette(class_3222 player, VeinData data, VeinConfig cfg, long now) {
		// highestVisualRank must equal 5 exactly, and any movement resets silhouetteStillTicks,
		// which restarts the 40-call wait.
		if (!data.clientThirdPerson || data.highestVisualRank() != 5 || data.silhouetteStillTicks < 40) {
			return;
		}
		if (now - data.lastSilhouetteTick < 2400) {
			return;
		}
		data.lastSilhouetteTick = now;
		data.silhouetteTicks = 10;
		if (data.visualRank(VeinType.EYE) == 5) {
			data.flickerTicks = Math.max(data.flickerTicks, 4);
		}
		data.syncDirty = true;
		// The config flag is checked first, so the silhouette once-key is not consumed while the
		// action bar is off.
		if (cfg.eventActionbar && data.once("silhouette")) {
			VeinFx.bar(player, "vein.event.silhouette");
		}
		debug("RANK5_SILHOUETTE_CAST");
	}

	private static void creak(class_3222 player, VeinData data, class_3218 world) {
		boolean empty = player.method_6047().method_7960();
		// The first call only records a baseline, so a hand that starts empty is not taken as a
		// change.
		if (!data.handTracked) {
			data.handTracked = true;
			data.hadMainHandItem = !empty;
			return;
		}
		// A creak needs the main hand to go from holding something to empty between two calls.
		if (data.hadMainHandItem && empty && data.realRank(VeinType.BONE) >= 3) {
			long now = world.method_8510();
			if (now - data.lastBoneCreakTick >= 100) {
				data.lastBoneCreakTick = now;
				player.method_5783(VeinSounds.BONE_CREAK, 0.3F, 0.7F);
			}
		}
		// Updated on every call, whether or not the sound played, so each transition is seen only
		// once.
		data.hadMainHandItem = !empty;
	}

	private static void trackStill(class_3222 player, VeinData data) {
		// A NaN poseX means no anchor is set yet; the first call anchors at the current position.
		if (Double.isNaN(data.poseX)) {
			data.poseX = player.method_23317();
			data.poseY = player.method_23318();
			data.poseZ = player.method_23321();
		}
		double dx = player.method_23317() - data.poseX;
		double dy = player.method_23318() - data.poseY;
		double dz = player.method_23321() - data.poseZ;
		// Distance is measured from the anchor, not from the last call, so slow drift still resets
		// once it adds up. A squared distance of 0.25 (0.3 on x and 0.4 on z) still counts as
		// still.
		if (dx * dx + dy * dy + dz * dz > 0.25) {
			data.poseX = player.method_23317();
			data.poseY = player.method_23318();
			data.poseZ = player.method_23321();
			data.poseStillTicks = 0;
			data.silhouetteStillTicks = 0;
		} else {
			data.poseStillTicks++;
			data.silhouetteStillTicks++;
		}
	}

	private static boolean lookingAtWater(class_3222 player, class_3218 world) {
		class_243 start = player.method_33571();
		class_243 end = start.method_1019(player.method_5828(1F).method_1021(6.0));
		class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1347, player));
		if (hit.method_17783() != class_239.class_240.field_1332) {
			return false;
		}
		class_2680 state = world.method_8320(hit.method_17777());
		// Accepts either a fluid-tag match on the hit block's fluid state or one specific block
		// type.
		return state.method_26227().method_15767(class_3486.field_15517) || state.method_27852(class_2246.field_27097);
	}

	private static void debug(String name) {
		// Reads VeinConfig.get() rather than a passed-in cfg, so it also works from onRawEaten and
		// arrowMiss.
		if (VeinConfig.get().debugEvents) {
			Vein.LOGGER.info("Vein event {}", name);
		}
	}
}
