package net.minecraft;

/**
 * Stand-in for the game's RenderPipelines: the textured GUI pipeline, passed to drawTexture.
 */
public class class_10799 {
    public static final class_10799 field_56883 = new class_10799();
}
