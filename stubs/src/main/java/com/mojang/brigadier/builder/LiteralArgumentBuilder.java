package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.Map;

/**
 * Stand-in for Brigadier's literal node: one fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        super.executes(command);
        return this;
    }

    @Override
    public String parse(String rest, Map<String, Object> arguments) {
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        if (!word.equals(literal)) {
            return null;
        }
        return space < 0 ? "" : rest.substring(space + 1);
    }
}
