package net.minecraft;

/**
 * Stand-in for the game's CommandRegistryAccess; passed through only.
 */
public interface class_7157 {
}
