// Stand-in for Minecraft 1.21.1 Text (class_2561): literal or translatable chat text.
package net.minecraft;

public interface class_2561 extends class_5348, com.mojang.brigadier.Message {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }

    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
