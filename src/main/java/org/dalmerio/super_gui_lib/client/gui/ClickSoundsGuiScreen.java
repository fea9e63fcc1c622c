/*
 * Builds a demo screen whose six buttons each play a different ModSounds sound when clicked, over
 * a panel backed by a stretched texture. It is one GuiBuilder chain: button(...) opens a
 * sub-builder, clickSound(...) sets that button's sound, add() returns to the chain, and build()
 * produces the class_437. The Close button passes null to method_1507 instead of a new examples
 * menu, which the Button Styles and Slider Styles screens pass.
 */
package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.components.TexturePanel;
import org.dalmerio.super_gui_lib.sound.ModSounds;

/**
 * Demo GUI showing different click sounds
 */
@Environment(EnvType.CLIENT)
public class ClickSoundsGuiScreen {
    /**
     * Resource location made from the mod namespace and a texture path; it serves as the whole
     * panel's background, not as any one button's image.
     */
    private static final class_2960 BUTTON_TEXTURE = 
        class_2960.method_60655("super_gui_lib", "textures/button.png");
    
    /**
     * Each call builds a new screen; the buttons keep only the default surface because none calls
     * surface(...).
     */
    public static class_437 create() {
        return GuiBuilder.create("Custom Click Sounds Demo")
            .panelSize(300, 280)
            .backgroundTexture(BUTTON_TEXTURE, 100, 100)
            .textureMode(TexturePanel.TextureMode.STRETCHED)
            // Custom click 1
            .button("Custom Click 1")
                .offsetY(0)
                .clickSound(ModSounds.CUSTOM_CLICK_1)
                .add()
            // Custom click 2
            .button("Custom Click 2")
                .offsetY(30)
                .clickSound(ModSounds.CUSTOM_CLICK_2)
                .add()
            // Custom click 3
            .button("Custom Click 3")
                .offsetY(60)
                .clickSound(ModSounds.CUSTOM_CLICK_3)
                .add()
            // Custom click 4
            .button("Custom Click 4")
                .offsetY(90)
                .clickSound(ModSounds.CUSTOM_CLICK_4)
                .add()
            // Custom click 5
            .button("Custom Click 5")
                .offsetY(120)
                .clickSound(ModSounds.CUSTOM_CLICK_5)
                .add()
            // Custom click 6
            .button("Custom Click 6")
                .offsetY(150)
                .clickSound(ModSounds.CUSTOM_CLICK_6)
                .add()
            // Close button
            .button("Close")
                .offsetY(180)
                .onPress(() -> {
                    // If method_1551() returns null the press does nothing.
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(null);
                    }
                })
                .add()
            .build();
    }
}
