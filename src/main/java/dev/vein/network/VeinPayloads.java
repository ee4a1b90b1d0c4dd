/*
 * Defines the custom payloads of the vein channel, each with an ID under the "vein" namespace and
 * a codec built from its write method and its buffer constructor. Four requests (OpenScreen,
 * ToggleEye, BoneSlam, ShadowBlend) carry no data, so their arrival is the whole message.
 * UpgradeVein and UseAmpoule each add a vein id, and ClientHint adds two flags. Sync is the
 * server's per-player snapshot, and Observer is the per-watcher Eye marker. In every type, the
 * buffer constructor must read fields in exactly the order write emits them, since nothing in the
 * stream marks field boundaries.
 */
package dev.vein.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class VeinPayloads {

	private VeinPayloads() {}

	/**
	 * Has no fields: write emits nothing and the buffer constructor reads nothing, so the payload
	 * type alone asks the server to call VeinScreenHandlers.open.
	 */
	public static final class OpenScreen implements class_8710 {

		public static final class_8710.class_9154<OpenScreen> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "open"));
		/**
		 * The codec delegates encoding to write and decoding to the buffer constructor, and every
		 * payload in this file repeats this pattern.
		 */
		public static final class_9139<class_9129, OpenScreen> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new OpenScreen(buf));

		public OpenScreen() {}

		public OpenScreen(class_9129 buf) {}

		public void write(class_9129 buf) {}

		/**
		 * Returns the same ID that VeinNetworking registers, so the payload is matched to its
		 * registered codec.
		 */
		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Empty like OpenScreen. Its arrival makes the server call VeinActions.toggleEye for the
	 * sender.
	 */
	public static final class ToggleEye implements class_8710 {

		public static final class_8710.class_9154<ToggleEye> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "toggle_eye"));
		public static final class_9139<class_9129, ToggleEye> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new ToggleEye(buf));

		public ToggleEye() {}

		public ToggleEye(class_9129 buf) {}

		public void write(class_9129 buf) {}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Empty. Its arrival makes the server call VeinActions.boneSlam for the sender.
	 */
	public static final class BoneSlam implements class_8710 {

		public static final class_8710.class_9154<BoneSlam> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "bone_slam"));
		public static final class_9139<class_9129, BoneSlam> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new BoneSlam(buf));

		public BoneSlam() {}

		public BoneSlam(class_9129 buf) {}

		public void write(class_9129 buf) {}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Empty. Its arrival makes the server call VeinActions.shadowBlend for the sender.
	 */
	public static final class ShadowBlend implements class_8710 {

		public static final class_8710.class_9154<ShadowBlend> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "shadow_blend"));
		public static final class_9139<class_9129, ShadowBlend> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new ShadowBlend(buf));

		public ShadowBlend() {}

		public ShadowBlend(class_9129 buf) {}

		public void write(class_9129 buf) {}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Carries one vein id, which the server receiver passes to VeinProgress.pour without checking
	 * it.
	 */
	public static final class UpgradeVein implements class_8710 {

		public static final class_8710.class_9154<UpgradeVein> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "upgrade"));
		public static final class_9139<class_9129, UpgradeVein> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new UpgradeVein(buf));

		public final int veinId;

		public UpgradeVein(int veinId) {
			this.veinId = veinId;
		}

		/**
		 * method_10816 here and method_10804 in write must stay paired, or the id is read with a
		 * different width than it was written.
		 */
		public UpgradeVein(class_9129 buf) {
			this.veinId = buf.method_10816();
		}

		public void write(class_9129 buf) {
			buf.method_10804(veinId);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Same layout as UpgradeVein: one vein id, which the server hands to AmpouleLogic.use.
	 */
	public static final class UseAmpoule implements class_8710 {

		public static final class_8710.class_9154<UseAmpoule> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "ampoule"));
		public static final class_9139<class_9129, UseAmpoule> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new UseAmpoule(buf));

		public final int veinId;

		public UseAmpoule(int veinId) {
			this.veinId = veinId;
		}

		public UseAmpoule(class_9129 buf) {
			this.veinId = buf.method_10816();
		}

		public void write(class_9129 buf) {
			buf.method_10804(veinId);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * The snapshot VeinNetworking.sync sends to a player about that player. The format is
	 * positional, so a new field must be added at the same position in both the buffer constructor
	 * and write.
	 */
	public static final class Sync implements class_8710 {

		public static final class_8710.class_9154<Sync> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "sync"));
		public static final class_9139<class_9129, Sync> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new Sync(buf));

		/**
		 * Fixed four-slot arrays. The reader loops and write always move all four entries,
		 * whatever the data holds.
		 */
		public final int[] ranks = new int[4];
		public final int[] veinXp = new int[4];
		public final float[] strain = new float[4];
		public int xpPool;
		public float heatEyes;
		public float boneTremor;
		public boolean eyeModeOn;
		public int sightLevel;
		public int glareTicks;
		public int halluTicks;
		public int halluType;
		public int halluSound;
		public double halluX;
		public double halluY;
		public double halluZ;
		public int blinkGhostTicks;
		public double ghostX;
		public double ghostY;
		public double ghostZ;
		public int rawVignetteTicks;
		public int markedEntityId;
		public int markedTicks;
		public int mode;
		public int moonPhase;
		public boolean underwater;
		public boolean fever;
		public int light;
		public boolean overWeight;
		public int slamSlowTicks;
		public int thermalCount;
		public final double[] thermalX = new double[4];
		public final double[] thermalY = new double[4];
		public final double[] thermalZ = new double[4];
		public int blendTicks;
		public boolean postBlind;
		public final int[] visualRank = new int[4];
		public int flickerTicks;
		public int silhouetteTicks;
		public int surgeTicksLeft;
		/**
		 * These defaults of -1 survive the trip because they travel through readByte, which
		 * returns a signed value.
		 */
		public int surgeVeinId = -1;
		public int previewVeinId = -1;
		public int previewRank;
		public int previewTicksLeft;
		public int crackTicks;
		public final int[] veinNeed = new int[4];
		// World-shift XP earned so far, and its ceiling.
		public int worldGainUsed;
		public int worldGainCap;

		public Sync() {}

		/**
		 * Decodes in write's order. Values read through readByte come back as a signed byte, so
		 * they round-trip only in -128..127. For example, -1 stays -1, but 200 would return as
		 * -56.
		 */
		public Sync(class_9129 buf) {
			for (int i = 0; i < 4; i++) ranks[i] = buf.method_10816();
			for (int i = 0; i < 4; i++) veinXp[i] = buf.method_10816();
			for (int i = 0; i < 4; i++) strain[i] = buf.readFloat();
			xpPool = buf.method_10816();
			heatEyes = buf.readFloat();
			boneTremor = buf.readFloat();
			eyeModeOn = buf.readBoolean();
			sightLevel = buf.readByte();
			glareTicks = buf.method_10816();
			halluTicks = buf.method_10816();
			halluType = buf.readByte();
			halluSound = buf.readByte();
			halluX = buf.readDouble();
			halluY = buf.readDouble();
			halluZ = buf.readDouble();
			blinkGhostTicks = buf.method_10816();
			ghostX = buf.readDouble();
			ghostY = buf.readDouble();
			ghostZ = buf.readDouble();
			rawVignetteTicks = buf.method_10816();
			// Undoes the +1 applied in write: an id of -1 goes out as 0 and comes back as -1,
			// which keeps -1 off the wire.
			markedEntityId = buf.method_10816() - 1;
			markedTicks = buf.method_10816();
			mode = buf.readByte();
			moonPhase = buf.readByte();
			underwater = buf.readBoolean();
			fever = buf.readBoolean();
			light = buf.readByte();
			overWeight = buf.readBoolean();
			slamSlowTicks = buf.method_10816();
			// thermalCount is read on its own, but all four thermal slots are always read
			// afterwards, whatever the count, to match write.
			thermalCount = buf.readByte();
			for (int i = 0; i < 4; i++) {
				thermalX[i] = buf.readDouble();
				thermalY[i] = buf.readDouble();
				thermalZ[i] = buf.readDouble();
			}
			blendTicks = buf.method_10816();
			postBlind = buf.readBoolean();
			for (int i = 0; i < 4; i++) visualRank[i] = buf.method_10816();
			flickerTicks = buf.method_10816();
			silhouetteTicks = buf.method_10816();
			surgeTicksLeft = buf.method_10816();
			surgeVeinId = buf.readByte();
			previewVeinId = buf.readByte();
			previewRank = buf.readByte();
			previewTicksLeft = buf.method_10816();
			crackTicks = buf.method_10816();
			for (int i = 0; i < 4; i++) veinNeed[i] = buf.method_10816();
			worldGainUsed = buf.method_10816();
			worldGainCap = buf.method_10816();
		}

		/**
		 * Encodes in the order the buffer constructor reads, so any reordering here must be
		 * mirrored there.
		 */
		public void write(class_9129 buf) {
			for (int rank : ranks) buf.method_10804(rank);
			for (int xp : veinXp) buf.method_10804(xp);
			for (float value : strain) buf.method_52941(value);
			buf.method_10804(xpPool);
			buf.method_52941(heatEyes);
			buf.method_52941(boneTremor);
			buf.method_52964(eyeModeOn);
			buf.method_52997(sightLevel);
			buf.method_10804(glareTicks);
			buf.method_10804(halluTicks);
			buf.method_52997(halluType);
			buf.method_52997(halluSound);
			buf.method_52940(halluX);
			buf.method_52940(halluY);
			buf.method_52940(halluZ);
			buf.method_10804(blinkGhostTicks);
			buf.method_52940(ghostX);
			buf.method_52940(ghostY);
			buf.method_52940(ghostZ);
			buf.method_10804(rawVignetteTicks);
			// Shifted up by one. The reader subtracts it again.
			buf.method_10804(markedEntityId + 1);
			buf.method_10804(markedTicks);
			buf.method_52997(mode);
			buf.method_52997(moonPhase);
			buf.method_52964(underwater);
			buf.method_52964(fever);
			buf.method_52997(light);
			buf.method_52964(overWeight);
			buf.method_10804(slamSlowTicks);
			buf.method_52997(thermalCount);
			// Every slot is written, including slots past thermalCount, so the packet size does
			// not depend on the count.
			for (int i = 0; i < 4; i++) {
				buf.method_52940(thermalX[i]);
				buf.method_52940(thermalY[i]);
				buf.method_52940(thermalZ[i]);
			}
			buf.method_10804(blendTicks);
			buf.method_52964(postBlind);
			for (int i = 0; i < 4; i++) buf.method_10804(visualRank[i]);
			buf.method_10804(flickerTicks);
			buf.method_10804(silhouetteTicks);
			buf.method_10804(surgeTicksLeft);
			buf.method_52997(surgeVeinId);
			buf.method_52997(previewVeinId);
			buf.method_52997(previewRank);
			buf.method_10804(previewTicksLeft);
			buf.method_10804(crackTicks);
			// A slot is 0 for a vein at rank 5 or above, as filled in by VeinNetworking.sync.
			for (int need : veinNeed) buf.method_10804(need);
			buf.method_10804(worldGainUsed);
			buf.method_10804(worldGainCap);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Tells a watcher whether a nearby player shows the Eye marker.
	 */
	public static final class Observer implements class_8710 {

		public static final class_8710.class_9154<Observer> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "observer"));
		public static final class_9139<class_9129, Observer> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new Observer(buf));

		/**
		 * Identifies the subject by UUID. eyeMarker is true when VeinNetworking.syncObserver found
		 * the subject's visual EYE rank at 3 or more.
		 */
		public final UUID playerId;
		public final boolean eyeMarker;

		public Observer(UUID playerId, boolean eyeMarker) {
			this.playerId = playerId;
			this.eyeMarker = eyeMarker;
		}

		/**
		 * Reads the UUID and then the flag, mirroring write.
		 */
		public Observer(class_9129 buf) {
			this.playerId = buf.method_10790();
			this.eyeMarker = buf.readBoolean();
		}

		public void write(class_9129 buf) {
			buf.method_10797(playerId);
			buf.method_52964(eyeMarker);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/**
	 * Client-to-server UI presence signals.
	 */
	public static final class ClientHint implements class_8710 {

		public static final class_8710.class_9154<ClientHint> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "hint"));
		public static final class_9139<class_9129, ClientHint> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), buf -> new ClientHint(buf));

		/**
		 * The server receiver copies both flags straight onto the sender's VeinData.
		 */
		public final boolean thirdPerson;
		public final boolean screenOpen;

		public ClientHint(boolean thirdPerson, boolean screenOpen) {
			this.thirdPerson = thirdPerson;
			this.screenOpen = screenOpen;
		}

		/**
		 * Order is thirdPerson and then screenOpen on both sides, so swapping one side alone would
		 * swap the flags.
		 */
		public ClientHint(class_9129 buf) {
			this.thirdPerson = buf.readBoolean();
			this.screenOpen = buf.readBoolean();
		}

		public void write(class_9129 buf) {
			buf.method_52964(thirdPerson);
			buf.method_52964(screenOpen);
		}

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}
}
