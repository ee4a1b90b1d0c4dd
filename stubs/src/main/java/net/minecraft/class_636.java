// Stand-in for Minecraft 1.21.1 ClientPlayerInteractionManager (class_636): client actions sent to the server player.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private final class_634 networkHandler;
    private class_2338 breakingPos;
    private float progress;

    public class_636(class_310 client, class_634 networkHandler) {
        this.client = client;
        this.networkHandler = networkHandler;
    }

    /** attackEntity: the server player attacks the server twin of the target; the local cooldown restarts. */
    public void method_2918(class_1657 player, class_1297 target) {
        // Unlike Minecraft, there is no spectator check and no local attack; only the server twin
        // is hit.
        class_3222 server = networkHandler.hostServerPlayer;
        class_1297 serverTarget = server.method_37908().method_8469(target.method_5628());
        if (serverTarget != null) networkHandler.hostServerHandler().hostAttack(serverTarget);
        player.method_7350();
    }

    /** attackBlock: the server is told; unless it breaks at once (delta 1+, creative), progress starts at 0. */
    public boolean method_2910(class_2338 pos, class_2350 direction) {
        breakingPos = delta(pos) >= 1 || client.field_1724.method_7337() ? null : pos;
        networkHandler.hostServerHandler().hostStartBreak(pos);
        progress = 0;
        return true;
    }

    /** updateBlockBreakingProgress: adds the delta; at 1 the server is told the block is broken. */
    public boolean method_2902(class_2338 pos, class_2350 direction) {
        if (!pos.equals(breakingPos)) return method_2910(pos, direction);
        if ((progress += delta(pos)) >= 1) {
            breakingPos = null;
            networkHandler.hostServerHandler().hostBreakBlock(pos);
        }
        return true;
    }

    private float delta(class_2338 pos) { return client.field_1687.method_8320(pos).method_26165(client.field_1724, client.field_1687, pos); }

    /** cancelBlockBreaking. */
    public void method_2925() { breakingPos = null; }

    /** clickSlot: runs the click on the client handler and on the server's handler with the same sync id. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) player.field_7512.method_7593(slotId, button, action, player);
        class_3222 server = networkHandler.hostServerPlayer;
        if (server.field_7512.field_7763 == syncId) server.field_7512.method_7593(slotId, button, action, server);
        client.hostSyncHandler();
    }
}
