// Stand-in for Fabric API PlayerLookup: the server players tracking an entity (same world, within 128 blocks).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
	public static final double HOST_TRACKING_RANGE = 128.0;

	private PlayerLookup() {
	}

	public static Collection<class_3222> tracking(class_1297 entity) {
		List<class_3222> out = new ArrayList<>();
		// A world that is not a server world gives an empty list here, where Fabric throws.
		if (entity.method_37908() instanceof class_3218 world) {
			for (class_3222 player : world.method_18456()) {
				if (hostInTrackingRange(player, entity)) out.add(player);
			}
		}
		return out;
	}

	/** The host tracking rule: another entity within 128 blocks of the player (the caller ensures same world). */
	public static boolean hostInTrackingRange(class_1297 player, class_1297 entity) {
		return player != entity && player.method_5858(entity) <= HOST_TRACKING_RANGE * HOST_TRACKING_RANGE;
	}
}
