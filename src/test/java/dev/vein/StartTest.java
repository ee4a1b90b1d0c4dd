package dev.vein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import dev.vein.client.VeinKeys;
import dev.vein.config.VeinConfig;
import dev.vein.item.VeinItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bothEntrypointsRunWriteDefaultConfigAndLogTheStart() throws Exception {
        new VeinGame();
        Path config = VeinGame.DIR.resolve("config/vein.json");
        assertTrue(Files.exists(config));
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new VeinConfig()), Files.readString(config));
        assertTrue(VeinGame.BOOT_LOG.contains("Vein 1.0.0 is in the blood. Mode normal."), VeinGame.BOOT_LOG);
        assertEquals(class_2960.method_60655("vein", "echo_ampoule"), class_7923.field_41178.method_10221(VeinItems.ECHO_AMPOULE));
        assertNotNull(VeinKeys.eye);
    }
}
