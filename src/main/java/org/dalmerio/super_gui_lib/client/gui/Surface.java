package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Фон прямоугольника: панели, кнопки или поля ввода
 */
@Environment(EnvType.CLIENT)
@FunctionalInterface
public interface Surface {
    /**
     * Opaque dark panel with a lighter one-pixel border; the default of buttons and fields.
     */
    Surface DARK_PANEL = flat(0xFF202020).and(outline(0xFF505050));

    /**
     * Translucent dark fill; the default panel surface.
     */
    Surface VANILLA_TRANSLUCENT = flat(0x80000000);

    /**
     * Draws nothing.
     */
    Surface BLANK = (context, x, y, width, height) -> {
    };

    /**
     * Draws the background of the rectangle at x, y with the given size.
     */
    void draw(class_332 context, int x, int y, int width, int height);

    /**
     * Fills the whole rectangle with one ARGB colour.
     */
    static Surface flat(int color) {
        // The second corner is exclusive: width 794 from x 30 covers columns 30 to 823, and column
        // 824 stays untouched.
        return (context, x, y, width, height) -> context.method_25294(x, y, x + width, y + height, color);
    }

    /**
     * One-pixel border in the ARGB colour; the inside is left as it is.
     */
    static Surface outline(int color) {
        // Top and bottom rows span the full width, but the side columns stop one row short at each
        // end. No corner pixel is painted twice, so a translucent border stays even. For x 10, y
        // 20, 5x4 this gives rows 20 and 23, and columns 10 and 14 over rows 21 to 22.
        return (context, x, y, width, height) -> {
            context.method_25294(x, y, x + width, y + 1, color);
            context.method_25294(x, y + height - 1, x + width, y + height, color);
            context.method_25294(x, y + 1, x + 1, y + height - 1, color);
            context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
        };
    }

    /**
     * Draws this surface, then the other one on top of it.
     */
    default Surface and(Surface other) {
        // Both surfaces get the same rectangle, and chained calls draw left to right, so
        // a.and(b).and(c) paints c last.
        return (context, x, y, width, height) -> {
            draw(context, x, y, width, height);
            other.draw(context, x, y, width, height);
        };
    }
}
