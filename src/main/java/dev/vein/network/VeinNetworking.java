/*
 * Wires the mod's client-server messaging. registerCommon registers each payload type for its
 * direction and then binds server receivers, which pass the sending player to the matching logic
 * class. sync builds one Sync snapshot from the player's VeinData plus derived values.
 * syncObserver and syncObservers tell other players whether a subject shows the Eye marker.
 * VeinData is the shared state: the ClientHint receiver writes into it, and sync reads it and
 * resets part of it.
 */
package dev.vein.network;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.logic.AmpouleLogic;
import dev.vein.logic.VeinActions;
import dev.vein.logic.VeinProgress;
import dev.vein.screen.VeinScreenHandlers;
import dev.vein.world.VeinPulse;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class VeinNetworking {

	private VeinNetworking() {}

	/**
	 * Payload types are registered before any receiver is bound to their IDs, because Fabric needs
	 * a type registered for a direction before it can be received or sent that way.
	 */
	public static void registerCommon() {
		PayloadTypeRegistry.playC2S().register(VeinPayloads.OpenScreen.ID, VeinPayloads.OpenScreen.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.ToggleEye.ID, VeinPayloads.ToggleEye.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.BoneSlam.ID, VeinPayloads.BoneSlam.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.ShadowBlend.ID, VeinPayloads.ShadowBlend.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.UpgradeVein.ID, VeinPayloads.UpgradeVein.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.UseAmpoule.ID, VeinPayloads.UseAmpoule.CODEC);
		PayloadTypeRegistry.playC2S().register(VeinPayloads.ClientHint.ID, VeinPayloads.ClientHint.CODEC);
		PayloadTypeRegistry.playS2C().register(VeinPayloads.Sync.ID, VeinPayloads.Sync.CODEC);
		PayloadTypeRegistry.playS2C().register(VeinPayloads.Observer.ID, VeinPayloads.Observer.CODEC);
		PayloadTypeRegistry.playS2C().register(VeinPulse.ID, VeinPulse.CODEC);

		// The client's view and screen flags are only stored on the sender's VeinData here, and no
		// reply is sent.
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.ClientHint.ID, (payload, ctx) -> {
			VeinData data = VeinAttachments.get(ctx.player());
			data.clientThirdPerson = payload.thirdPerson;
			data.clientScreenOpen = payload.screenOpen;
		});

		// When a watcher starts tracking another player, it gets that player's current Eye marker
		// at once instead of waiting for the next syncObservers call. Tracked entities that are
		// not players are ignored.
		EntityTrackingEvents.START_TRACKING.register((tracked, watcher) -> {
			if (tracked instanceof class_3222 subject) {
				syncObserver(watcher, subject);
			}
		});

		// Each receiver forwards the sending player unchanged, with payload.veinId where the
		// payload has one, and no check on veinId is made in this class.
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.OpenScreen.ID, (payload, ctx) -> VeinScreenHandlers.open(ctx.player()));
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.ToggleEye.ID, (payload, ctx) -> VeinActions.toggleEye(ctx.player()));
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.BoneSlam.ID, (payload, ctx) -> VeinActions.boneSlam(ctx.player()));
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.ShadowBlend.ID, (payload, ctx) -> VeinActions.shadowBlend(ctx.player()));
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.UpgradeVein.ID, (payload, ctx) -> VeinProgress.pour(ctx.player(), payload.veinId));
		ServerPlayNetworking.registerGlobalReceiver(VeinPayloads.UseAmpoule.ID, (payload, ctx) -> AmpouleLogic.use(ctx.player(), payload.veinId, true));
	}

	/**
	 * Sends the owning player a full Sync snapshot. Each System.arraycopy copies exactly four
	 * entries, so data.ranks, veinXp, strain and the thermal arrays need at least four elements.
	 */
	public static void sync(class_3222 player) {
		VeinData data = VeinAttachments.get(player);
		VeinPayloads.Sync payload = new VeinPayloads.Sync();
		System.arraycopy(data.ranks, 0, payload.ranks, 0, 4);
		System.arraycopy(data.veinXp, 0, payload.veinXp, 0, 4);
		System.arraycopy(data.strain, 0, payload.strain, 0, 4);
		payload.xpPool = data.xpPool;
		payload.heatEyes = data.heatEyes;
		payload.boneTremor = data.boneTremor;
		payload.eyeModeOn = data.eyeModeOn;
		payload.sightLevel = VeinActions.sightLevel(player, data);
		payload.glareTicks = data.glareTicks;
		payload.halluTicks = data.hallucinationTicks;
		payload.halluType = data.halluType;
		payload.halluSound = data.halluSound;
		payload.halluX = data.halluX;
		payload.halluY = data.halluY;
		payload.halluZ = data.halluZ;
		payload.blinkGhostTicks = data.blinkGhostTicks;
		payload.ghostX = data.ghostX;
		payload.ghostY = data.ghostY;
		payload.ghostZ = data.ghostZ;
		payload.rawVignetteTicks = data.rawVignetteTicks;
		payload.markedEntityId = data.markedEntityId;
		payload.markedTicks = data.markedTicks;
		// The mode is sent as its ordinal, and readMode turns such an ordinal back into a
		// VeinMode.
		payload.mode = VeinActions.mode(player).ordinal();
		payload.moonPhase = data.moonPhase;
		payload.underwater = data.underwater;
		payload.fever = data.feverActive;
		payload.light = data.lastLight;
		payload.overWeight = data.overWeight;
		payload.slamSlowTicks = data.slamSlowTicks;
		payload.thermalCount = data.thermalCount;
		System.arraycopy(data.thermalX, 0, payload.thermalX, 0, 4);
		System.arraycopy(data.thermalY, 0, payload.thermalY, 0, 4);
		System.arraycopy(data.thermalZ, 0, payload.thermalZ, 0, 4);
		payload.blendTicks = data.blendTicks;
		payload.postBlind = data.postSurgeBlindTicks > 0;
		// Indexed by VeinType ordinal into four-slot payload arrays, so every VeinType ordinal
		// must stay below 4.
		for (VeinType t : VeinType.values()) payload.visualRank[t.ordinal()] = data.visualRank(t);
		payload.flickerTicks = data.flickerTicks;
		payload.silhouetteTicks = data.silhouetteTicks;
		payload.surgeTicksLeft = data.surgeTicksLeft;
		payload.surgeVeinId = data.surgeVeinId;
		payload.previewVeinId = data.previewVeinId;
		payload.previewRank = data.previewRank;
		payload.previewTicksLeft = data.previewTicksLeft;
		payload.crackTicks = data.crackTicks;
		// veinNeed is the threshold for the next rank in the player's current mode, and a real
		// rank of 5 or more sends 0. For example, rank 2 sends threshold(2, mode) and rank 5 sends
		// 0.
		for (VeinType t : VeinType.values()) {
			int rank = data.realRank(t);
			payload.veinNeed[t.ordinal()] = rank >= 5 ? 0
					: VeinConfig.get().threshold(rank, VeinActions.mode(player));
		}
		// The sum of the six world-gain counters goes out next to the configured cap, so the
		// client gets both used and limit.
		payload.worldGainUsed = data.capCaveShift + data.capFist + data.capSculk + data.capHold
				+ data.capShadow + data.capCarrion;
		payload.worldGainCap = VeinConfig.get().worldGainCap();
		// If the client cannot receive Sync, the send is skipped, but the resets below still run.
		if (ServerPlayNetworking.canSend(player, VeinPayloads.Sync.ID)) {
			ServerPlayNetworking.send(player, payload);
		}
		// crackTicks is cleared after every sync so each value goes out at most once, and clearing
		// syncDirty marks the snapshot as handled.
		data.crackTicks = 0;
		data.syncDirty = false;
	}

	public static void syncObserver(class_3222 watcher, class_3222 subject) {
		// A player is never sent its own marker. The range test below compares against 48 squared
		// (2304).
		if (watcher == subject || !ServerPlayNetworking.canSend(watcher, VeinPayloads.Observer.ID)) return;
		// Only watchers within 48 blocks get the marker.
		if (watcher.method_5858(subject) > 48.0 * 48.0) return;
		// The marker is shown once the subject's visual EYE rank reaches 3. A rank of 2 sends
		// false.
		boolean eye = VeinAttachments.get(subject).visualRank(VeinType.EYE) >= 3;
		ServerPlayNetworking.send(watcher, new VeinPayloads.Observer(subject.method_5667(), eye));
	}

	/**
	 * Re-sends the subject's marker to each player now tracking it, through the same self, channel
	 * and distance filters as syncObserver.
	 */
	public static void syncObservers(class_3222 subject) {
		for (class_3222 watcher : PlayerLookup.tracking(subject)) syncObserver(watcher, subject);
	}

	/**
	 * Maps an ordinal back to a VeinMode. A value of -1, or any value at or past values().length,
	 * gives NORMAL rather than throwing.
	 */
	public static VeinMode readMode(int ordinal) {
		VeinMode[] modes = VeinMode.values();
		return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : VeinMode.NORMAL;
	}
}
