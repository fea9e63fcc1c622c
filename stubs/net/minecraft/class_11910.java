package net.minecraft;

/**
 * Stand-in for the game's MouseInput: button (0 left, 1 right) and modifier keys.
 */
public record class_11910(int button, int modifiers) {
}
