/*
 * Lays out four vertical sliders in a row on a 400 by 300 panel, with a Close button that passes
 * ExamplesMenuScreen.create() to method_1507. The sliders share size, orientation, track
 * thickness, handle size and label and value placement. They differ only in label, starting value,
 * X offset and colour set. Their onChange handlers are empty, so no code in this class reacts when
 * a slider moves.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.ExamplesMenuScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Пример вертикальных слайдеров — демонстрирует вертикальный массив слайдеров RGB.
 */
@Environment(EnvType.CLIENT)
public class VerticalSlidersExample {
    
    /**
     * The X offsets -120, -40, 40 and 120 step by 80 and mirror each other about zero, so an added
     * slider needs its offsets re-spaced to keep the row symmetric. The starting values are 1.0,
     * 0.5, 0.7 and 0.8. Each colour set pairs a bright fill with a darker track of the same hue,
     * for example 0xFFFF0000 on 0xFF330000 for R. Close uses offsetY(170), a value greater than
     * the sliders' 150 height.
     */
    public static class_437 create() {
        return GuiBuilder.create("Vertical Sliders")
            .panelSize(400, 300)
            .alignment(GuiBuilder.Alignment.CENTER)
            
            // R (Red) slider
            .slider("R")
                .size(30, 150)
                .offsetX(-120)
                .offsetY(0)
                .value(1.0)
                .orientation(StyledSlider.Orientation.VERTICAL)
                .fillColor(0xFFFF0000)
                .trackColor(0xFF330000)
                .handleColor(0xFFFF6666, 0xFFCC0000)
                .labelColor(0xFFFF6666)
                .valueColor(0xFFFF0000)
                .labelPosition(StyledSlider.LabelPosition.TOP)
                .valuePosition(StyledSlider.ValuePosition.RIGHT)
                .sliderHeight(6)
                .handleSize(12)
                .onChange(value -> {
                })
                .add()
            
            // G (Green) slider
            .slider("G")
                .size(30, 150)
                .offsetX(-40)
                .offsetY(0)
                .value(0.5)
                .orientation(StyledSlider.Orientation.VERTICAL)
                .fillColor(0xFF00FF00)
                .trackColor(0xFF003300)
                .handleColor(0xFF66FF66, 0xFF00CC00)
                .labelColor(0xFF66FF66)
                .valueColor(0xFF00FF00)
                .labelPosition(StyledSlider.LabelPosition.TOP)
                .valuePosition(StyledSlider.ValuePosition.RIGHT)
                .sliderHeight(6)
                .handleSize(12)
                .onChange(value -> {
                })
                .add()
            
            // B (Blue) slider
            .slider("B")
                .size(30, 150)
                .offsetX(40)
                .offsetY(0)
                .value(0.7)
                .orientation(StyledSlider.Orientation.VERTICAL)
                .fillColor(0xFF0000FF)
                .trackColor(0xFF000033)
                .handleColor(0xFF6666FF, 0xFF0000CC)
                .labelColor(0xFF6666FF)
                .valueColor(0xFF0000FF)
                .labelPosition(StyledSlider.LabelPosition.TOP)
                .valuePosition(StyledSlider.ValuePosition.RIGHT)
                .sliderHeight(6)
                .handleSize(12)
                .onChange(value -> {
                })
                .add()
            
            // Volume slider
            .slider("Volume")
                .size(30, 150)
                .offsetX(120)
                .offsetY(0)
                .value(0.8)
                .orientation(StyledSlider.Orientation.VERTICAL)
                .fillColor(0xFFFFAA00)
                .trackColor(0xFF332200)
                .handleColor(0xFFFFDD66, 0xFFCC8800)
                .labelColor(0xFFFFDD66)
                .valueColor(0xFFFFAA00)
                .labelPosition(StyledSlider.LabelPosition.TOP)
                .valuePosition(StyledSlider.ValuePosition.RIGHT)
                .sliderHeight(6)
                .handleSize(12)
                .onChange(value -> {
                })
                .add()
            
            // Кнопка закрытия
            .button("Close")
                .size(150, 20)
                .offsetY(170)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> class_310.method_1551().method_1507(ExamplesMenuScreen.create()))
                .add()
            
            .build();
    }
}
