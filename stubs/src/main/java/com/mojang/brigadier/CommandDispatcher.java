package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's dispatcher: parses a typed line word by word along the registered
 * nodes and runs the command of the node it ends on.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Takes no source, unlike Brigadier's execute(String, S), so commands get a context carrying
     * only the arguments.
     */
    public int execute(String input) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> options = roots;
        ArgumentBuilder<S> node = null;
        String rest = input;
        while (!rest.isEmpty()) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> option : options) {
                String after = option.parse(rest, arguments);
                if (after != null) {
                    next = option;
                    rest = after;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown command: " + rest.split(" ")[0]);
            }
            node = next;
            options = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: /" + input);
        }
        return node.getCommand().run(new CommandContext<>(arguments));
    }
}
