package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's node builder: a node of the command tree, its children and its command.
 */
public abstract class ArgumentBuilder<S> {
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command = null;

    /**
     * Returns ArgumentBuilder rather than Brigadier's self-typed builder, and the builder itself
     * serves as the tree node.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public List<ArgumentBuilder<S>> getChildren() {
        return children;
    }

    public Command<S> getCommand() {
        return command;
    }

    // Matches the start of the rest of the line, puts any argument into arguments, and returns
    // what is left, or null when this node does not match
    public abstract String parse(String rest, Map<String, Object> arguments);
}
