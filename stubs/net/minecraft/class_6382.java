package net.minecraft;

/**
 * Stand-in for the game's NarrationMessageBuilder; the stand-in host narrates nothing.
 */
public class class_6382 {
}
