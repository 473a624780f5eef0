package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Map;

/**
 * Stand-in for Brigadier's argument node: a named value parsed by its type.
 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    public String parse(String rest, Map<String, Object> arguments) {
        // Always takes the whole rest of the line, whereas Brigadier lets the argument type decide
        // how much it reads.
        arguments.put(name, type.parse(rest));
        return "";
    }
}
