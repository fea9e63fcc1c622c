package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Demo GUI showing different slider styles with colored fills
 */
@Environment(EnvType.CLIENT)
public class SliderStylesGuiScreen {
    
    /**
     * Builds a new screen per call. The offsets are not evenly spaced; the extra 10 before Speed
     * leaves room for Brightness's value shown below its track.
     */
    public static class_437 create() {
        return GuiBuilder.create("Slider Styles Demo")
            .panelSize(300, 300)
            // Default slider (label top, value right)
            .slider("Default (Top Label, Right %)")
                .offsetY(0)
                .value(0.5)
                .add()
            // Blue slider (value on top)
            .slider("Volume")
                .offsetY(40)
                .value(0.7)
                .fillColor(0xFF0066FF)        // Blue fill
                .labelColor(0xFF66CCFF)        // Light blue label
                .valueColor(0xFF0066FF)        // Blue value
                .valuePosition(StyledSlider.ValuePosition.TOP)
                .add()
            // Orange slider (value at bottom)
            .slider("Brightness")
                .offsetY(80)
                .value(0.3)
                .fillColor(0xFFFFAA00)        // Orange fill
                .handleColor(0xFFFFDD00, 0xFFFF8800) // Yellow/orange handle
                .labelColor(0xFFFFDD00)        // Yellow label
                .valueColor(0xFFFFAA00)        // Orange value
                .valuePosition(StyledSlider.ValuePosition.BOTTOM)
                .sliderHeight(6)
                .handleSize(12)
                .add()
            // Purple slider (label left, no value)
            .slider("Speed")
                .offsetY(130)
                .value(0.9)
                .trackColor(0xFF330033)
                .fillColor(0xFFFF00FF)        // Magenta fill
                .handleColor(0xFFFF66FF, 0xFFCC00CC) // Pink/purple handle
                .labelColor(0xFFFF66FF)        // Pink label
                .valueColor(0xFFFF00FF)        // Magenta value
                .labelPosition(StyledSlider.LabelPosition.LEFT)
                .valuePosition(StyledSlider.ValuePosition.NONE)
                .add()
            // Green slider (no label)
            .slider("Quality")
                .offsetY(160)
                .value(0.6)
                .trackColor(0xFF003300)
                .fillColor(0xFF00FF00)        // Green fill
                .handleColor(0xFF66FF66, 0xFF00CC00) // Green handle
                .labelColor(0xFF66FF66)        // Light green label
                .valueColor(0xFF00FF00)        // Green value
                .labelPosition(StyledSlider.LabelPosition.NONE)
                .sliderHeight(8)
                .handleSize(16)
                .add()
            // Close button
            .button("Close")
                .offsetY(210)
                .onPress(() -> {
                    // The client is checked for null before going back to the examples menu.
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(ExamplesMenuScreen.create());
                    }
                })
                .add()
            .build();
    }
}
