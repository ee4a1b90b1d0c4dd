// Stand-in for Fabric API ClientPlayNetworking: client receivers and the loopback send to the server player.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	/** Host: the payloads the client received from the server, in order (oldest dropped past the world's record cap). */
	public static final List<class_8710> hostReceived = new ArrayList<>();

	private ClientPlayNetworking() {
	}

	public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/** Encodes with the C2S codec and hands the bytes to this client's server player. */
	public static void send(class_8710 payload) {
		class_634 handler = class_310.method_1551().method_1562();
		if (handler == null) throw new IllegalStateException("Cannot send packets when not in game!");
		class_9129 buf = new class_9129(Unpooled.buffer());
		PayloadTypeRegistry.playC2S().hostEncode(buf, payload);
		// This hands the bytes straight to the server player, where Fabric sends them over the
		// connection.
		ServerPlayNetworking.hostDispatch((class_3222) handler.hostServerPlayer, payload.method_56479().comp_2242(), buf);
	}

	public static PacketSender getSender() {
		return ClientPlayNetworking::send;
	}

	public static boolean hostHasReceiver(class_2960 id) {
		return RECEIVERS.containsKey(id);
	}

	/** Host: a payload from the server arrives at the client's handler (class_634.hostReceive calls this); decode with the S2C codec and run the receiver now. */
	@SuppressWarnings("unchecked")
	public static void hostDispatch(class_634 handler, class_2960 id, class_9129 buf) {
		class_8710 payload = PayloadTypeRegistry.playS2C().hostDecode(id, buf);
		PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
		class_310 client = class_310.method_1551();
		if (payload != null) hostReceived.add(payload);
		if (hostReceived.size() > class_1937.RECORD_CAP) hostReceived.remove(0);
		// The receiver runs on the dispatching thread, where Fabric runs it on the client thread.
		if (payload != null && receiver != null) receiver.receive(payload, new Context(client, client.field_1724));
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client, class_746 player) {
	}
}
