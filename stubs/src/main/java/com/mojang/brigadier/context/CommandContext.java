package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Stand-in for Brigadier's command context: the parsed arguments.
 */
public class CommandContext<S> {
    private final Map<String, Object> arguments;

    public CommandContext(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    public <V> V getArgument(String name, Class<V> type) {
        // An unknown name gives null here, while Brigadier's context throws
        // IllegalArgumentException.
        return type.cast(arguments.get(name));
    }
}
