// Stand-in for Brigadier's CommandSyntaxException: a command that could not be parsed or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private static final CommandExceptionType HOST_TYPE = new CommandExceptionType() {};
    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) { this(type, message, null, -1); }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.type = type; this.message = message; this.input = input; this.cursor = cursor;
    }

    /** Host: a syntax error with a plain message at the reader's position. */
    public static CommandSyntaxException hostOf(String message, StringReader reader) {
        return new CommandSyntaxException(HOST_TYPE, new LiteralMessage(message), reader.getString(), reader.getCursor());
    }

    @Override public String getMessage() {
        // Real Brigadier shows only up to ten characters before the cursor, then <--[HERE],
        // instead of the whole input.
        return input == null || cursor < 0 ? message.getString() : message.getString() + " at position " + cursor + ": " + input;
    }
}
