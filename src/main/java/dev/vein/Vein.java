/*
 * Runs the mod's common startup. It first confirms that two Fabric API classes can be loaded, then
 * loads the config and calls each registration step in sequence. Last, it logs the mod version and
 * the mode name from the loaded config.
 */
package dev.vein;

import dev.vein.command.VeinCommands;
import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.event.VeinEvents;
import dev.vein.item.VeinItems;
import dev.vein.network.VeinNetworking;
import dev.vein.screen.VeinScreenHandlers;
import dev.vein.sound.VeinSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Vein implements ModInitializer {
    public static final String ID = "vein";
    public static final Logger LOGGER = LoggerFactory.getLogger("Vein");

    @Override
    public void onInitialize() {
        // Runs first so that, when Fabric API is absent, startup stops with the explanatory
        // IllegalStateException before any later step executes.
        requireFabricApi();
        // Loaded before the registrations and before the log line below, which reads
        // VeinConfig.get().modeName().
        VeinConfig.load();
        VeinAttachments.init();
        VeinSounds.register();
        VeinItems.register();
        VeinScreenHandlers.register();
        VeinNetworking.registerCommon();
        VeinCommands.register();
        VeinEvents.register();
        // If no mod container matches ID, the logged version falls back to "unknown".
        String version = FabricLoader.getInstance().getModContainer(ID)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
        LOGGER.info("Vein {} is in the blood. Mode {}.", version, VeinConfig.get().modeName());
    }

    private static void requireFabricApi() {
        try {
            // Loading by name only probes that the class exists; a ClassNotFoundException from
            // either class is rethrown with the original as its cause.
            Class.forName("net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry");
            Class.forName("net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry");
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException("Vein requires Fabric API for Minecraft 1.21.1. Install Fabric API next to this mod. / Vein требует Fabric API.", exception);
        }
    }
}
