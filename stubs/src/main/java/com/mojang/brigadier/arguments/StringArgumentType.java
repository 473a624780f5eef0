package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's string argument: the greedy kind, which takes the rest of the line.
 */
public class StringArgumentType implements ArgumentType<String> {
    /**
     * Every instance here is greedy; Brigadier's class also makes word and quoted kinds.
     */
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String rest) {
        return rest;
    }
}
