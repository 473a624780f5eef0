package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's parse error: an unknown word, a missing argument or a node with no
 * command.
 */
public class CommandSyntaxException extends Exception {
    /**
     * Takes a plain message, unlike Brigadier's, which takes an exception type and a Message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
