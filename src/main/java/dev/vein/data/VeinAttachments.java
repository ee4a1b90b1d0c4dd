/*
 * Registers a per-player attachment type for VeinData under "vein" and "data". It is created by
 * VeinData::new on first access, saved through VeinData.CODEC and copied across death, and get
 * fetches or creates a player's instance.
 */
package dev.vein.data;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class VeinAttachments {
	public static final AttachmentType<VeinData> DATA = AttachmentRegistry.create(
		class_2960.method_60655("vein", "data"),
		builder -> builder
			.initializer(VeinData::new)
			.persistent(VeinData.CODEC)
			.copyOnDeath());

	private VeinAttachments() {
	}

	public static void init() {
		if (DATA == null) throw new IllegalStateException("Vein player data failed to attach.");
	}

	public static VeinData get(class_1657 player) {
		return player.getAttachedOrCreate(DATA);
	}
}
