// Stand-in for Minecraft 1.21.1 ClientPlayNetworkHandler (class_634): the client end of the loopback connection.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    private final class_310 client;
    private final class_3244 serverHandler;
    /** The server player this connection plays as (follows respawns). */
    public class_3222 hostServerPlayer;

    public class_634(class_310 client, class_3244 serverHandler) {
        this.client = client;
        this.serverHandler = serverHandler;
        this.hostServerPlayer = serverHandler.field_14140;
    }

    /** Host: the server's end of this connection. */
    public class_3244 hostServerHandler() { return serverHandler; }

    /** Host: a custom payload from the server; decoded and handled by the registered client receiver. */
    public void hostReceive(class_2960 id, class_9129 buf) {
        ClientPlayNetworking.hostDispatch(this, id, buf);
    }

    /** Host: a chat or action-bar message from the server. */
    public void hostGameMessage(class_2561 message, boolean overlay) {
        client.field_1705.hostShow(message, overlay);
    }

    /** Host: the server player was replaced by its respawned self (same connection): a fresh local player. */
    public void hostRespawned(class_3222 newPlayer) {
        hostServerPlayer = newPlayer;
        client.hostRespawn(newPlayer);
    }

    /** Host: the server opened a screen handler for this player (OpenScreen packet). */
    public void hostOpenScreen(class_3917<?> type, int syncId, class_2561 title) {
        if (type != null) class_3929.method_17541(type, client, syncId, title);
    }
}
