// Stand-in for Minecraft 1.21.1 Angerable (class_5354): anger time and an angry-at player that becomes the target.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    int method_29507();

    void method_29514(int ticks);

    UUID method_29508();

    void method_29513(UUID uuid);

    class_1309 method_5968();

    void method_5980(class_1309 target);

    /** tickAngerLogic: count anger down, chase the angry-at player while angry, calm down at 0. */
    default void method_29510(class_3218 world, boolean persistent) {
        UUID at = method_29508();
        if (at == null) return;
        class_1657 p = world.method_18470(at);
        if (method_29507() > 0 && p != null && p.method_5805() && !p.method_7337() && !p.method_7325()) {
            if (method_5968() != p) method_5980(p);
            if (!persistent) method_29514(method_29507() - 1);
        } else {
            if (p != null && method_5968() == p) method_5980(null);
            method_29514(0);
            method_29513(null);
        }
    }
}
