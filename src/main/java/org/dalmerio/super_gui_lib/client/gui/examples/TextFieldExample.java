/*
 * Builds a form of four text fields in different styles, each under a caption label, followed by
 * an output label and a hint line. Only the first field has an onChange, which copies its text
 * into the output label. The other three differ only in text colour, border and surface and are
 * not read by any code here. The handler reaches the output label through the static outputLabel
 * field, which onBuild fills when that label is built.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Пример GUI с полями ввода текста.
 * Демонстрирует различные типы полей: обычные, с placeholder, разными стилями.
 */
@Environment(EnvType.CLIENT)
public class TextFieldExample {
    
    /**
     * Static and overwritten by each create(), and the handler reads it when called, so typing
     * updates the label of the most recently built screen.
     */
    private static StyledLabel outputLabel;
    
    /**
     * Empty input shows "(empty)", the same as the output label's starting text, so clearing the
     * first field restores the initial display; typing abc shows "Input: abc".
     */
    public static class_437 create() {
        return GuiBuilder.create("Text Field Example")
            .panelSize(400, 350)
            .panelSurface(Surface.VANILLA_TRANSLUCENT)
            .componentSpacing(8)
            
            // Заголовок
            .label("Text Field Styles")
                .color(0xFFFFFF00)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            // Стандартное поле с placeholder
            .label("Standard:")
                .color(0xFFAAAAAA)
                .size(350, 15)
                .add()
            
            .textField()
                .placeholder("Standard text field...")
                .size(350, 22)
                .surface(Surface.DARK_PANEL)
                .onChange(text -> outputLabel.setText("Input: " + (text.isEmpty() ? "(empty)" : text)))
                .add()
            
            // Поле с цветным текстом
            .label("Colored text:")
                .color(0xFFAAAAAA)
                .size(350, 15)
                .offsetY(5)
                .add()
            
            .textField()
                .placeholder("Green text...")
                .size(350, 22)
                .textColor(0xFF00FF00)
                .surface(Surface.DARK_PANEL)
                .add()
            
            // Поле без рамки
            .label("No border:")
                .color(0xFFAAAAAA)
                .size(350, 15)
                .offsetY(5)
                .add()
            
            .textField()
                .placeholder("Borderless field...")
                .size(350, 22)
                .drawBorder(false)
                .textColor(0xFFFFFFFF)
                .add()
            
            // Поле с кастомными цветами
            .label("Custom colors:")
                .color(0xFFAAAAAA)
                .size(350, 15)
                .offsetY(5)
                .add()
            
            .textField()
                .placeholder("Cyan text...")
                .size(350, 22)
                .textColor(0xFF00FFFF)
                .disabledTextColor(0xFF008888)
                .surface(Surface.DARK_PANEL)
                .add()
            
            // Вывод
            .label("Input: (empty)")
                .color(0xFF88FF88)
                .size(350, 15)
                .offsetY(10)
                .onBuild(label -> outputLabel = label)
                .add()
            
            // Инструкция
            .label("Press Enter to submit, Tab to switch fields")
                .color(0xFF888888)
                .size(350, 15)
                .offsetY(5)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            .build();
    }
}
