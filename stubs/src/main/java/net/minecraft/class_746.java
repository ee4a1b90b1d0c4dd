// Stand-in for Minecraft 1.21.1 ClientPlayerEntity (class_746): the local player; plays its own sounds locally.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    private final class_310 client;
    /** networkHandler. */
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, UUID uuid, String name) {
        super(world, uuid, name);
        this.client = client;
        this.field_3944 = networkHandler;
    }

    /** playSound: straight into the client's sound manager. */
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
        client.method_1483().method_4873(new class_1109(sound, method_5634(), volume, pitch, method_23317(), method_23318(), method_23321()));
    }

    /** tick: the local player travels by its velocity and falls when unsupported (its move then goes to the server). */
    @Override
    public void method_5773() {
        super.method_5773();
        hostTravel();
    }

    /** closeHandledScreen: closing the open handled screen closes the handler (and the server's). */
    @Override
    public void method_7346() {
        if (client.field_1755 instanceof class_465<?>) client.method_1507(null);
        else super.method_7346();
    }
}
