/*
 * Builds an RGB colour picker panel with three sliders, a coloured preview label, a hex readout,
 * three preset buttons, an Apply button that posts the hex to chat, and a Close button. The
 * channel values live in one-element arrays captured by the builder callbacks, and the widget
 * references are caught through onBuild. A slider change writes its channel and calls updateColor,
 * which refreshes the slider captions, the preview colour and the hex text. A preset button goes
 * through setColor instead, which first writes all three channels and moves the sliders.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Простой пример выбора цвета с RGB слайдерами.
 * Демонстрирует синхронизацию нескольких слайдеров.
 */
@Environment(EnvType.CLIENT)
public class ColorPickerExample {
    
    public static class_437 create() {
        // Переменные для хранения цвета
        final int[] red = {255};
        final int[] green = {128};
        final int[] blue = {0};
        
        // Ссылки на компоненты
        final StyledSlider[] redSlider = new StyledSlider[1];
        final StyledSlider[] greenSlider = new StyledSlider[1];
        final StyledSlider[] blueSlider = new StyledSlider[1];
        final StyledLabel[] colorPreview = new StyledLabel[1];
        final StyledLabel[] hexLabel = new StyledLabel[1];
        
        return GuiBuilder.create("Color Picker")
            .panelSize(350, 350)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(10)
            
            // Заголовок
            .label("RGB Color Picker")
                .color(0xFFFFFFFF)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            // Предпросмотр цвета
            .label("████████████")
                .color(getColor(red[0], green[0], blue[0]))
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .size(300, 30)
                .onBuild(label -> colorPreview[0] = label)
                .add()
            
            // Hex значение
            .label("HEX: #" + toHex(red[0], green[0], blue[0]))
                .color(0xFFFFFFFF)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> hexLabel[0] = label)
                .add()
            
            // Красный слайдер
            .slider("Red: " + red[0])
                .size(250, 20)
                .value(red[0] / 255.0)
                .fillColor(0xFFFF0000)
                .labelColor(0xFFFF6666)
                .onBuild(slider -> redSlider[0] = slider)
                .onChange(value -> {
                    // The cast truncates the 0..1 slider value, so 0.5 becomes 127 and only
                    // exactly 1.0 gives 255.
                    red[0] = (int) (value * 255);
                    // Passes the current values of all three channels, so one slider's change
                    // redraws the shared preview and hex with the other two kept.
                    updateColor(redSlider[0], greenSlider[0], blueSlider[0], 
                               colorPreview[0], hexLabel[0], red[0], green[0], blue[0]);
                })
                .add()
            
            // Зелёный слайдер
            .slider("Green: " + green[0])
                .size(250, 20)
                .value(green[0] / 255.0)
                .fillColor(0xFF00FF00)
                .labelColor(0xFF66FF66)
                .onBuild(slider -> greenSlider[0] = slider)
                .onChange(value -> {
                    green[0] = (int) (value * 255);
                    updateColor(redSlider[0], greenSlider[0], blueSlider[0], 
                               colorPreview[0], hexLabel[0], red[0], green[0], blue[0]);
                })
                .add()
            
            // Синий слайдер
            .slider("Blue: " + blue[0])
                .size(250, 20)
                .value(blue[0] / 255.0)
                .fillColor(0xFF0000FF)
                .labelColor(0xFF6666FF)
                .onBuild(slider -> blueSlider[0] = slider)
                .onChange(value -> {
                    blue[0] = (int) (value * 255);
                    updateColor(redSlider[0], greenSlider[0], blueSlider[0], 
                               colorPreview[0], hexLabel[0], red[0], green[0], blue[0]);
                })
                .add()
            
            // Кнопки быстрого выбора
            .button("Red")
                .size(80, 20)
                .alignment(GuiBuilder.Alignment.LEFT)
                .offsetX(10)
                .surface(Surface.flat(0xFFFF0000))
                .onPress(() -> {
                    // Presets write the channel arrays through setColor, so Apply and later slider
                    // changes see the new colour.
                    setColor(redSlider[0], greenSlider[0], blueSlider[0], 
                            colorPreview[0], hexLabel[0],
                            red, green, blue, 255, 0, 0);
                })
                .add()
            
            .button("Green")
                .size(80, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .offsetY(-25)
                .surface(Surface.flat(0xFF00FF00))
                .onPress(() -> {
                    setColor(redSlider[0], greenSlider[0], blueSlider[0], 
                            colorPreview[0], hexLabel[0],
                            red, green, blue, 0, 255, 0);
                })
                .add()
            
            .button("Blue")
                .size(80, 20)
                .alignment(GuiBuilder.Alignment.RIGHT)
                .offsetX(-10)
                .offsetY(-25)
                .surface(Surface.flat(0xFF0000FF))
                .onPress(() -> {
                    setColor(redSlider[0], greenSlider[0], blueSlider[0], 
                            colorPreview[0], hexLabel[0],
                            red, green, blue, 0, 0, 255);
                })
                .add()
            
            // Кнопка применить
            .button("Apply Color")
                .size(150, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310 client = class_310.method_1551();
                    // Posts the message only when the client and its field_1724 are present, and
                    // otherwise the press does nothing.
                    if (client != null && client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("Color applied: #" + toHex(red[0], green[0], blue[0])), 
                            false
                        );
                    }
                })
                .add()
            
            .button("Close")
                .size(150, 20)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> class_310.method_1551().method_1507(null))
                .add()
            
            .build();
    }
    
    /**
     * Each target is skipped if still null, so a callback that fires before every onBuild has run
     * doesn't throw.
     */
    private static void updateColor(StyledSlider redSlider, StyledSlider greenSlider, StyledSlider blueSlider,
                                    StyledLabel colorPreview, StyledLabel hexLabel, int r, int g, int b) {
        if (redSlider != null) redSlider.setLabel("Red: " + r);
        if (greenSlider != null) greenSlider.setLabel("Green: " + g);
        if (blueSlider != null) blueSlider.setLabel("Blue: " + b);
        if (colorPreview != null) colorPreview.color(getColor(r, g, b));
        if (hexLabel != null) hexLabel.setText("HEX: #" + toHex(r, g, b));
    }
    
    /**
     * The arrays are changed in place, so the values stay shared with the lambdas in create().
     */
    private static void setColor(StyledSlider redSlider, StyledSlider greenSlider, StyledSlider blueSlider,
                                 StyledLabel colorPreview, StyledLabel hexLabel,
                                 int[] red, int[] green, int[] blue, int r, int g, int b) {
        red[0] = r;
        green[0] = g;
        blue[0] = b;
        // Moves each slider to the preset position before the captions and preview are refreshed.
        // Red 255 becomes 1.0.
        if (redSlider != null) redSlider.value(r / 255.0);
        if (greenSlider != null) greenSlider.value(g / 255.0);
        if (blueSlider != null) blueSlider.value(b / 255.0);
        updateColor(redSlider, greenSlider, blueSlider, colorPreview, hexLabel, r, g, b);
    }
    
    /**
     * Sets alpha to 0xFF and packs the channels as ARGB, so 255, 128, 0 gives 0xFFFF8000.
     */
    private static int getColor(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
    
    private static String toHex(int r, int g, int b) {
        // Each channel prints as two uppercase hex digits, so 255, 128, 0 gives "FF8000" and 5
        // prints as "05".
        return String.format("%02X%02X%02X", r, g, b);
    }
}
