// Stand-in for Minecraft 1.21.1 ServerPlayNetworkHandler (class_3244): the server end of a player's connection.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;
    /** The client-side class_634 when this player has the local client, else null. */
    public Object hostClient;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public MinecraftServer hostServer() { return server; }

    /** Attack packet: AttackEntityCallback first, then the player's attack. */
    public void hostAttack(class_1297 target) {
        class_3222 p = field_14140;
        // Unlike Minecraft, the target is not checked against the player's interaction range.
        if (!p.method_5805() || target == p) return;
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.field_5808, target, new class_3966(target));
        if (r != class_1269.field_5811) return;
        p.method_7324(target);
    }

    /** Interact packet: UseEntityCallback first, then entity.interact. */
    public class_1269 hostInteractEntity(class_1297 target, class_1268 hand) {
        class_3222 p = field_14140;
        class_1269 r = UseEntityCallback.EVENT.invoker().interact(p, p.method_37908(), hand, target, new class_3966(target));
        if (r != class_1269.field_5811) return r;
        return target.method_5688(p, hand);
    }

    /** Use-item packet: the item's use; the resulting stack goes back in the hand. */
    public class_1269 hostUseItem(class_1268 hand) {
        class_3222 p = field_14140;
        class_1799 stack = p.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        // Item cooldowns are not checked here, unlike Minecraft, which passes while one runs.
        class_1271<class_1799> r = stack.method_7909().method_7836(p.method_37908(), p, hand);
        if (r.method_5466() != stack) p.method_6122(hand, r.method_5466());
        return r.method_5467();
    }

    /** Release-use packet (bows). */
    public void hostReleaseUseItem() { field_14140.method_6075(); }

    public class_1269 hostUseBlock(class_3965 hit, class_1268 hand) {
        class_3222 p = field_14140;
        return p.field_13974.method_14262(p, p.method_37908(), p.method_5998(hand), hand, hit);
    }

    /** Player-action packets: START_DESTROY_BLOCK, and STOP_DESTROY_BLOCK when the client has broken the block. */
    public void hostStartBreak(class_2338 pos) { field_14140.field_13974.hostStartMining(pos); }
    public boolean hostBreakBlock(class_2338 pos) { return field_14140.field_13974.hostFinishMining(pos); }

    /** Movement packet from the client. */
    public void hostMove(class_243 delta) {
        if (field_14140.method_6113()) return;
        if (field_14140.method_24828() && delta.field_1351 > 0) field_14140.method_6043(); // leaving the ground upward is a jump
        field_14140.method_5784(class_1313.field_6305, delta);
    }

    /** Client command START_FALL_FLYING: the server checks and starts the player's gliding. */
    public void hostStartFallFlying() { field_14140.method_23668(); }

    /** Chat line: commands start with '/', other text is shown to every player. */
    public void hostChat(String line) {
        if (line.startsWith("/")) server.method_3734().method_44252(field_14140.method_5671(), line);
        else for (class_3222 p : server.method_3760().method_14571())
            p.method_7353(class_2561.method_43470("<" + field_14140.hostName() + "> " + line), false);
    }
}
