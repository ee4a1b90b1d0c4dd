package dev.vein;

import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.host.Host;
import net.minecraft.HostFrame;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The one shared test harness: boots the mod once per JVM through the stand-in launcher (entrypoints, mixins woven
 * by the agent), then gives each test a fresh server with a stone floor and a player joined from the client.
 */
public final class VeinGame {
    public static final Path DIR;
    /** Everything the boot wrote to the log (stderr). */
    public static final String BOOT_LOG;

    static {
        try {
            // Boot files and config go in a fresh temp dir, so runs don't share state.
            DIR = Files.createTempDirectory("vein-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Stderr goes through the tee only during boot and is then restored, so BOOT_LOG holds
        // just the boot's output.
        System.setErr(new PrintStream(new Tee(err, log), true));
        try {
            Host.boot(DIR);
        } finally {
            System.setErr(err);
        }
        BOOT_LOG = log.toString();
    }

    /**
     * Each instance gets its own server; the boot above runs once per JVM.
     */
    public final MinecraftServer server = Host.newGame();
    public final class_3218 world = server.method_30002();
    public final class_3222 player;

    public VeinGame() {
        // Floor at y 63, 17 by 17 blocks from -8 to 8; players and spawns stand at y 64.
        fill(-8, 63, -8, 8, 63, 8, class_2246.field_10340.method_9564());
        ClientPlayNetworking.hostReceived.clear(); // capped: each game reads what arrived from its own start
        player = server.hostJoin("Steve", true);
    }

    public static class_310 client() {
        return class_310.method_1551();
    }

    public static HostFrame frame() {
        return client().hostRenderFrame();
    }

    /** A key pressed on the client's keyboard. */
    public static void key(int code) {
        client().field_1774.method_1466(0, code, 0, 1, 0);
    }

    public static int code(class_304 binding) {
        return binding.hostBoundKey().method_1444();
    }

    public VeinData data() {
        return VeinAttachments.get(player);
    }

    /** Marks the player's data changed and ticks once, so it reaches the client. */
    public void sync() {
        data().syncDirty = true;
        tick(1);
    }

    /** A stone roof over the floor. */
    public void dark() {
        fill(-8, 70, -8, 8, 70, 8, class_2246.field_10340.method_9564());
    }

    /** Ranks in VeinType order. */
    public void ranks(int... ranks) {
        // Needs one rank per VeinType; fewer throws ArrayIndexOutOfBoundsException.
        for (VeinType t : VeinType.values()) data().setRank(t, ranks[t.ordinal()]);
    }

    /** How many times the player was shown this message. */
    public long shown(String key) {
        // Compares rendered text, not keys, so a message with arguments won't match this bare key.
        String line = class_2561.method_43471(key).getString();
        return player.hostShown.stream().filter(t -> t.getString().equals(line)).count();
    }

    public boolean granted(String advancement) {
        return player.method_14236().hostIsDone(class_2960.method_60655("vein", advancement));
    }

    public <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Host.tick();
    }

    /** Spectator ticks move the player's once-a-second checks off the ticks its age divides by 20. */
    public void offPhase() {
        player.hostSpectator = true;
        tick(7);
        player.hostSpectator = false;
    }

    /** Turns the client player to look at a point. */
    public static void aim(class_243 at) {
        var me = client().field_1724;
        class_243 d = at.method_1020(me.method_33571());
        // Yaw is atan2(-dx, dz): a target straight along +z gives 0, one along +x gives -90.
        me.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        // Pitch is negative when the target is above.
        me.method_36457((float) Math.toDegrees(Math.atan2(-d.field_1351, Math.sqrt(d.method_37268()))));
    }

    /** Holds attack on the block from a solid diagonal neighbour until the server broke it: ticks held, 0 if not in 400. */
    public int mine(class_2338 pos) {
        int dx = 1, dz = -1, t = 0;
        // Tries the diagonals (1,-1), (1,1), (-1,1), (-1,-1) in turn; if none is solid the player
        // still goes to the last one.
        for (int i = 0; i < 3 && !world.method_8320(pos.method_10069(dx, 0, dz)).hostSolid(); i++) { int s = dx; dx = -dz; dz = s; }
        // Stands on top of the neighbour, centred on its block.
        player.method_5859(pos.method_10263() + dx + 0.5, pos.method_10264() + 1, pos.method_10260() + dz + 0.5);
        // aim reads the client player's position, so the move gets a tick first.
        tick(1);
        aim(pos.method_46558());
        client().field_1729.method_1601(0, 0, 1, 0);
        for (; !world.method_8320(pos).method_26215() && t < 400; t++) tick(1);
        // Released whether or not the block broke, so later input starts clean.
        client().field_1729.method_1601(0, 0, 0, 0);
        return t < 400 ? t : 0;
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 state) {
        // Bounds are inclusive on every axis.
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) {
            world.method_8501(new class_2338(x, y, z), state);
        }
    }

    /** Copies the log to the console and to the boot record. */
    private static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws IOException {
            // Console first, then the record; each byte goes to both.
            a.write(c);
            b.write(c);
        }
    }
}
