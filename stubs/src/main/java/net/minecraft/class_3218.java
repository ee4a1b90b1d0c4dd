// Stand-in for Minecraft 1.21.1 ServerWorld (class_3218): the server side world with its tick, players, particles.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_2910 phantomSpawner = new class_2910();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    /** getPlayers: the server players in this world. */
    @Override public List<class_3222> method_18456() { return hostCollect(class_3222.class, null, p -> true); }

    /** spawnParticles(particle, x, y, z, count, dx, dy, dz, speed): recorded; returns the count sent. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        hostRecordParticle(new HostParticle(particle, x, y, z, count, dx, dy, dz, speed, null));
        return count;
    }

    /** spawnParticles(viewer, particle, force, ...): recorded for that one viewer. */
    public <T extends class_2394> boolean method_14166(class_3222 viewer, T particle, boolean force, double x, double y, double z,
                                                      int count, double dx, double dy, double dz, double speed) {
        hostRecordParticle(new HostParticle(particle, x, y, z, count, dx, dy, dz, speed, viewer));
        // Always true; Minecraft returns false for a viewer out of range without force.
        return true;
    }

    /** getRaidAt: the host starts no raids, so there is none. */
    public class_3765 method_19502(class_2338 pos) { return null; }

    /** Host: one server tick: time, sleeping, entities, phantom spawner, end-of-tick event, tracking. */
    public void hostTick() {
        List<class_3222> players = method_18456();
        // Every player must sleep; Minecraft's playersSleepingPercentage rule is ignored here.
        if (!players.isEmpty() && players.stream().allMatch(p -> p.method_6113() && p.method_7297() >= 100)) {
            hostTimeOfDay += 24000L - Math.floorMod(hostTimeOfDay, 24000L);
            hostSetWeather(false, false);
            for (class_3222 p : players) p.method_7358(false, true);
        }
        hostTickEntities();
        phantomSpawner.method_6445(this, true, true);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
        EntityTrackingEvents.hostUpdate(this);
    }
}
