// Stand-in for Brigadier's CommandDispatcher: registers command trees and runs command lines against them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses space-separated tokens down the tree (literals first) and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw CommandSyntaxException.hostOf("Expected whitespace", reader);
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException argumentError = null;
            // Real Brigadier parses each relevant child through to the end and keeps the best
            // result; this stub commits to the first child that parses, without backtracking.
            for (CommandNode<S> child : node.hostParseOrder()) {
                if (!child.canUse(source)) continue;
                Map<String, Object> attempt = new LinkedHashMap<>(arguments);
                try {
                    child.hostParse(reader, attempt);
                    next = child;
                    arguments = attempt;
                    break;
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                    if (child instanceof ArgumentCommandNode && argumentError == null) argumentError = e;
                }
            }
            if (next == null) throw argumentError != null ? argumentError : CommandSyntaxException.hostOf("Unknown or incomplete command", reader);
            node = next;
        }
        if (node == root || node.getCommand() == null) throw CommandSyntaxException.hostOf("Unknown or incomplete command", reader);
        // Real Brigadier would also follow redirects and forks.
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }
}
