// Stand-in for Minecraft 1.21.1 MinecraftServer: the integrated server the host drives (worlds, players, data, commands).
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public class MinecraftServer {
    /** Where shown messages are printed (the launcher sets System.out::println). */
    public static Consumer<String> hostOut;
    /** Vanilla loot tables the host builds (then LootTableEvents.MODIFY may add pools). */
    private static final List<String> VANILLA_LOOT = List.of("chests/ancient_city", "chests/simple_dungeon", "chests/abandoned_mineshaft");

    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancements = new class_2989();
    private final class_1863 recipes = new class_1863();
    private final Map<class_2960, class_52> lootTables = new HashMap<>();
    private final class_2170 commands;
    private final Map<String, class_2487> savedPlayers = new HashMap<>();
    /** Operator levels by profile id: the integrated server's host (the local client's player) is one at level 4. */
    private final Map<UUID, Integer> operators = new HashMap<>();
    private boolean hardcore;

    public MinecraftServer() {
        // Only the overworld and the Nether exist here; Minecraft also loads the End.
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
        class_7225.class_7874 lookup = new class_7225.class_7874() { };
        for (String path : VANILLA_LOOT) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            // Tables start empty, so only pools added by MODIFY handlers appear; Minecraft's
            // tables carry the vanilla pools.
            class_52.class_53 builder = class_52.method_324();
            LootTableEvents.MODIFY.invoker().modifyLootTable(class_5321.method_29179(class_7924.field_50079, id), builder, LootTableSource.VANILLA, lookup);
            lootTables.put(id, builder.method_338());
        }
        commands = new class_2170(class_2170.class_5364.field_25421, new class_7157() { });
    }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commands; }
    public class_2989 method_3851() { return advancements; }
    public class_1863 method_3772() { return recipes; }
    public boolean method_3754() { return hardcore; }
    public void hostSetHardcore(boolean hardcore) { this.hardcore = hardcore; }
    /**
     * An unknown id gives null here; Minecraft gives the empty loot table.
     */
    public class_52 hostLootTable(class_2960 id) { return lootTables.get(id); }
    /** getPermissionLevel: the profile's operator level, 0 when it is not an operator. */
    public int hostPermissionLevel(UUID id) { return operators.getOrDefault(id, 0); }

    /** One server tick: every world ticks (its entities, players included). */
    public void hostTick() {
        for (class_3218 w : List.copyOf(worlds.values())) w.hostTick();
    }

    /** Where players appear: the top of the world column at 0,0. */
    public class_243 hostSpawnPos(class_3218 world) {
        int y = world.method_8624(class_2902.class_2903.field_13202, 0, 0);
        return new class_243(0.5, y, 0.5);
    }

    /** A player joins: saved NBT read back, connection made, JOIN fired (after the local client connects). */
    public class_3222 hostJoin(String name, boolean localClient) {
        class_2487 saved = savedPlayers.get(name);
        class_3218 world = method_30002();
        if (saved != null && saved.method_10545("Dimension")) {
            class_3218 w = method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(saved.method_10558("Dimension"))));
            if (w != null) world = w;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (localClient) operators.put(uuid, 4);
        class_3222 player = new class_3222(this, world, uuid, name);
        class_243 spawn = hostSpawnPos(world);
        player.method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        if (saved != null) player.method_5651(saved);
        player.method_5784(class_1313.field_6308, class_243.field_1353);  // settles onGround
        class_3244 handler = new class_3244(this, player);
        world.method_8649(player);
        playerManager.hostAdd(player);
        if (localClient) class_310.method_1551().hostConnect(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(handler), this);
        return player;
    }

    /** A player leaves: NBT saved (attachments included), DISCONNECT fired, removed, client disconnected. */
    public void hostLeave(class_3222 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        nbt.method_10582("Dimension", player.method_37908().method_27983().method_29177().toString());
        savedPlayers.put(player.hostName(), nbt);
        class_3244 handler = player.field_13987;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        if (player.field_7512 != player.field_7498) player.method_7346();
        player.method_5650(class_1297.class_5529.field_27001);
        playerManager.hostRemove(player);
        if (handler != null && handler.hostClient != null) {
            class_310.method_1551().hostDisconnect();
            handler.hostClient = null;
        }
    }

    /** A dead (or returning) player comes back as a new player object. */
    public class_3222 hostRespawn(class_3222 player) {
        return playerManager.method_14556(player, false, class_1297.class_5529.field_26998);
    }

    /** Runs a command line as the player (leading '/' optional). */
    public void hostCommand(class_3222 player, String command) { commands.method_44252(player.method_5671(), command); }
}
