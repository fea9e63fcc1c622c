package net.minecraft;

/**
 * Stand-in for the game's Registries: the sound event registry.
 */
public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
}
