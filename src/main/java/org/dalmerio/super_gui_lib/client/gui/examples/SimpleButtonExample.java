/*
 * Builds the smallest demo: a 250 by 150 panel with one button that sends a fixed text through
 * method_7353, and a Close button that passes ExamplesMenuScreen.create() to method_1507 to go
 * back to the examples menu.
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

/**
 * Простой пример GUI с одной кнопкой.
 * Демонстрирует базовое использование SuperGuiLib.
 */
@Environment(EnvType.CLIENT)
public class SimpleButtonExample {
    
    public static class_437 create() {
        return GuiBuilder.create("Simple Button Example")
            .panelSize(250, 150)
            
            // Добавляем простую кнопку
            .button("Click Me!")
                .size(150, 20)
                .onPress(() -> {
                    // Обработчик клика - выводим сообщение в чат
                    var client = class_310.method_1551();
                    // If either the class_310 instance or its field_1724 is null, the click is
                    // ignored and nothing is sent.
                    if (client != null && client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("Button clicked!"), 
                            false
                        );
                    }
                })
                .add()
            
            // Добавляем кнопку закрытия
            .button("Close")
                .size(150, 20)
                .offsetY(30)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> {
                    // Возвращаемся в меню примеров
                    class_310.method_1551().method_1507(ExamplesMenuScreen.create());
                })
                .add()
            
            .build();
    }
}
