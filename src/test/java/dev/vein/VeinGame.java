package dev.vein;

import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.host.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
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
            DIR = Files.createTempDirectory("vein-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(new Tee(err, log), true));
        try {
            Host.boot(DIR);
        } finally {
            System.setErr(err);
        }
        BOOT_LOG = log.toString();
    }

    public final MinecraftServer server = Host.newGame();
    public final class_3218 world = server.method_30002();
    public final class_3222 player;

    public VeinGame() {
        fill(-8, 63, -8, 8, 63, 8, class_2246.field_10340.method_9564());
        ClientPlayNetworking.hostReceived.clear(); // capped: each game reads what arrived from its own start
        player = server.hostJoin("Steve", true);
    }

    public static class_310 client() {
        return class_310.method_1551();
    }

    public VeinData data() {
        return VeinAttachments.get(player);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Host.tick();
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 state) {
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
            a.write(c);
            b.write(c);
        }
    }
}
