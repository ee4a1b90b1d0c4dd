// Stand-in for Minecraft 1.21.1 MinecraftClient (class_310): the single client, mirroring its server world and recording frames.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_310 {
    private static final double MIRROR_RANGE = 128.0;
    private static class_310 instance;

    /** options, keyboard, mouse, textRenderer, inGameHud, gameRenderer. */
    public final class_315 field_1690 = new class_315();
    public final class_309 field_1774 = new class_309(this);
    public final class_312 field_1729 = new class_312(this);
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329(this);
    public final class_757 field_1773 = new class_757(this);
    /**
     * The window is built from fixed numbers here, whereas Minecraft sizes its window from options
     * and the display.
     */
    private final class_1041 window = new class_1041(427, 240);
    private final class_1144 soundManager = new class_1144();
    private final class_898 entityRenderDispatcher = new class_898();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /** player, world, currentScreen, interactionManager. */
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761;
    /** crosshairTarget. */
    public class_239 field_1765;
    /** Mouse position in scaled screen coordinates (screens render and hover with it). */
    public double hostMouseX, hostMouseY;
    private class_634 networkHandler;
    private final Map<class_1297, class_1297> twins = new HashMap<>();
    private class_243 syncedLocal;
    private int syncedTeleports;
    private boolean syncedSneak;
    private float walked;
    private long soundSeq, particleSeq;

    /** getInstance. */
    public static class_310 method_1551() { return instance; }

    /** Host: creates the client singleton. */
    public static class_310 hostCreate() {
        instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() { return window; }          // getWindow
    public class_1144 method_1483() { return soundManager; }     // getSoundManager
    public class_634 method_1562() { return networkHandler; }    // getNetworkHandler
    public class_898 method_1561() { return entityRenderDispatcher; } // getEntityRenderDispatcher
    float hostWalked() { return walked; }

    /** execute: runs on the client's next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** hasOutline. */
    public boolean method_27022(class_1297 entity) { return entity.method_5851(); }

    /** Host: joins the local client to a server player (client world, local player, connection, JOIN). */
    public void hostConnect(class_3222 serverPlayer) {
        if (networkHandler != null) hostDisconnect();
        class_3244 serverHandler = serverPlayer.field_13987;
        networkHandler = new class_634(this, serverHandler);
        serverHandler.hostClient = networkHandler;
        field_1761 = new class_636(this, networkHandler);
        enterWorld(serverPlayer);
        entityRenderDispatcher.hostReload();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, ClientPlayNetworking.getSender(), this);
    }

    /** Host: leaves the server (DISCONNECT), dropping world, player and screen. */
    public void hostDisconnect() {
        if (networkHandler == null) return;
        method_1507(null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        class_3244 serverHandler = networkHandler.hostServerHandler();
        if (serverHandler.hostClient == networkHandler) serverHandler.hostClient = null;
        networkHandler = null;
        field_1761 = null;
        field_1724 = null;
        field_1687 = null;
        twins.clear();
    }

    void hostRespawn(class_3222 server) {
        method_1507(null);
        enterWorld(server);
    }

    /** A fresh client world and local player for the server player's current world. */
    private void enterWorld(class_3222 server) {
        field_1687 = new class_638(server.method_51469());
        field_1724 = new class_746(this, field_1687, networkHandler, server.method_5667(), server.hostName());
        field_1724.method_5838(server.method_5628());
        field_1724.method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        field_1724.method_36456(server.method_36454());
        field_1724.method_36457(server.method_36455());
        field_1687.method_8649(field_1724);
        twins.clear();
        syncedLocal = field_1724.method_19538();
        syncedTeleports = server.hostTeleports;
        syncedSneak = server.method_5715();
        soundSeq = server.method_51469().hostSoundSeq;
        particleSeq = 0;
    }

    /** setScreen: the old screen is removed, the new one initialised at the window size. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        // Null only closes the screen here, whereas Minecraft swaps a null screen for the title
        // screen when no world is loaded, or the death screen when the player is dead.
        field_1755 = screen;
        if (old != null) old.method_25432();
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Host: a mouse click at scaled screen coordinates goes to the open screen. */
    public boolean hostClick(double x, double y, int button) {
        hostMouseX = x;
        hostMouseY = y;
        return field_1755 != null && field_1755.method_25402(x, y, button);
    }

    /** tick: tasks, vanilla keys, the server mirror, the local player, END_CLIENT_TICK, the screen. */
    public void method_1574() {
        // Queued tasks run here at the start of tick, whereas Minecraft runs its queued tasks from
        // the render loop.
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        if (networkHandler != null) {
            class_3222 server = networkHandler.hostServerHandler().field_14140;
            networkHandler.hostServerPlayer = server;
            if (server.method_51469() != field_1687.hostServer()) enterWorld(server);
            updateCrosshair();
            handleKeys();
            syncPlayer(server);
            mirrorEntities(server);
            hostSyncHandler();
            hearServer(server);
            field_1724.method_5773();
            field_1705.method_1742();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // The screen ticks after END_CLIENT_TICK here, whereas Minecraft ticks the open screen
        // earlier in its tick, before that event fires.
        if (field_1755 != null) field_1755.method_25393();
    }

    private void handleKeys() {
        while (field_1690.field_1903.method_1436()) { // a jump in mid-air while falling tries to glide: START_FALL_FLYING
            if (field_1724.method_18798().field_1351 < 0 && field_1724.method_23668()) networkHandler.hostServerHandler().hostStartFallFlying();
        }
        while (field_1690.field_1824.method_1436()) field_1690.method_31043(field_1690.method_31044().method_31036());
        while (field_1690.field_1822.method_1436()) {
            // The inventory key always opens the player's own inventory here, whereas Minecraft
            // opens the ridden animal's inventory instead when the player rides one that has one.
            if (field_1755 == null) method_1507(field_1724.method_7337() ? new class_481(field_1724) : new class_490(field_1724));
        }
        class_3965 block = field_1765 instanceof class_3965 b && b.method_17783() == class_239.class_240.field_1332 ? b : null;
        // There is no hand swing or attack cooldown here, whereas Minecraft's doAttack swings the
        // main hand and skips attacks while its attack cooldown runs.
        while (field_1690.field_1886.method_1436()) { // doAttack: the entity or block under the crosshair
            if (field_1765 instanceof class_3966 hit) field_1761.method_2918(field_1724, hit.method_17782());
            else if (block != null) field_1761.method_2910(block.method_17777(), block.method_17780());
        }
        // handleBlockBreaking: attack held on a block progresses it, else breaking is cancelled
        if (block != null && field_1755 == null && field_1690.field_1886.method_1434()) field_1761.method_2902(block.method_17777(), block.method_17780());
        else field_1761.method_2925();
    }

    /** updateCrosshairTarget: the block hit within 4.5, or a living entity within 3 if nearer. */
    private void updateCrosshair() {
        class_243 eye = field_1724.method_33571(), look = field_1724.method_5720();
        field_1765 = field_1687.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(4.5)), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, field_1724));
        double best = field_1765.method_17783() == class_239.class_240.field_1333 ? 9 : field_1765.method_17784().method_1025(eye);
        // Only living entities are targeted here, with fixed reaches of 4.5 and 3. Minecraft
        // targets any hittable non-spectator entity, with reaches taken from the player's
        // interaction-range attributes, which are larger in creative.
        for (class_1309 e : field_1687.method_8390(class_1309.class, field_1724.method_5829().method_1014(4), e -> e != field_1724 && e.method_5805())) {
            class_243 at = e.method_5829().method_992(eye, eye.method_1019(look.method_1021(3))).orElse(null);
            if (at != null && at.method_1025(eye) < best) {
                best = at.method_1025(eye);
                field_1765 = new class_3966(e, at);
            }
        }
    }

    /** Local movement and sneaking go to the server; server teleports, moves and state come back. */
    private void syncPlayer(class_3222 server) {
        class_746 local = field_1724;
        field_1687.hostSync();
        class_243 before = syncedLocal;
        boolean teleported = server.hostTeleports != syncedTeleports;
        if (!teleported && !local.method_19538().equals(syncedLocal)) {
            networkHandler.hostServerHandler().hostMove(local.method_19538().method_1020(server.method_19538()));
        }
        if (!local.method_19538().equals(server.method_19538())) {
            local.method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        }
        if (teleported) {
            local.method_36456(server.method_36454());
            local.method_36457(server.method_36455());
        } else {
            server.method_36456(local.method_36454());
            server.method_36457(local.method_36455());
        }
        if (local.method_5715() != syncedSneak) server.method_5660(local.method_5715());
        else local.method_5660(server.method_5715());
        walked = (float) Math.sqrt(local.method_19538().method_1020(before).method_37268());
        syncedLocal = local.method_19538();
        syncedTeleports = server.hostTeleports;
        syncedSneak = local.method_5715();
        local.hostCreative = server.method_7337();
        local.hostSpectator = server.method_7325();
        local.field_7520 = server.field_7520;
        local.field_7510 = server.field_7510;
        copyLiving(server, local);
        if (server.field_6037) { server.field_6037 = false; local.method_18799(server.method_18798()); } // velocity update (knockback, lunges)
        class_1661 from = server.method_31548(), to = local.method_31548();
        for (int i = 0; i < from.method_5439(); i++) {
            if (!same(from.method_5438(i), to.method_5438(i))) to.method_5447(i, from.method_5438(i).method_7972());
        }
        to.field_7545 = from.field_7545;
    }

    /** Server entities within range get client twins with the same id and uuid; their state is copied. */
    private void mirrorEntities(class_3222 server) {
        // Server entities are copied straight into client twins every tick here, whereas
        // Minecraft's client learns of entities through spawn, update and removal packets from the
        // server.
        class_3218 world = server.method_51469();
        Map<class_1297, class_1297> seen = new HashMap<>();
        for (class_1297 e : world.hostEntities()) {
            if (e == server || e.method_5858(server) > MIRROR_RANGE * MIRROR_RANGE) continue;
            class_1297 twin = twins.get(e);
            if (twin == null) {
                twin = e instanceof class_3222 p ? new class_745(field_1687, p.method_5667(), p.hostName()) : e.method_5864().method_5883(field_1687);
                if (twin == null) continue;
                twin.method_5838(e.method_5628());
                twin.method_5826(e.method_5667());
                field_1687.method_8649(twin);
            }
            seen.put(e, twin);
            twin.method_5814(e.method_23317(), e.method_23318(), e.method_23321());
            twin.method_36456(e.method_36454());
            twin.method_36457(e.method_36455());
            twin.method_5660(e.method_5715());
            twin.method_5648(e.method_5767());
            twin.method_5834(e.method_5851());
            twin.field_6012 = e.field_6012;
            if (e instanceof class_1309 from && twin instanceof class_1309 to) copyLiving(from, to);
        }
        for (Map.Entry<class_1297, class_1297> old : twins.entrySet()) {
            if (!seen.containsKey(old.getKey())) old.getValue().method_31472();
        }
        twins.clear();
        twins.putAll(seen);
    }

    private static void copyLiving(class_1309 from, class_1309 to) {
        to.method_6033(from.method_6032());
        to.method_6088().clear();
        for (class_1293 e : from.method_6026()) {
            to.method_6088().put(e.method_5579(), new class_1293(e.method_5579(), e.method_5584(), e.method_5578(), e.method_5591(), e.method_5581(), e.method_5592()));
        }
        for (class_1304 slot : class_1304.values()) {
            if (!same(from.method_6118(slot), to.method_6118(slot))) to.method_5673(slot, from.method_6118(slot).method_7972());
        }
    }

    private static boolean same(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.method_7947() == b.method_7947() && a.method_7919() == b.method_7919();
    }

    /** Host: the open handled screen follows its server handler (contents, cursor; closed when the server closed it). */
    void hostSyncHandler() {
        if (!(field_1755 instanceof class_465<?> screen) || networkHandler == null) return;
        class_1703 client = screen.method_17577(), server = networkHandler.hostServerPlayer.field_7512;
        if (client.field_7763 == 0) return;
        if (server.field_7763 != client.field_7763) {
            method_1507(null);
            return;
        }
        for (int i = 0; i < Math.min(client.field_7761.size(), server.field_7761.size()); i++) {
            class_1799 s = server.method_7611(i).method_7677();
            if (!same(s, client.method_7611(i).method_7677())) client.method_7611(i).method_7673(s.method_7972());
        }
        client.method_34254(server.method_34255().method_7972());
    }

    /** Sounds the server world played since last tick within hearing range (16 blocks, more when loud). */
    private void hearServer(class_3222 server) {
        class_3218 world = server.method_51469();
        List<class_1937.HostSound> all = world.hostSounds;
        int fresh = (int) Math.min(all.size(), world.hostSoundSeq - soundSeq);
        soundSeq = world.hostSoundSeq;
        for (class_1937.HostSound s : all.subList(all.size() - fresh, all.size())) {
            double range = 16.0 * Math.max(1f, s.volume());
            if (s.except() == server || server.method_5649(s.x(), s.y(), s.z()) > range * range) continue;
            soundManager.method_4873(new class_1109(s.sound(), s.category(), s.volume(), s.pitch(), s.x(), s.y(), s.z()));
        }
    }

    /** Host: renders one frame and returns what it showed (sounds and particles since the last frame). */
    public HostFrame hostRenderFrame() {
        HostFrame.rec = new HostFrame.Recorder();
        RenderSystem.hostReset();
        field_1773.method_3192(new class_9779(1f), true);
        List<class_1937.HostParticle> particles = new ArrayList<>();
        if (field_1687 != null) {
            List<class_1937.HostParticle> all = field_1687.hostParticles;
            int fresh = (int) Math.min(all.size(), field_1687.hostParticleSeq - particleSeq);
            particles.addAll(all.subList(all.size() - fresh, all.size()));
            particleSeq = field_1687.hostParticleSeq;
        }
        HostFrame.Recorder r = HostFrame.rec;
        return new HostFrame(List.copyOf(r.fills), List.copyOf(r.textures), List.copyOf(r.texts), List.copyOf(r.outlines),
            List.copyOf(r.quads), r.fov, r.cameraOffset, List.copyOf(r.arms), field_1773.method_22974().hostPixels(),
            soundManager.hostTake(), particles, field_1755);
    }
}
