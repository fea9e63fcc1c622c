package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for the game's DrawContext: paints with Java2D on the window or on an image, with the
 * matrix stack applied to everything drawn and a stack of scissor rectangles.
 */
public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new ConcurrentHashMap<>();

    private final Graphics2D graphics;
    private final AffineTransform base;
    private final Shape baseClip;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public class_332(Graphics2D graphics) {
        this.graphics = graphics;
        this.base = graphics.getTransform();
        this.baseClip = graphics.getClip();
    }

    public class_332(BufferedImage image) {
        this(image.createGraphics());
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * The graphics with the current matrix applied.
     */
    private Graphics2D posed() {
        graphics.setTransform(base);
        graphics.transform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(),
            matrices.m20(), matrices.m21()));
        return graphics;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = posed();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            // The shadow is the colour at a quarter of its brightness, one pixel down and right.
            drawString(text, x + 1, y + 1, (color & 0xFF000000) | ((color >> 2) & 0x3F3F3F));
        }
        drawString(text, x, y, color);
    }

    private void drawString(String text, int x, int y, int color) {
        Graphics2D g = posed();
        g.setColor(new Color(color, true));
        g.setFont(class_327.FONT);
        int[] codePoints = text.codePoints().toArray();
        for (int i = 0; i < codePoints.length; i++) {
            g.drawString(Character.toString(codePoints[i]), x + i * class_327.ADVANCE, y + 8);
        }
    }

    /**
     * Clips what follows to the rectangle, within the clip already in force.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Vector2f from = matrices.transformPosition(x1, y1, new Vector2f());
        Vector2f to = matrices.transformPosition(x2, y2, new Vector2f());
        Rectangle rect = new Rectangle(Math.round(from.x), Math.round(from.y),
            Math.round(to.x - from.x), Math.round(to.y - from.y));
        scissors.push(scissors.isEmpty() ? rect : rect.intersection(scissors.peek()));
        applyScissor();
    }

    public void method_44380() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissors.pop();
        applyScissor();
    }

    private void applyScissor() {
        graphics.setTransform(base);
        graphics.setClip(baseClip);
        if (!scissors.isEmpty()) {
            graphics.clip(scissors.peek());
        }
    }

    /**
     * Draws the (u, v, width, height) part of the texture, the texture being taken at
     * textureWidth x textureHeight.
     */
    public void method_25290(class_10799 pipeline, class_2960 id, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        // The pipeline argument is ignored here and every texture is painted the same way, unlike
        // the game, which draws through the render pipeline it is given.
        BufferedImage image = TEXTURES.computeIfAbsent(id, class_332::loadTexture);
        double scaleX = (double) image.getWidth() / textureWidth;
        double scaleY = (double) image.getHeight() / textureHeight;
        posed().drawImage(image, x, y, x + width, y + height,
            (int) (u * scaleX), (int) (v * scaleY), (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }

    /**
     * Reads assets/NAMESPACE/PATH from the class path; a missing texture is the game's magenta and
     * black checker.
     */
    private static BufferedImage loadTexture(class_2960 id) {
        try (InputStream in = class_332.class.getClassLoader()
                .getResourceAsStream("assets/" + id.namespace() + "/" + id.path())) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image != null) {
                return image;
            }
        } catch (IOException e) {
            System.out.println("Failed to load texture " + id + ": " + e);
        }
        System.out.println("Missing texture " + id);
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int px = 0; px < 16; px++) {
            for (int py = 0; py < 16; py++) {
                missing.setRGB(px, py, (px < 8) == (py < 8) ? 0xFFF800F8 : 0xFF000000);
            }
        }
        return missing;
    }
}
