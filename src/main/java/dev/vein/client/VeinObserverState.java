/*
 * Tracks which other players, by UUID, show the eye marker. Only true is stored: set(false)
 * removes the entry, and eye returns false for any id not in the map.
 */
package dev.vein.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Client-side eye-marker state for other players. */
public final class VeinObserverState {
    private static final Map<UUID, Boolean> EYES = new ConcurrentHashMap<>();
    private VeinObserverState() {
    }

    public static void set(UUID id, boolean eyes) {
        if (eyes) EYES.put(id, Boolean.TRUE);
        else EYES.remove(id);
    }

    public static boolean eye(UUID id) {
        return Boolean.TRUE.equals(EYES.get(id));
    }

    public static void clear() {
        EYES.clear();
    }
}
