// Stand-in for Fabric API PayloadTypeRegistry: the codec for each custom payload id, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

	private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

	private PayloadTypeRegistry() {
	}

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is already registered");
	}

	/** Writes the payload with the codec registered for its id. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void hostEncode(B buf, class_8710 payload) {
		class_2960 id = payload.method_56479().comp_2242();
		class_9139 codec = codecs.get(id);
		if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for this direction");
		codec.encode(buf, payload);
	}

	/** Reads a payload with the codec registered for the id; null when the id is unknown here. */
	public class_8710 hostDecode(class_2960 id, B buf) {
		class_9139<? super B, ? extends class_8710> codec = codecs.get(id);
		return codec == null ? null : codec.decode(buf);
	}
}
