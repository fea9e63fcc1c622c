/*
 * Draws a level meter as a bar whose filled part grows with a value clamped to 0..1. The fill's
 * colour shifts along the bar from a low colour through a mid colour to a high colour. Chained
 * setters change the fields, and method_48579 reads them on every draw and sends layout to
 * renderVertical or renderHorizontal. Each of those carves strips for the optional label and
 * percentage text out of the widget box, then draws the border, the background and the fill one
 * pixel line at a time. Each line's colour comes from getGradientColor, which uses
 * interpolateColor.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6382;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;

/**
 * Компонент индикатора громкости/уровня.
 * Отображает заполненность полосы с градиентом цветов.
 */
@Environment(EnvType.CLIENT)
public class VolumeMeter extends BaseGuiScreen.CustomWidget {
    
    /**
     * Kept apart from the text passed to super, because the setLabel overloads replace it and both
     * render paths draw this field.
     */
    private class_2561 label;
    private double value = 0.0;  // 0.0 - 1.0
    /**
     * Only VERTICAL is checked when drawing, so any other value, null included, takes the
     * horizontal path.
     */
    private Orientation orientation = Orientation.VERTICAL;
    /**
     * The three gradient colours are ARGB ints, and interpolateColor blends them channel by
     * channel, alpha included.
     */
    private int lowColor = 0xFF00FF00;      // Зелёный
    private int midColor = 0xFFFFFF00;      // Жёлтый
    private int highColor = 0xFFFF0000;     // Красный
    private int backgroundColor = 0xFF202020;
    private int borderColor = 0xFF404040;
    private boolean showLabel = true;
    private boolean showValue = true;
    private int labelColor = 0xFFFFFFFF;
    private int valueColor = 0xFFFFFFFF;
    
    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
    
    public VolumeMeter(int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
        this.label = label;
    }
    
    /**
     * Устанавливает значение (0.0 - 1.0).
     */
    public VolumeMeter value(double value) {
        // Clamps the value, so 1.7 becomes 1.0 and -0.2 becomes 0.0, and the fill never runs past
        // the bar.
        this.value = Math.max(0.0, Math.min(1.0, value));
        return this;
    }
    
    /**
     * Возвращает текущее значение.
     */
    public double getValue() {
        return value;
    }
    
    /**
     * Устанавливает ориентацию индикатора.
     */
    public VolumeMeter orientation(Orientation orientation) {
        // Passing null is accepted and gives the horizontal layout, because method_48579 compares
        // only against VERTICAL.
        this.orientation = orientation;
        return this;
    }
    
    /**
     * Устанавливает цвета градиента (низкий, средний, высокий).
     */
    public VolumeMeter gradientColors(int low, int mid, int high) {
        // Each ARGB colour covers one band of the bar, so the low colour marks its start and the
        // high colour the band from 0.66 of its length onward.
        this.lowColor = low;
        this.midColor = mid;
        this.highColor = high;
        return this;
    }
    
