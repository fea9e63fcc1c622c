/*
 * Shows three sliders bound to static fields, plus a status label that reports the last action.
 * Each slider starts from its field and writes moved values back to it in onChange, so the values
 * outlive the screen and a later create() reopens with them. The status label reaches the slider
 * and button handlers through a one-element array that onBuild fills. Reset restores the fields
 * and rebuilds the screen by passing create() to method_1507, so the sliders come back at the
 * defaults.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Пример экрана настроек с sliders.
 */
@Environment(EnvType.CLIENT)
public class SettingsScreenExample {
    
    /**
     * Stored as fractions that the slider labels turn into percentages. The values 0.7, 0.5 and
     * 0.6 are repeated in the reset handler, so a changed default must be changed in both places.
     */
    private static double volume = 0.7;
    private static double brightness = 0.5;
    private static double sensitivity = 0.6;
    
    public static class_437 create() {
        // A one-element array lets handlers defined before the label exists reach it once onBuild
        // has filled it; each use checks it for null first.
        final StyledLabel[] statusLabel = new StyledLabel[1];
        
        return GuiBuilder.create("Settings")
            .panelSize(350, 300)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(12)
            
            .label("Game Settings")
                .color(0xFFFFFFFF)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            .label("Status: Ready")
                .color(0xFF00FF00)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> statusLabel[0] = label)
                .add()
            
            .slider("Volume: " + (int)(volume * 100) + "%")
                .size(250, 20)
                .value(volume)
                .fillColor(0xFF0066FF)
                .labelColor(0xFF66CCFF)
                .onChange(value -> {
                    // The slider's label text is built once in create() from the value at that
                    // time, so 0.7 gives "Volume: 70%". This handler updates only the field and
                    // the status text.
                    volume = value;
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Volume changed");
                    }
                })
                .add()
            
            .slider("Brightness: " + (int)(brightness * 100) + "%")
                .size(250, 20)
                .value(brightness)
                .fillColor(0xFFFFAA00)
                .labelColor(0xFFFFDD00)
                .onChange(value -> {
                    brightness = value;
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Brightness changed");
                    }
                })
                .add()
            
            .slider("Sensitivity: " + (int)(sensitivity * 100) + "%")
                .size(250, 20)
                .value(sensitivity)
                .fillColor(0xFF00FF00)
                .labelColor(0xFF66FF66)
                .onChange(value -> {
                    sensitivity = value;
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Sensitivity changed");
                    }
                })
                .add()
            
            .button("Save Settings")
                .size(150, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    // Save changes only the label's text and colour; the values are already in the
                    // static fields from onChange, and this handler writes them nowhere else.
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Settings saved!");
                        statusLabel[0].color(0xFFFFFF00);
                    }
                })
                .add()
            
            .button("Reset to Default")
                .size(150, 20)
                .offsetY(-25)
                .alignment(GuiBuilder.Alignment.RIGHT)
                .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
                .onPress(() -> {
                    // These must match the field initialisers above.
                    volume = 0.7;
                    brightness = 0.5;
                    sensitivity = 0.6;
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Reset to defaults");
                        statusLabel[0].color(0xFFFF6600);
                    }
                    // The rebuilt screen reads the reset fields, so its sliders start at 70%, 50%
                    // and 60%.
                    class_310.method_1551().method_1507(create());
                })
                .add()
            
            .button("Close")
                .size(150, 20)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> class_310.method_1551().method_1507(null))
                .add()
            
            .build();
    }
}
