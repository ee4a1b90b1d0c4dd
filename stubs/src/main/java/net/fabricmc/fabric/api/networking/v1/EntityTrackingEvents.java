// Stand-in for Fabric API EntityTrackingEvents: START_TRACKING, fired when a player starts tracking an entity.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class EntityTrackingEvents {
	/** Per player: the entities it tracks since the last update. */
	private static final Map<class_3222, Set<class_1297>> TRACKED = new WeakHashMap<>();

	private EntityTrackingEvents() {
	}

	public static final Event<StartTracking> START_TRACKING = EventFactory.createArrayBacked(StartTracking.class, listeners -> (entity, player) -> {
		for (StartTracking listener : listeners) listener.onStartTracking(entity, player);
	});

	@FunctionalInterface
	public interface StartTracking {
		void onStartTracking(class_1297 trackedEntity, class_3222 player);
	}

	/** Host: called at each server world tick end; fires START_TRACKING once for entities newly in range of each player. */
	public static void hostUpdate(class_3218 world) {
		for (class_3222 player : new ArrayList<>(world.method_18456())) {
			Set<class_1297> tracked = TRACKED.computeIfAbsent(player, p -> Collections.newSetFromMap(new IdentityHashMap<>()));
			// A range scan stands in for the entity tracker, which is what fires this event in
			// Fabric.
			List<class_1297> near = world.method_8333(player, player.method_5829().method_1014(PlayerLookup.HOST_TRACKING_RANGE),
					entity -> PlayerLookup.hostInTrackingRange(player, entity));
			Set<class_1297> now = Collections.newSetFromMap(new IdentityHashMap<>());
			now.addAll(near);
			tracked.retainAll(now);
			for (class_1297 entity : near) {
				if (tracked.add(entity)) START_TRACKING.invoker().onStartTracking(entity, player);
			}
		}
	}
}
