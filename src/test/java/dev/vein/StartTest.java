/*
 * Checks the boot that VeinGame runs once per JVM: the default config is written as the
 * pretty-printed Gson form of a new VeinConfig, and the start line naming the mode is logged.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import dev.vein.config.VeinConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bothEntrypointsRunWriteDefaultConfigAndLogTheStart() throws Exception {
        new VeinGame();
        Path config = VeinGame.DIR.resolve("config/vein.json");
        assertTrue(Files.exists(config));
        // The file is compared as an exact string, so any change in field order or formatting
        // fails this check.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new VeinConfig()), Files.readString(config));
        assertTrue(VeinGame.BOOT_LOG.contains("Vein 1.0.0 is in the blood. Mode normal."), VeinGame.BOOT_LOG);
    }
}
