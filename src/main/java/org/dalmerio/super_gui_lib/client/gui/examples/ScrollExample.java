/*
 * Builds a compact screen whose content is taller than its 350 by 300 panel, so the builder's
 * scrollbar width and colours come into play. Twenty 20-pixel buttons with 5-pixel spacing already
 * need 20 × 20 + 19 × 5 = 495 pixels. Two labels come first, then the buttons made in a loop, each
 * reporting its own number through method_7353, then a Close button. Close passes
 * ExamplesMenuScreen.create() to method_1507.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.ExamplesMenuScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Пример использования скроллинга — демонстрирует возможность скроллинга
 * когда контент не помещается в экран (много элементов).
 */
@Environment(EnvType.CLIENT)
public class ScrollExample {
    
    public static class_437 create() {
        var builder = GuiBuilder.create("Scroll Example")
            .panelSize(350, 300)  // Компактная панель
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(5)  // Уменьшаем отступы
            .scrollbarWidth(8)
            .scrollbarColors(0xFF222222, 0xFF00AA00);
        
        // Заголовок
        builder.label("Scroll with Mouse Wheel or Drag")
            .color(0xFFFFFF00)
            .shadow(true)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add();
        
        builder.label("This GUI has many elements!")
            .color(0xFFAAAAAA)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add();
        
        // Много кнопок - контент будет скроллиться
        for (int i = 1; i <= 20; i++) {
            // The loop variable i changes on every pass and cannot be captured, so each handler
            // keeps its own copy of the number.
            final int index = i;
            builder.button("Button " + i)
                .size(250, 20)
                .surface(getSurfaceForIndex(i))
                .onPress(() -> {
                    var client = class_310.method_1551();
                    if (client != null && client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("Clicked button " + index), 
                            false
                        );
                    }
                })
                .add();
        }
        
        // Кнопка закрытия внизу
        builder.button("Close")
            .size(200, 25)
            .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
            .onPress(() -> class_310.method_1551().method_1507(ExamplesMenuScreen.create()))
            .add();
        
        return builder.build();
    }
    
    /**
     * Cycles five surfaces by index mod 5. Buttons 1, 6, 11 and 16 get flat(0xFF006600), buttons
     * 5, 10, 15 and 20 get flat(0xFF0066CC), and remainder 4 falls to DARK_PANEL.
     */
    private static Surface getSurfaceForIndex(int index) {
        return switch (index % 5) {
            case 0 -> Surface.flat(0xFF0066CC);
            case 1 -> Surface.flat(0xFF006600);
            case 2 -> Surface.flat(0xFF660066);
            case 3 -> Surface.flat(0xFF666600);
            default -> Surface.DARK_PANEL;
        };
    }
}
