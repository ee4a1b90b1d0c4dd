// Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec): NBT-only encode/parse.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.class_2520;

/**
 * Real Codec methods take DynamicOps and return DataResult.
 */
public interface Codec<A> {
    /** Encodes a value into an NBT element. */
    class_2520 encodeStart(A value);

    /** Decodes an NBT element; throws IllegalArgumentException when it does not fit. */
    A parse(class_2520 tag);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public class_2520 encodeStart(S value) { return self.encodeStart(from.apply(value)); }
            @Override public S parse(class_2520 tag) { return to.apply(self.parse(tag)); }
        };
    }
}
