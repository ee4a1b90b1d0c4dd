/*
 * Registers the /vein command tree through Fabric's command registration callback and routes each
 * subcommand to game logic for the player who runs it. Surge and preview resolve their vein word
 * through withVein, trailer and midnight go through run, and mode parses its own word. Each
 * handler returns 1 when it acted, or 0 after it reports an unknown vein or mode name.
 */
package dev.vein.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.event.WorldEvents;
import dev.vein.logic.VeinSurge;
import dev.vein.network.VeinNetworking;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** The operator-only /vein command tree; mode sets the mode for the whole server, the other subcommands act on the player who runs it. */
public final class VeinCommands {

    private VeinCommands() {}

    public static void register() {
        // Every branch inherits the root's permission-level-2 check. Brigadier parses the word and
        // integer arguments before any executes runs, so a preview rank outside 1 to 5 is rejected
        // as a syntax error and never reaches preview.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("vein").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("surge").then(class_2170.method_9244("vein", StringArgumentType.word())
                                .executes(ctx -> withVein(ctx, (player, type) -> VeinSurge.command(player, type.ordinal())))))
                        .then(class_2170.method_9247("mode").then(class_2170.method_9244("mode", StringArgumentType.word())
                                .executes(VeinCommands::mode)))
                        .then(class_2170.method_9247("preview").then(class_2170.method_9244("vein", StringArgumentType.word())
                                .then(class_2170.method_9244("rank", IntegerArgumentType.integer(1, 5))
                                        .executes(ctx -> withVein(ctx, (player, type) -> preview(player, type,
                                                IntegerArgumentType.getInteger(ctx, "rank")))))))
                        .then(class_2170.method_9247("trailer")
                                .then(class_2170.method_9247("start").executes(ctx -> run(ctx, WorldEvents::startTrailer)))
                                .then(class_2170.method_9247("stop").executes(ctx -> run(ctx, WorldEvents::stopTrailer))))
                        .then(class_2170.method_9247("midnight").executes(ctx -> run(ctx, WorldEvents::forceMidnight)))));
    }

    /**
     * Used by trailer and midnight. Fetching the executing player is the only step that can throw,
     * so from a source with no player these branches stop before the action runs.
     */
    private static int run(CommandContext<class_2168> ctx, Consumer<class_3222> action) throws CommandSyntaxException {
        action.accept(ctx.getSource().method_9207());
        return 1;
    }

    private static int withVein(CommandContext<class_2168> ctx, BiConsumer<class_3222, VeinType> action)
            throws CommandSyntaxException {
        // A null from byName means the word matched no vein. The raw word is echoed back in the
        // error, and the action is skipped.
        VeinType type = VeinType.byName(StringArgumentType.getString(ctx, "vein"));
        if (type == null) {
            ctx.getSource().method_9213(class_2561.method_43469("vein.command.unknown_vein", StringArgumentType.getString(ctx, "vein")));
            return 0;
        }
        action.accept(ctx.getSource().method_9207(), type);
        return 1;
    }

    private static int mode(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The player is fetched before the mode word is checked, so a source with no player throws
        // even when the mode name is unknown.
        class_3222 player = ctx.getSource().method_9207();
        VeinMode mode = VeinMode.tryParse(StringArgumentType.getString(ctx, "mode"));
        if (mode == null) {
            ctx.getSource().method_9213(class_2561.method_43469("vein.command.unknown_mode", StringArgumentType.getString(ctx, "mode")));
            return 0;
        }
        // The mode goes into the shared config and so covers everyone, but in this method only the
        // running player is synced straight away.
        VeinConfig.get().setMode(mode, true);
        ctx.getSource().method_9226(() -> class_2561.method_43469("vein.command.mode", class_2561.method_43471(mode.translationKey())), true);
        VeinNetworking.sync(player);
        return 1;
    }

    /**
     * Stores the vein's ordinal, the rank and a tick countdown in the player's attached data. The
     * countdown is previewSeconds times 20 ticks per second, so 10 seconds gives 200 ticks. The
     * player is synced first, then syncObservers is called for the same player.
     */
    private static void preview(class_3222 player, VeinType type, int rank) {
        VeinData data = VeinAttachments.get(player);
        data.previewVeinId = type.ordinal();
        data.previewRank = rank;
        data.previewTicksLeft = VeinConfig.get().previewSeconds * 20;
        VeinNetworking.sync(player);
        VeinNetworking.syncObservers(player);
    }
}
