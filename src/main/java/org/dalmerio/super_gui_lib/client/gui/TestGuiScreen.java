package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.components.TexturePanel;

/**
 * Example test screen with buttons, sliders and a background texture
 */
@Environment(EnvType.CLIENT)
public class TestGuiScreen {
    
    /**
     * The resource id is fixed: namespace super_gui_lib, path textures/test_texture.png.
     */
    private static final class_2960 TEST_TEXTURE = 
        class_2960.method_60655("super_gui_lib", "textures/test_texture.png");
    
    /**
     * The texture is stretched across the 300x250 panel, with the translucent surface drawn on top
     * of it.
     */
    public static class_437 create() {
        return GuiBuilder.create("Super GUI Library - Test Screen")
            // Set panel size
            .panelSize(300, 250)
            // Set background texture with stretched mode
            .backgroundTexture(TEST_TEXTURE, 100, 100)
            .textureMode(TexturePanel.TextureMode.STRETCHED)
            
            // Set translucent panel surface
            .panelSurface(Surface.VANILLA_TRANSLUCENT)
            
            // Add test button
            .button("Button 1")
                .offsetY(0)
                .add()
            
            // Add texture mode toggle button (no action)
            .button("Toggle Texture Mode")
                .offsetY(30)
                .onPress(() -> {})
                .add()
            
            // Add volume slider
            .slider("Volume")
                .offsetY(70)
                .value(0.7)
                .add()
            
            // Add brightness slider
            .slider("Brightness")
                .offsetY(110)
                .value(0.5)
                .add()
            
            // Add close button
            .button("Close")
                .offsetY(150)
                .onPress(() -> {
                    // The client is checked for null first. Then the screen is set to null, which
                    // closes the GUI instead of returning to the menu.
                    class_310 client = class_310.method_1551();
                    if (client != null) {
                        client.method_1507(null);
                    }
                })
                .add()
            
            .build();
    }
}
