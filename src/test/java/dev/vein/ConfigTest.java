/*
 * Writes hand-edited and then truncated JSON into config/vein.json and checks what VeinConfig.load
 * makes of each. A wrong-length array and an out-of-range heartbeat are replaced by defaults, the
 * valid hudX is kept, and a missing hudY stays at its default. A file that fails to parse is
 * reported on System.err and replaced by a fresh VeinConfig. The finally block restores
 * System.err, then saves and reloads defaults so later tests read a normal file.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.vein.client.VeinClientState;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void handEditedFileIsSanitizedAndABrokenOneFallsBackToDefaults() throws Exception {
        Path file = VeinGame.DIR.resolve("config/vein.json");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            Files.writeString(file, "{\"rankThresholds\": [1, 2, 3], \"mode\": \"аркада\", \"syncHeartbeatTicks\": 5, \"hudX\": 40}");
            VeinConfig.load();
            VeinConfig c = VeinConfig.get();
            // The three-element array is replaced by the five-element default.
            assertArrayEquals(new int[] {80, 180, 340, 560, 880}, c.rankThresholds);
            // The Cyrillic mode value is stored as ARCADE, and after a tick the client shows
            // CASUAL.
            assertEquals("ARCADE", c.mode);
            // The value 5 is refused and replaced by 20.
            assertEquals(20, c.syncHeartbeatTicks);
            assertEquals(40, c.hudX);
            assertEquals(6, c.hudY);
            new VeinGame().tick(1);
            assertEquals(VeinMode.CASUAL, VeinClientState.mode);

            Files.writeString(file, "{\"mode\": ");
            // System.err is redirected only around this load, so the failure message can be
            // captured.
            System.setErr(new PrintStream(log, true));
            VeinConfig.load();
            System.setErr(err);
            assertTrue(log.toString().contains("Failed to read config/vein.json"), log.toString());
            // Comparing the Gson output of both objects checks that every serialised field matches
            // a fresh default.
            assertEquals(new Gson().toJson(new VeinConfig()), new Gson().toJson(VeinConfig.get()));
        } finally {
            System.setErr(err);
            new VeinConfig().save();
            VeinConfig.load();
        }
    }
}
