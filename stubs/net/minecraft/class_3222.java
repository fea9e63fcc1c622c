package net.minecraft;

/**
 * Stand-in for the game's ServerPlayerEntity: the one player of the integrated server, whose
 * payloads go to this machine's client.
 */
public class class_3222 {
}
