/*
 * Builds a demo screen where buttons and sliders rewrite the text, color or surface of other
 * components while it is open. create() keeps its state in one-element arrays, and onBuild
 * callbacks fill the component slots as the GuiBuilder chain builds; the onPress and onChange
 * lambdas then read and change those slots. Because the arrays are locals of create(), every call
 * yields a screen with its own counter, toggle and components, starting from the values written in
 * the chain. Reset All copies those starting values and must be kept in step with them.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Example showing all dynamic text and alignment features
 */
@Environment(EnvType.CLIENT)
public class DynamicTextExampleScreen {
    
    /**
     * A slot stays null until GuiBuilder runs the matching onBuild callback, so every handler
     * checks for null and skips that component while it is unset.
     */
    public static class_437 create() {
        // Use arrays to make variables effectively final for lambdas
        final StyledButton[] clickButton = new StyledButton[1];
        final StyledButton[] toggleButton = new StyledButton[1];
        final StyledLabel[] clickLabel = new StyledLabel[1];
        final StyledLabel[] statusLabel = new StyledLabel[1];
        final StyledSlider[] volumeSlider = new StyledSlider[1];
        final StyledSlider[] brightnessSlider = new StyledSlider[1];
        // The counter and flag start at 0 and false to match the "Clicks: 0" label and "Toggle:
        // OFF" button text built below.
        final int[] clickCount = {0};
        final boolean[] isToggled = {false};
        
        return GuiBuilder.create("Dynamic Text Demo")
            .panelSize(400, 400)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(8)
            
            // Title
            .label("Dynamic Text & Alignment Demo")
                .color(0xFFFFFF00)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            // Click counter
            .label("Clicks: 0")
                .color(0xFF00FF00)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> clickLabel[0] = label)
                .add()
            
            .button("Click Me!")
                .size(200, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .surface(Surface.DARK_PANEL)
                .onBuild(button -> clickButton[0] = button)
                .onPress(() -> {
                    // The count is raised first so both texts show the new total; the button and
                    // the label are updated separately because each has its own slot.
                    clickCount[0]++;
                    if (clickButton[0] != null) {
                        clickButton[0].setText("Clicked: " + clickCount[0] + " times");
                    }
                    if (clickLabel[0] != null) {
                        clickLabel[0].setText("Clicks: " + clickCount[0]);
                        // Change color based on click count
                        if (clickCount[0] < 5) {
                            // The color follows the new count: 1 to 4 green, 5 to 9 yellow, 10 and
                            // above red. The fifth press, for example, shows "Clicks: 5" in
                            // yellow.
                            clickLabel[0].color(0xFF00FF00); // Green
                        } else if (clickCount[0] < 10) {
                            clickLabel[0].color(0xFFFFFF00); // Yellow
                        } else {
                            clickLabel[0].color(0xFFFF0000); // Red
                        }
                    }
                })
                .add()
            
            // Toggle button
            .button("Toggle: OFF")
                .size(200, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .surface(Surface.flat(0xFF660000))
                .onBuild(button -> toggleButton[0] = button)
                .onPress(() -> {
                    // The flag flips first, then text and surface are both set from it so they
                    // never disagree; the OFF surface is the same one the button is built with.
                    isToggled[0] = !isToggled[0];
                    if (toggleButton[0] != null) {
                        if (isToggled[0]) {
                            toggleButton[0].setText("Toggle: ON");
                            toggleButton[0].surface(Surface.flat(0xFF006600));
                        } else {
                            toggleButton[0].setText("Toggle: OFF");
                            toggleButton[0].surface(Surface.flat(0xFF660000));
                        }
                    }
                })
                .add()
            
            // Status label
            .label("Status: Ready")
                .color(0xFF00FFFF)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> statusLabel[0] = label)
                .add()
            
            // Volume slider
            .slider("Volume: 50%")
                .size(250, 20)
                .value(0.5)
                .alignment(GuiBuilder.Alignment.CENTER)
                .fillColor(0xFF0066FF)
                .labelColor(0xFF66CCFF)
                .valueColor(0xFF0066FF)
                .onBuild(slider -> volumeSlider[0] = slider)
                .onChange(value -> {
                    if (volumeSlider[0] != null) {
                        // The cast truncates, so 0.299 gives 29 and 0.005 gives 0; the slider's
                        // own label is rewritten on every change.
                        int percent = (int)(value * 100);
                        volumeSlider[0].setLabel("Volume: " + percent + "%");
                        
                        if (statusLabel[0] != null) {
                            // Bands on the truncated percent: 0 Muted, 1 to 29 Quiet, 30 to 69
                            // Normal, 70 and up Loud, so 0.7 gives 70 and Loud. The alignment
                            // buttons and Reset All also write this label, so it shows whichever
                            // acted last.
                            if (percent == 0) {
                                statusLabel[0].setText("Status: Muted");
                                statusLabel[0].color(0xFFFF0000);
                            } else if (percent < 30) {
                                statusLabel[0].setText("Status: Quiet");
                                statusLabel[0].color(0xFFFFFF00);
                            } else if (percent < 70) {
                                statusLabel[0].setText("Status: Normal");
                                statusLabel[0].color(0xFF00FF00);
                            } else {
                                statusLabel[0].setText("Status: Loud");
                                statusLabel[0].color(0xFFFF6600);
                            }
                        }
                    }
                })
                .add()
            
            // Brightness slider
            .slider("Brightness: 75%")
                .size(250, 20)
                .value(0.75)
                .alignment(GuiBuilder.Alignment.CENTER)
                .fillColor(0xFFFFAA00)
                .handleColor(0xFFFFDD00, 0xFFFF8800)
                .labelColor(0xFFFFDD00)
                .valueColor(0xFFFFAA00)
                .sliderHeight(6)
                .handleSize(12)
                .onBuild(slider -> brightnessSlider[0] = slider)
                .onChange(value -> {
                    if (brightnessSlider[0] != null) {
                        // Only the slider's label follows the brightness value; no other component
                        // reads it.
                        int percent = (int)(value * 100);
                        brightnessSlider[0].setLabel("Brightness: " + percent + "%");
                    }
                })
                .add()
            
            // Alignment demo buttons
            .button("Left")
                .size(100, 20)
                .alignment(GuiBuilder.Alignment.LEFT)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .onPress(() -> {
                    // Each alignment button writes only to the status label, with its own text and
                    // color.
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Left pressed");
                        statusLabel[0].color(0xFFFF00FF);
                    }
                })
                .add()
            
