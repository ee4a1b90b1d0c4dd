// Stand-in for Minecraft 1.21.1 ServerPlayerEntity (class_3222): the server side of a player.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side player that keeps shown messages, unlocked recipes and stats on the object and
 * passes screens and messages to a connected local client through its network handler.
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    public final class_3225 field_13974;
    private final class_3442 stats = new class_3442();
    private final class_2985 advancements;
    private final Set<class_2960> recipes = new HashSet<>();
    private int nextSyncId;
    /** Every message shown to this player (chat and action bar). */
    public final List<class_2561> hostShown = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.advancements = new class_2985(this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public class_3442 method_14248() { return stats; }
    public class_2985 method_14236() { return advancements; }
    public class_2168 method_5671() { return new class_2168(field_13995, this, field_13995.hostPermissionLevel(method_5667())); }

    /** unlockRecipes: returns how many were new. */
    public int method_7254(java.util.Collection<class_8786> entries) {
        int n = 0;
        // Only recipe ids are stored here, while the real unlockRecipes also sends the unlock to
        // the client.
        for (class_8786 e : entries) if (recipes.add(e.comp_1932())) n++;
        return n;
    }
    public Set<class_2960> hostRecipes() { return recipes; }

    /** sendMessage: recorded, printed, and shown on the connected client. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        hostShown.add(message);
        if (MinecraftServer.hostOut != null) MinecraftServer.hostOut.accept((overlay ? "[actionbar] " : "[chat] ") + message.getString());
        if (field_13987 != null && field_13987.hostClient instanceof class_634 client) client.hostGameMessage(message, overlay);
    }

    /** trySleep: right when the player lies down, else left with the reason. */
    public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) {
        if (method_6113() || !method_5805()) return Either.left(class_1657.class_1658.field_7532);
        if (method_37908().method_27983() == class_1937.field_25180) return Either.left(class_1657.class_1658.field_7528);
        if (method_37908().method_8530()) return Either.left(class_1657.class_1658.field_7529);
        if (!pos.method_19769(method_19538(), 3.0)) return Either.left(class_1657.class_1658.field_7530);
        class_238 around = new class_238(pos).method_1009(8.0, 5.0, 8.0);
        if (!method_7337() && !method_37908().method_8390(class_1588.class, around, m -> m.method_5805()).isEmpty())
            return Either.left(class_1657.class_1658.field_7533);
        // Only the sleeping position is set, whereas the real trySleep also sets the player's
        // spawn point at the bed.
        method_18403(pos);
        stats.method_15023(this, class_3468.field_15419.method_14956(class_3468.field_15429), 0);
        return Either.right(class_3902.field_17274);
    }

    /** openHandledScreen: builds the handler and tells the client. */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != field_7498) method_7346();
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(nextSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        if (field_13987 != null && field_13987.hostClient instanceof class_634 client)
            client.hostOpenScreen(handler.method_17358(), handler.field_7763, factory.method_5476());
        return OptionalInt.of(nextSyncId);
    }

    /** Moves the player to another world at the same coordinates; fires AFTER_PLAYER_CHANGE_WORLD. */
    public void hostChangeWorld(class_3218 dest) {
        class_3218 origin = method_51469();
        if (dest == origin) return;
        origin.hostRemoveEntity(this);
        field_13974.hostSetWorld(dest);
        dest.method_8649(this);
        method_5859(method_23317(), method_23318(), method_23321());
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, dest);
    }

    /** Dead players stay until respawned; their inventory drops. */
    @Override
    protected void hostAfterDeath(class_1282 source) {
        // Every non-empty stack drops whatever the keepInventory game rule says, which the real
        // game checks first.
        class_1661 inv = method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960()) { method_7328(s, true); inv.method_5447(i, class_1799.field_8037); }
        }
        method_7346();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_13974.method_14264();
        if (!method_6113()) stats.method_15022(this, class_3468.field_15419.method_14956(class_3468.field_15429), 1);
    }
}
