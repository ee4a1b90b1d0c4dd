// Stand-in for Minecraft 1.21.1 GameRenderer (class_757): renders a frame (lightmap, world, hand, HUD, screen) into records.
package net.minecraft;

import org.joml.Vector3f;

public class class_757 {
    private final class_310 client;
    private final class_765 lightmap;
    private final class_759 heldItemRenderer;
    private final class_4184 camera = new class_4184();

    public class_757(class_310 client) {
        this.client = client;
        this.lightmap = new class_765(this, client);
        this.heldItemRenderer = new class_759(client);
    }

    /** getLightmapTextureManager. */
    public class_765 method_22974() { return lightmap; }

    /** getFov: the fov option (70 when not changing fov), narrowed under water. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        // Unlike Minecraft, the sprint or speed fov multiplier and the fov effect scale option are
        // not applied.
        double fov = changingFov ? client.field_1690.hostFov : 70.0;
        if (camera.method_19331() != null && camera.method_19331().method_5777(class_3486.field_15517)) fov *= 6.0 / 7.0;
        return fov;
    }

    /** bobView: sways the view with the distance the player walked last tick. */
    public void method_3186(class_4587 matrices, float tickDelta) {
        class_746 player = client.field_1724;
        if (player == null) return;
        float amount = Math.min(0.1f, client.hostWalked());
        float phase = (player.field_6012 + tickDelta) * 0.6f;
        // Unlike Minecraft, which also tilts the view about Z and X, only this translation is
        // applied.
        matrices.method_46416((float) Math.sin(phase) * amount * 0.5f, -(float) Math.abs(Math.cos(phase) * amount), 0f);
    }

    /** render: one frame. */
    public void method_3192(class_9779 tickCounter, boolean tick) {
        float delta = tickCounter.method_60637(true);
        lightmap.method_3313(delta);
        if (client.field_1687 != null && client.field_1724 != null) method_3188(tickCounter);
        class_332 context = new class_332();
        if (client.field_1687 != null && !client.field_1690.field_1842) client.field_1705.method_1753(context, tickCounter);
        if (client.field_1755 != null) client.field_1755.method_25394(context, (int) client.hostMouseX, (int) client.hostMouseY, delta);
    }

    /** renderWorld: camera, fov, view bob, entities (outlines, features), then the hand. */
    public void method_3188(class_9779 tickCounter) {
        float delta = tickCounter.method_60637(true);
        class_746 player = client.field_1724;
        class_5498 perspective = client.field_1690.method_31044();
        camera.method_19321(client.field_1687, player, !perspective.method_31034(), perspective.method_31035(), delta);
        HostFrame.rec.fov = method_3196(camera, delta, true);
        class_4587 matrices = new class_4587();
        method_3186(matrices, delta);
        HostFrame.rec.cameraOffset = matrices.method_23760().method_23761().getTranslation(new Vector3f());
        class_4597.class_4598 buffers = new class_4597.class_4598();
        class_243 cam = camera.method_19326();
        for (class_1297 e : client.field_1687.hostEntities()) {
            if (e == player && perspective.method_31034()) continue;
            if (client.method_27022(e)) HostFrame.rec.outlines.add(new HostFrame.Outline(e.method_5628(), e.method_22861()));
            class_2338 pos = e.method_24515();
            int light = class_765.method_23687(client.field_1687.method_8314(class_1944.field_9282, pos), client.field_1687.method_8314(class_1944.field_9284, pos));
            client.method_1561().method_3954(e, e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351,
                e.method_23321() - cam.field_1350, e.method_36454(), delta, matrices, buffers, light);
        }
        buffers.method_22993();
        if (perspective.method_31034()) {
            class_4587 hand = new class_4587();
            method_3186(hand, delta);
            class_2338 pos = player.method_24515();
            heldItemRenderer.method_3233(delta, hand, buffers, player, class_765.method_23687(
                client.field_1687.method_8314(class_1944.field_9282, pos), client.field_1687.method_8314(class_1944.field_9284, pos)));
            buffers.method_22993();
        }
    }
}
