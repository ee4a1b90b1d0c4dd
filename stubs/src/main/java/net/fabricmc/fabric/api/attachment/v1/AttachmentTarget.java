// Stand-in for Fabric API AttachmentTarget: something (an entity) that holds attached values by type.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import net.minecraft.class_2487;

public interface AttachmentTarget {
	String NBT_ATTACHMENT_KEY = "fabric:attachments";

	/** The implementer's own storage (class_1297 keeps one map per entity). */
	Map<AttachmentType<?>, Object> hostAttachments();

	@SuppressWarnings("unchecked")
	default <A> A getAttached(AttachmentType<A> type) {
		return (A) hostAttachments().get(type);
	}

	default <A> A getAttachedOrCreate(AttachmentType<A> type) {
		A value = getAttached(type);
		if (value == null) {
			if (type.initializer == null) throw new IllegalArgumentException(type.identifier() + " has no initializer");
			value = type.initializer.get();
			setAttached(type, value);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	default <A> A setAttached(AttachmentType<A> type, A value) {
		return (A) (value == null ? hostAttachments().remove(type) : hostAttachments().put(type, value));
	}

	/** Host: writes every persistent attachment through its codec under "fabric:attachments". */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void hostWrite(AttachmentTarget target, class_2487 nbt) {
		class_2487 out = new class_2487();
		for (Map.Entry<AttachmentType<?>, Object> entry : target.hostAttachments().entrySet()) {
			AttachmentType type = entry.getKey();
			if (type.codec != null) out.method_10566(type.identifier().toString(), type.codec.encodeStart(entry.getValue()));
		}
		if (!out.method_33133()) nbt.method_10566(NBT_ATTACHMENT_KEY, out);
	}

	/** Host: reads back the persistent attachments written by hostWrite (unknown ids are skipped). */
	static void hostRead(AttachmentTarget target, class_2487 nbt) {
		if (!nbt.method_10545(NBT_ATTACHMENT_KEY)) return;
		class_2487 in = nbt.method_10562(NBT_ATTACHMENT_KEY);
		for (AttachmentType<?> type : AttachmentRegistry.types()) {
			String key = type.identifier().toString();
			if (type.codec != null && in.method_10545(key)) {
				Object value = type.codec.parse(in.method_10580(key));
				if (value != null) target.hostAttachments().put(type, value);
			}
		}
	}

	/** Host: carries attachments to a respawned target; on death only the copyOnDeath ones. */
	static void hostCopy(AttachmentTarget from, AttachmentTarget to, boolean death) {
		for (Map.Entry<AttachmentType<?>, Object> entry : from.hostAttachments().entrySet()) {
			if (!death || entry.getKey().copyOnDeath) to.hostAttachments().put(entry.getKey(), entry.getValue());
		}
	}
}
