package net.minecraft;

import java.awt.Font;

/**
 * Stand-in for the game's TextRenderer: a fixed 6-pixel advance per character and a 9-pixel line,
 * drawn by the draw context with a monospaced system font.
 */
public class class_327 {
    static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    static final int ADVANCE = 6;

    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }
}
