/*
 * Runs /vein chat commands as the test player and checks that each one changes both the
 * server-side VeinData and its mirror in VeinClientState. Mode changes must also be written to
 * config/vein.json. run sends the line through hostChat and ticks eight times before any check.
 * restore sets the mode back to NORMAL after every test, because VeinConfig is global and saved to
 * disk.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.*;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    final VeinGame g = new VeinGame();
    final Path config = VeinGame.DIR.resolve("config/vein.json");

    void run(String line) {
        g.player.field_13987.hostChat(line);
        g.tick(8);
    }

    boolean heard(String sound) {
        // Matches sounds by id in the vein namespace.
        return VeinGame.frame().sounds().stream()
                .anyMatch(s -> s.id().equals(class_2960.method_60655("vein", sound)));
    }

    @AfterEach
    void restore() {
        VeinConfig.get().setMode(VeinMode.NORMAL, true);
    }

    @Test
    void veinCommandsChangeThePlayerAndTheClientView() throws Exception {
        run("/vein surge bone");
        // The vein name bone maps to surgeVeinId 1 on both sides.
        assertEquals(1, g.data().surgeVeinId);
        assertEquals(1, VeinClientState.surgeVeinId);
        assertTrue(VeinClientState.surgeTicksLeft > 0);
        run("/vein mode hardcore");
        assertEquals(VeinMode.HARDCORE, VeinConfig.get().mode());
        // The saved file must contain the new mode, written with a space after the colon.
        assertTrue(Files.readString(config).contains("\"mode\": \"HARDCORE\""));
        assertEquals(VeinMode.HARDCORE, VeinClientState.mode);
        run("/vein preview eye 4");
        assertEquals(4, g.data().visualRank(VeinType.EYE));
        assertEquals(4, VeinClientState.visual(VeinType.EYE));
        run("/vein midnight");
        assertEquals(g.data().xpPool, VeinClientState.xpPool);
        assertTrue(VeinClientState.xpPool > 0);
        assertTrue(heard("pulse_wet"));
        run("/vein trailer start");
        assertTrue(g.data().trailerTick > 0);
        assertTrue(heard("pulse_wet"));
        run("/vein trailer stop");
        assertEquals(-1, g.data().trailerTick);
    }

    @Test
    void unknownModeOrVeinIsRefusedWithAMessage() throws Exception {
        // An unknown mode must leave both the config and the file unchanged, character for
        // character.
        String before = Files.readString(config);
        run("/vein mode turbo");
        assertEquals(VeinMode.NORMAL, VeinConfig.get().mode());
        assertEquals(before, Files.readString(config));
        assertTrue(g.player.hostShown.contains(class_2561.method_43469("vein.command.unknown_mode", "turbo")));
        run("/vein surge blood");
        // -1 is the value kept when no surge is set.
        assertEquals(-1, g.data().surgeVeinId);
        assertTrue(g.player.hostShown.contains(class_2561.method_43469("vein.command.unknown_vein", "blood")));
        // A second player, joined with false as the second argument, cannot change the mode.
        g.server.hostJoin("Alex", false).field_13987.hostChat("/vein mode hardcore");
        assertEquals(VeinMode.NORMAL, VeinConfig.get().mode());
    }
}
