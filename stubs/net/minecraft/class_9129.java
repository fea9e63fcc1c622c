package net.minecraft;

/**
 * Stand-in for the game's RegistryByteBuf, the buffer of play payloads; the stand-in codecs of
 * data-less payloads write nothing into it.
 */
public class class_9129 {
}
