package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's dispatcher: runs trees of literal words; an unknown word or a command
 * that stops where nothing runs is refused.
 */
public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Registering a literal that is already a root replaces the earlier tree here, unlike
        // Brigadier, which merges the new node's children into the existing one.
        roots.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> next = roots;
        LiteralArgumentBuilder<S> node = null;
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            node = next.get(word);
            if (node == null) {
                throw new CommandSyntaxException(UNKNOWN, input, Math.max(0, cursor - 1));
            }
            cursor += word.length() + 1;
            next = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN, input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
