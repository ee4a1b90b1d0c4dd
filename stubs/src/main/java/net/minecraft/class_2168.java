// Stand-in for Minecraft 1.21.1 ServerCommandSource (class_2168): who runs a command and where feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;

    public class_2168(MinecraftServer server, class_1297 entity, int level) {
        this.server = server;
        this.entity = entity;
        this.level = level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player")).create();
    }
    public boolean method_9259(int required) { return level >= required; }

    /**
     * broadcastToOps is ignored here, while vanilla also echoes the message to operators when it
     * is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { show(feedback.get()); }
    /**
     * Shown unstyled, while vanilla colours errors red.
     */
    public void method_9213(class_2561 error) { show(error); }

    private void show(class_2561 text) {
        if (entity instanceof class_3222 p) p.method_7353(text, false);
        else if (MinecraftServer.hostOut != null) MinecraftServer.hostOut.accept(text.getString());
    }
}
