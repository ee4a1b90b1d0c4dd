// Stand-in for Fabric API ServerPlayNetworking: server receivers and the loopback send to the local client.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/** True when the player has a connected client that registered a receiver for this payload. */
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
		class_3244 handler = player.field_13987;
		return handler != null && handler.hostClient != null && ClientPlayNetworking.hostHasReceiver(type.comp_2242());
	}

	/** Encodes with the S2C codec and hands the bytes to the player's client, when it has one. */
	public static void send(class_3222 player, class_8710 payload) {
		class_9129 buf = new class_9129(Unpooled.buffer());
		PayloadTypeRegistry.playS2C().hostEncode(buf, payload);
		class_3244 handler = player.field_13987;
		if (handler != null && handler.hostClient instanceof class_634 client) client.hostReceive(payload.method_56479().comp_2242(), buf);
	}

	public static PacketSender getSender(class_3244 handler) {
		return payload -> send(handler.field_14140, payload);
	}

	/** Host: a payload from the player's client arrives; decode with the C2S codec and run the receiver now. */
	@SuppressWarnings("unchecked")
	public static void hostDispatch(class_3222 player, class_2960 id, class_9129 buf) {
		class_8710 payload = PayloadTypeRegistry.playC2S().hostDecode(id, buf);
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
		if (payload != null && handler != null) handler.receive(payload, new Context(player, player.method_5682()));
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_3222 player, MinecraftServer server) {
	}
}
