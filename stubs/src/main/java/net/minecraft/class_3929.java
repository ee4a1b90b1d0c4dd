// Stand-in for Minecraft 1.21.1 HandledScreens (class_3929): screen providers per screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    /** register. */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** open: builds the client handler and its screen and shows it; false when no provider is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> boolean method_17541(class_3917<T> type, class_310 client, int syncId, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(type);
        if (provider == null || client.field_1724 == null) return false;
        T handler = type.hostCreate(syncId, client.field_1724.method_31548());
        // Here the screen is shown before currentScreenHandler is set, unlike Minecraft, which
        // assigns the handler first.
        client.method_1507(provider.create(handler, client.field_1724.method_31548(), title));
        client.field_1724.field_7512 = handler;
        return true;
    }

    /** Provider. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
