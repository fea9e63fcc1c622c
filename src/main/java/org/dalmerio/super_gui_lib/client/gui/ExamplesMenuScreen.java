/*
 * Builds the menu from which each demo is opened: two labels, then a column of buttons whose
 * onPress passes a newly created screen to method_1507, and a final Close button that passes null.
 * Each target screen is created when its button is pressed, not when the menu is built, so opening
 * a demo again gives it fresh state. The Button Styles, Slider Styles and Dynamic Text screens
 * pass a new ExamplesMenuScreen.create() from their own Close buttons, so the menu is rebuilt on
 * each return.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.examples.BackgroundStylesExample;
import org.dalmerio.super_gui_lib.client.gui.examples.ColorPickerExample;
import org.dalmerio.super_gui_lib.client.gui.examples.ConfirmationDialogExample;
import org.dalmerio.super_gui_lib.client.gui.examples.CountdownTimerExample;
import org.dalmerio.super_gui_lib.client.gui.examples.DynamicScaleExample;
import org.dalmerio.super_gui_lib.client.gui.examples.DynamicVolumeExample;
import org.dalmerio.super_gui_lib.client.gui.examples.MultiPageExample;
import org.dalmerio.super_gui_lib.client.gui.examples.ProgressBarExample;
import org.dalmerio.super_gui_lib.client.gui.examples.ScrollExample;
import org.dalmerio.super_gui_lib.client.gui.examples.SettingsScreenExample;
import org.dalmerio.super_gui_lib.client.gui.examples.SimpleButtonExample;
import org.dalmerio.super_gui_lib.client.gui.examples.TextFieldExample;
import org.dalmerio.super_gui_lib.client.gui.examples.VerticalSlidersExample;

/**
 * Main menu showing all available GUI examples
 */
@Environment(EnvType.CLIENT)
public class ExamplesMenuScreen {
    
    /**
     * Each call returns a new class_437 from the builder, with entries added in the order of the
     * label(...) and button(...) calls.
     */
    public static class_437 create() {
        // If the entries are stacked one per row with spacing 8, the nineteen buttons alone take
        // 18 × 20 + 25 + 18 × 8 = 529 pixels, more than the 450-pixel panel height, so they cannot
        // all show at once without the scrollbar set below.
        return GuiBuilder.create("GUI Examples Menu")
            .panelSize(400, 450)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(8)
            // Enable scrollbar
            .scrollbarWidth(8)
            .scrollbarColors(0xFF333333, 0xFF888888)  // Dark gray track, light gray thumb
            
            // Title
            .label("Super GUI Library - Examples")
                .color(0xFFFFFF00)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            // Subtitle
            .label("Select an example to view:")
                .color(0xFFAAAAAA)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            // Test GUI button
            .button("Test GUI")
                .size(250, 20)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> {
                    // TestGuiScreen's Close button passes null to method_1507, so it does not lead
                    // back to this menu.
                    class_310.method_1551().method_1507(TestGuiScreen.create());
                })
                .add()
            
            // Dynamic Text Demo button 
            .button("Dynamic Text Demo")
                .size(250, 20)
                .surface(Surface.flat(0xFF0066CC).and(Surface.outline(0xFF00AAFF)))
                .onPress(() -> {
                    // DynamicTextExampleScreen.create() makes new state arrays on each call, so
                    // its click counter starts at 0 on every visit.
                    class_310.method_1551().method_1507(DynamicTextExampleScreen.create());
                })
                .add()
            
            // Button styles demo
            .button("Button Styles")
                .size(250, 20)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .onPress(() -> {
                    // This demo's Close button builds a new menu screen to come back to.
                    class_310.method_1551().method_1507(ButtonStylesGuiScreen.create());
                })
                .add()
            
            // Slider styles demo
            .button("Slider Styles")
                .size(250, 20)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .onPress(() -> {
                    // Like Button Styles, this demo returns to a newly built menu from its Close
                    // button.
                    class_310.method_1551().method_1507(SliderStylesGuiScreen.create());
                })
                .add()
            
            // Click sounds demo
            .button("Click Sounds")
                .size(250, 20)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .onPress(() -> {
                    // Unlike the two style demos, this one's Close button passes null instead of
                    // returning here.
                    class_310.method_1551().method_1507(ClickSoundsGuiScreen.create());
                })
                .add()
            
            // Examples section
            .button("Simple Button Example")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    // From here on the example buttons share a flat surface with an outline,
                    // written out on each button's own surface(...) call, so changing their look
                    // means editing every one.
                    class_310.method_1551().method_1507(SimpleButtonExample.create());
                })
                .add()
            
            .button("Settings Screen")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(SettingsScreenExample.create());
                })
                .add()
            
            .button("Countdown Timer")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    // Each remaining entry follows the same pattern of one button, size(250, 20)
                    // and an onPress that creates its target screen; a new demo goes in as another
                    // such button before Close.
                    class_310.method_1551().method_1507(CountdownTimerExample.create());
                })
                .add()
            
            .button("Color Picker")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(ColorPickerExample.create());
                })
                .add()
            
            .button("Multi-Page GUI")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(MultiPageExample.create());
                })
                .add()
            
            .button("Progress Bar")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(ProgressBarExample.create());
                })
                .add()
            
            .button("Confirmation Dialog")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    // createSimple receives only the message text, and the dialog is built at
                    // press time like the other screens.
                    class_310.method_1551().method_1507(
                        ConfirmationDialogExample.createSimple("This is a test confirmation dialog!"));
                })
                .add()
            
            .button("Scroll Example")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(ScrollExample.create());
                })
                .add()
            
            .button("Background Styles")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(BackgroundStylesExample.create());
                })
                .add()
            
            .button("Vertical Sliders")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(VerticalSlidersExample.create());
                })
                .add()
            
            .button("Dynamic Volume Meters")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(DynamicVolumeExample.create());
                })
                .add()
            
            .button("Dynamic Scale")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(DynamicScaleExample.create());
                })
                .add()
            
            .button("Text Field Example")
                .size(250, 20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    class_310.method_1551().method_1507(TextFieldExample.create());
                })
                .add()
            
            // Close button
            .button("Close")
                .size(200, 25)
                .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
                .onPress(() -> {
                    // Passes null to method_1507, as the Close buttons of TestGuiScreen and
                    // ClickSoundsGuiScreen do; its 200 × 25 size sets it apart from the 250 × 20
                    // entries above.
                    class_310.method_1551().method_1507(null);
                })
                .add()
            .build();
    }
}
