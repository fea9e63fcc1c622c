package net.minecraft;

/**
 * Stand-in for the game's CharInput: a typed code point and modifiers.
 */
public record class_11905(int comp_4793, int modifiers) {
}
