// Stand-in for Minecraft 1.21.1 CommandManager (class_2170): the Brigadier dispatcher of the server.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /** RegistrationEnvironment. */
    public enum class_5364 { field_25419, field_25420, field_25421 } // ALL, DEDICATED, INTEGRATED

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 access) {
        // Registers only the commands from the Fabric callback, while vanilla also adds its
        // built-in ones.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, access, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** executeWithPrefix: strips a leading '/', runs it, reports errors to the source. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            // Other exceptions propagate here, while vanilla reports them as a failed command.
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
