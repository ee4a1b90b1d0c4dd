// Stand-in for Minecraft 1.21.1 ClientPlayerInteractionManager (class_636): client actions sent to the server player.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private final class_634 networkHandler;

    public class_636(class_310 client, class_634 networkHandler) {
        this.client = client;
        this.networkHandler = networkHandler;
    }

    /** attackEntity: the server player attacks the server twin of the target; the local cooldown restarts. */
    public void method_2918(class_1657 player, class_1297 target) {
        class_3222 server = networkHandler.hostServerPlayer;
        class_1297 serverTarget = server.method_37908().method_8469(target.method_5628());
        if (serverTarget != null) networkHandler.hostServerHandler().hostAttack(serverTarget);
        player.method_7350();
    }

    /** attackBlock: the server breaks the block at once. */
    public boolean method_2910(class_2338 pos, class_2350 direction) {
        return networkHandler.hostServerHandler().hostBreakBlock(pos);
    }

    /** clickSlot: runs the click on the client handler and on the server's handler with the same sync id. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) player.field_7512.method_7593(slotId, button, action, player);
        class_3222 server = networkHandler.hostServerPlayer;
        if (server.field_7512.field_7763 == syncId) server.field_7512.method_7593(slotId, button, action, server);
        client.hostSyncHandler();
    }
}