    /**
     * Устанавливает цвет фона.
     */
    public VolumeMeter backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }
    
    /**
     * Устанавливает цвет границы.
     */
    public VolumeMeter borderColor(int color) {
        this.borderColor = color;
        return this;
    }
    
    /**
     * Устанавливает, показывать ли метку.
     */
    public VolumeMeter showLabel(boolean show) {
        this.showLabel = show;
        return this;
    }
    
    /**
     * Устанавливает, показывать ли значение в процентах.
     */
    public VolumeMeter showValue(boolean show) {
        this.showValue = show;
        return this;
    }
    
    /**
     * Устанавливает цвет метки.
     */
    public VolumeMeter labelColor(int color) {
        this.labelColor = color;
        return this;
    }
    
    /**
     * Устанавливает цвет значения.
     */
    public VolumeMeter valueColor(int color) {
        this.valueColor = color;
        return this;
    }
    
    /**
     * Устанавливает метку индикатора.
     */
    public VolumeMeter setLabel(class_2561 label) {
        this.label = label;
        return this;
    }
    
    /**
     * Устанавливает метку индикатора (String перегрузка).
     */
    public VolumeMeter setLabel(String label) {
        this.label = class_2561.method_43470(label);
        return this;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        // Skips the frame entirely when no client instance is available, so nothing is drawn.
        if (client == null) return;
        
        // This one renderer is used both to measure and to draw all text, so centring and reserved
        // strips match what is drawn.
        class_327 textRenderer = client.field_1772;
        
        if (orientation == Orientation.VERTICAL) {
            renderVertical(context, textRenderer);
        } else {
            renderHorizontal(context, textRenderer);
        }
    }
    
    private void renderVertical(class_332 context, class_327 textRenderer) {
        int x = method_46426();
        int y = method_46427();
        int width = method_25368();
        int height = method_25364();
        
        // Рисуем метку сверху
        int labelHeight = 0;
        if (showLabel) {
            // Centres the label over the bar using its measured width, and a label wider than the
            // widget starts left of x.
            int labelWidth = textRenderer.method_27525(label);
            int labelX = x + (width - labelWidth) / 2;
            context.method_51439(textRenderer, label, labelX, y, labelColor, false);
            // The label strip is one text line plus 4 pixels, and the bar starts below it and
            // loses that much height.
            labelHeight = textRenderer.field_2000 + 4;
            y += labelHeight;
            height -= labelHeight;
        }
        
        // Резервируем место для значения снизу
        int valueHeight = 0;
        if (showValue) {
            // With a line height of 9 and a widget height of 100, each strip takes 13 pixels,
            // which leaves a bar 74 pixels tall.
            valueHeight = textRenderer.field_2000 + 4;
            height -= valueHeight;
        }
        
        // Рисуем границу
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, borderColor);
        
        // Рисуем фон
        context.method_25294(x, y, x + width, y + height, backgroundColor);
        
        // Рисуем заполнение (снизу вверх)
        int fillHeight = (int) (height * value);
        for (int i = 0; i < fillHeight; i++) {
            // Row i is counted from the bottom edge, so i = 0 is the last pixel row inside the bar
            // and the fill rises from there.
            int currentY = y + height - i - 1;
            // The colour depends on the row's place in the whole bar, not in the filled part, so
            // each row keeps one colour as the value changes. Row 30 of 74 gives 0.405.
            double segmentValue = (double) i / height;
            // getGradientColor blends low to mid below 0.33 and mid to high below 0.66, and
            // returns the plain high colour from 0.66 up.
            int color = getGradientColor(segmentValue);
            context.method_25294(x, currentY, x + width, currentY + 1, color);
        }
        
        // Рисуем значение снизу
        if (showValue) {
            // The format rounds to a whole percent, so 0.456 shows as "46%".
            String valueText = String.format("%.0f%%", value * 100);
            int valueWidth = textRenderer.method_1727(valueText);
            int valueX = x + (width - valueWidth) / 2;
            // The text sits 4 pixels under the bar, inside the strip that was subtracted from
            // height earlier.
            int valueY = y + height + 4;
            context.method_51433(textRenderer, valueText, valueX, valueY, valueColor, false);
        }
    }
    
    private void renderHorizontal(class_332 context, class_327 textRenderer) {
        int x = method_46426();
        int y = method_46427();
        int width = method_25368();
        int height = method_25364();
        
        // Рисуем метку слева
        int labelWidth = 0;
        if (showLabel) {
            labelWidth = textRenderer.method_27525(label);
            // Centres the label vertically in the widget height, then moves the bar right by the
            // label width plus an 8-pixel gap.
            context.method_51439(textRenderer, label, x, y + (height - textRenderer.field_2000) / 2, labelColor, false);
            x += labelWidth + 8;
            width -= labelWidth + 8;
        }
        
        // Резервируем место для значения справа
        int valueWidth = 0;
        if (showValue) {
            // Builds the percent text here only to measure it. Its width plus an 8-pixel gap is
            // taken off the right of the bar.
            String valueText = String.format("%.0f%%", value * 100);
            valueWidth = textRenderer.method_1727(valueText);
            width -= valueWidth + 8;
        }
        
        // Рисуем границу
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, borderColor);
        
        // Рисуем фон
        context.method_25294(x, y, x + width, y + height, backgroundColor);
        
        // Рисуем заполнение (слева направо)
        int fillWidth = (int) (width * value);
        
        for (int i = 0; i < fillWidth; i++) {
            int currentX = x + i;
            // The colour depends on the column's place across the whole bar width, so the leftmost
            // columns always use the low end of the gradient.
            double segmentValue = (double) i / width;
            int color = getGradientColor(segmentValue);
            context.method_25294(currentX, y, currentX + 1, y + height, color);
        }
        
        // Рисуем значение справа
        if (showValue) {
            String valueText = String.format("%.0f%%", value * 100);
            // Places the text 8 pixels past the bar's right edge, in the space reserved earlier.
            int valueX = x + width + 8;
            context.method_51433(textRenderer, valueText, valueX, y + (height - textRenderer.field_2000) / 2, valueColor, false);
        }
    }
    
    /**
     * Возвращает цвет градиента для заданного значения (0.0 - 1.0).
     */
    private int getGradientColor(double value) {
        // Интерполяция между lowColor, midColor и highColor
        if (value < 0.33) {
            // От lowColor к midColor
            return interpolateColor(lowColor, midColor, value / 0.33);
        } else if (value < 0.66) {
            // От midColor к highColor
            return interpolateColor(midColor, highColor, (value - 0.33) / 0.33);
        } else {
            // Полностью highColor
            return highColor;
        }
    }
    
    /**
     * Интерполирует между двумя цветами ARGB.
     */
    private int interpolateColor(int color1, int color2, double factor) {
        // Clamps the factor so that inputs a little out of range, such as values built from the
        // 0.33 band sizes, still give valid channels.
        factor = Math.max(0.0, Math.min(1.0, factor));
        
        // The mask is needed because >> keeps the sign, and 0xFF00FF00 >> 24 is -1 until & 0xFF
        // makes it 255.
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        
        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;
        
        // Each channel is blended on its own line and the result truncated, so 0 to 255 at factor
        // 0.5 gives 127.
        int a = (int) (a1 + (a2 - a1) * factor);
        int r = (int) (r1 + (r2 - r1) * factor);
        int g = (int) (g1 + (g2 - g1) * factor);
        int b = (int) (b1 + (b2 - b1) * factor);
        
        // Repacks the channels in ARGB order. Each channel stays within 0..255, so no shift spills
        // into its neighbour.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    
    /**
     * Left empty on purpose, so a click changes no meter state.
     */
    @Override
    public void onClick(class_11909 click) {
        // Индикатор не требует интерактивности
    }
    
    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
