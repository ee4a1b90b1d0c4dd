// Stand-in for Fabric API AttachmentType: an id plus how an attached value is created, saved and carried over.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class AttachmentType<A> {
	private final class_2960 id;
	final Supplier<A> initializer;
	final Codec<A> codec;
	final boolean copyOnDeath;

	AttachmentType(class_2960 id, Supplier<A> initializer, Codec<A> codec, boolean copyOnDeath) {
		this.id = id;
		this.initializer = initializer;
		this.codec = codec;
		this.copyOnDeath = copyOnDeath;
	}

	public class_2960 identifier() {
		return id;
	}
}
