// Stand-in for Minecraft 1.21.1 ScreenHandlerType (class_3917): makes the client-side twin of a handler.
package net.minecraft;

public class class_3917<T extends class_1703> {
    /** Factory. */
    public interface class_3918<T extends class_1703> { T create(int syncId, class_1661 inventory); }

    public static final class_3917<class_1706> field_17335 =
            class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("minecraft", "anvil"), new class_3917<>(class_1706::new, class_7699.method_45397()));

    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, class_7699 features) {
        // The feature set is ignored here, unlike Minecraft, which keeps it as the type's required
        // features.
        this.factory = factory;
    }

    /** Builds the client-side twin of an opened handler. */
    public T hostCreate(int syncId, class_1661 inventory) { return factory.create(syncId, inventory); }
}
