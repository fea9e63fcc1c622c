package net.minecraft;

/**
 * Stand-in for the game's KeyInput: GLFW key code, scancode and modifiers.
 */
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
}