            .button("Center")
                .size(100, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .offsetY(-25)
                .onPress(() -> {
                    // Center and Right carry offsetY(-25) while Left has none, so the vertical
                    // relation between the three rests on that offset together with the builder's
                    // spacing; change them together.
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Center pressed");
                        statusLabel[0].color(0xFF00FFFF);
                    }
                })
                .add()
            
            .button("Right")
                .size(100, 20)
                .alignment(GuiBuilder.Alignment.RIGHT)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .offsetY(-25)
                .onPress(() -> {
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Right pressed");
                        statusLabel[0].color(0xFFFFFF00);
                    }
                })
                .add()
            
            // Reset button
            .button("Reset All")
                .size(150, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .surface(Surface.flat(0xFF333333).and(Surface.outline(0xFFFFFFFF)))
                .onPress(() -> {
                    // Shared state is reset first, then each component gets back the text, color
                    // or surface it was built with.
                    clickCount[0] = 0;
                    isToggled[0] = false;
                    
                    if (clickButton[0] != null) clickButton[0].setText("Click Me!");
                    if (clickLabel[0] != null) {
                        clickLabel[0].setText("Clicks: 0");
                        clickLabel[0].color(0xFF00FF00);
                    }
                    if (toggleButton[0] != null) {
                        toggleButton[0].setText("Toggle: OFF");
                        toggleButton[0].surface(Surface.flat(0xFF660000));
                    }
                    if (statusLabel[0] != null) {
                        statusLabel[0].setText("Status: Reset");
                        statusLabel[0].color(0xFF00FFFF);
                    }
                    // Slider positions return to 0.5 and 0.75, the same values set in the slider
                    // builders above, and their labels are rewritten to match; the status label
                    // ends on "Status: Reset" rather than its built text.
                    if (volumeSlider[0] != null) {
                        volumeSlider[0].value(0.5);
                        volumeSlider[0].setLabel("Volume: 50%");
                    }
                    if (brightnessSlider[0] != null) {
                        brightnessSlider[0].value(0.75);
                        brightnessSlider[0].setLabel("Brightness: 75%");
                    }
                })
                .add()
            
            // Close button
            .button("Close")
                .size(150, 20)
                .alignment(GuiBuilder.Alignment.CENTER)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> {
                    // Returns to a new menu; opening this demo again calls create() and starts
                    // from zero.
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(ExamplesMenuScreen.create());
                    }
                })
                .add()
            
            .build();
    }
}
