/*
 * Builds a demo screen of seven buttons placed at offsetY steps of 30, each with a different
 * Surface, so the styles can be compared side by side. The whole screen comes from one GuiBuilder
 * chain: button(...) opens a sub-builder, surface(...) sets its look, add() returns to the chain,
 * and build() yields the class_437.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;

/**
 * Demo GUI showing different button styles
 */
@Environment(EnvType.CLIENT)
public class ButtonStylesGuiScreen {
    
    public static class_437 create() {
        // Only the last button sets onPress, so the six style buttons have no action here; the
        // combined style joins a flat surface and an outline through and().
        return GuiBuilder.create("Button Styles Demo")
            .panelSize(300, 280)
            // Default button (dark panel)
            .button("Default Style")
                .offsetY(0)
                .surface(Surface.DARK_PANEL)
                .add()
            // Vanilla translucent
            .button("Vanilla Translucent")
                .offsetY(30)
                .surface(Surface.VANILLA_TRANSLUCENT)
                .add()
            // Blank
            .button("Blank Style")
                .offsetY(60)
                .surface(Surface.BLANK)
                .add()
            // Flat blue
            .button("Flat Blue")
                .offsetY(90)
                .surface(Surface.flat(0xFF0066CC))
                .add()
            // Red outline
            .button("Red Outline")
                .offsetY(120)
                .surface(Surface.outline(0xFFFF0000))
                .add()
            // Combined
            .button("Combined Style")
                .offsetY(150)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .add()
            // Close button
            .button("Close")
                .offsetY(180)
                .onPress(() -> {
                    // If method_1551() returns null the press does nothing; otherwise a freshly
                    // built menu from ExamplesMenuScreen.create() is passed to method_1507.
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(ExamplesMenuScreen.create());
                    }
                })
                .add()
            .build();
    }
}
