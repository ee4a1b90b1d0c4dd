// Stand-in for Fabric Loader's launcher and the integrated game: boots the mods, runs one server and its client.
package net.fabricmc.loader.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final String END = "\0end";
    private static boolean booted;
    private static MinecraftServer server;

    private Host() {}

    // Once per JVM: game dir, then every `main` entrypoint, the client singleton, every `client` entrypoint.
    public static synchronized void boot(Path gameDir) {
        if (booted) return;
        booted = true;
        HostAgent.hostCheck();
        FabricLoader loader = FabricLoader.getInstance();
        loader.hostSetGameDir(gameDir);
        class_7923.hostBootstrap(); // vanilla registries and content before any mod code
        for (ModInitializer init : loader.getEntrypoints("main", ModInitializer.class)) init.onInitialize();
        class_310.hostCreate();
        for (ClientModInitializer init : loader.getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
        HostAgent.hostCheck();
    }

    // A fresh server replacing the previous one, whose players leave (the client disconnects with its player).
    public static MinecraftServer newGame() {
        if (server != null) {
            for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) server.hostLeave(player);
        }
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null) client.hostDisconnect();
        server = new MinecraftServer();
        return server;
    }

    // One game tick: the server, then the client.
    public static void tick() {
        server.hostTick();
        class_310.method_1551().method_1574();
        HostAgent.hostCheck();
    }

    // `--gameDir DIR`: one player joined from the client at 20 TPS; console lines are that player's commands.
    public static void main(String[] args) throws InterruptedException {
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        MinecraftServer.hostOut = System.out::println;
        boot(gameDir);
        newGame();
        // A plain grass platform around the spawn to stand on.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) server.method_30002().method_8501(new class_2338(x, 63, z), class_2246.field_10219.method_9564());
        }
        server.hostJoin("Player", true);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // end of the console: stop as on EOF
            }
            lines.add(END);
        }, "console");
        console.setDaemon(true);
        console.start();
        long next = System.nanoTime();
        for (boolean running = true; running; ) {
            for (String line; running && (line = lines.poll()) != null; ) {
                if (line.equals(END) || line.strip().equals("stop")) running = false;
                else if (!line.isBlank()) command(line.strip());
            }
            if (!running) break;
            tick();
            class_310.method_1551().hostRenderFrame(); // the client draws a frame after each tick
            // Unlike vanilla, ticks are never skipped: after a stall next stays behind, so ticks
            // run back to back with no sleep until it is caught up, where vanilla drops ticks once
            // it falls seconds behind.
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) TimeUnit.NANOSECONDS.sleep(wait);
        }
        for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) server.hostLeave(player);
    }

    // The joined player (a fresh object after a respawn) runs the line as a chat command.
    private static void command(String line) {
        List<class_3222> players = server.method_3760().method_14571();
        if (!players.isEmpty()) server.method_3734().method_44252(players.get(0).method_5671(), line);
    }
}
