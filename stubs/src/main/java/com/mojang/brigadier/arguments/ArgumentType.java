package com.mojang.brigadier.arguments;

/**
 * Stand-in for Brigadier's argument type. The stand-in's only type takes the rest of the line.
 */
public interface ArgumentType<T> {
    /**
     * Receives the rest of the line as a String, unlike Brigadier, which reads from a
     * StringReader.
     */
    T parse(String rest);
}
