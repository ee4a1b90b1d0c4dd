// Stand-in for Minecraft 1.21.1 PlayerManager (class_3324): the joined players and respawning.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }
    public void hostAdd(class_3222 p) { players.add(p); }
    public void hostRemove(class_3222 p) { players.remove(p); }

    /** respawnPlayer: a fresh player at spawn, same connection; attachments copied; AFTER_RESPAWN fired. */
    public class_3222 method_14556(class_3222 old, boolean alive, class_1297.class_5529 reason) {
        old.method_5650(reason);
        // A dead player always lands at the overworld spawn here; Minecraft first tries the
        // player's bed or respawn anchor.
        class_3218 world = alive ? old.method_51469() : server.method_30002();
        class_3222 fresh = new class_3222(server, world, old.method_5667(), old.hostName());
        fresh.method_5838(old.method_5628());
        fresh.hostCreative = old.hostCreative;
        fresh.hostSpectator = old.hostSpectator;
        AttachmentTarget.hostCopy(old, fresh, !alive);
        if (alive) {
            // Copies all saved NBT; Minecraft's copyFrom copies chosen state instead.
            class_2487 nbt = old.method_5647(new class_2487());
            fresh.method_5651(nbt);
        } else {
            class_243 spawn = server.hostSpawnPos(world);
            fresh.method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        }
        fresh.method_5784(class_1313.field_6308, class_243.field_1353);  // settles onGround
        class_3244 handler = old.field_13987;
        if (handler != null) {
            handler.field_14140 = fresh;
            fresh.field_13987 = handler;
        }
        int i = players.indexOf(old);
        if (i >= 0) players.set(i, fresh); else players.add(fresh);
        world.method_8649(fresh);
        if (handler != null && handler.hostClient instanceof class_634 client) client.hostRespawned(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }
}
