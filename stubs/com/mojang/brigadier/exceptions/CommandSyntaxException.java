package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's command error: a message and, where the input was at fault, the input
 * and the cursor where it went wrong.
 */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /**
     * Up to ten characters before the cursor, the rest of the input, then "<--[HERE]"; null when
     * the error is not in the input.
     */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int start = Math.max(0, cursor - 10);
        // Brigadier ends the context at the cursor; this keeps what follows.
        return (start > 0 ? "..." : "") + input.substring(start) + "<--[HERE]";
    }
}
