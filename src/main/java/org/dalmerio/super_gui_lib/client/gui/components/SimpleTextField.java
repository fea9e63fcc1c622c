package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

import org.dalmerio.super_gui_lib.client.gui.Surface;

/**
 * Простое текстовое поле с возможностью кастомизации фона и слушателем изменений
 */
@Environment(EnvType.CLIENT)
public class SimpleTextField extends class_342 {
    /**
     * Drawn as the field's background, under what the text field itself draws.
     */
    private Surface surface = Surface.DARK_PANEL;
    private Consumer<String> onChangeCallback;
    private Consumer<String> onSubmitCallback;
    
    public SimpleTextField(class_327 textRenderer, int x, int y, int width, int height) {
        super(textRenderer, x, y, width, height, class_2561.method_43473());
        // 256 characters unless changed by maxLength.
        this.method_1880(256); // Максимальная длина по умолчанию
        this.method_1868(0xFFFFFFFF); // Белый текст по умолчанию
        this.method_1860(0xFF888888); // Серый текст неактивного поля по умолчанию
    }
    
    /**
     * Устанавливает placeholder текст
     */
    public SimpleTextField placeholder(String placeholder) {
        this.method_47404(class_2561.method_43470(placeholder));
        return this;
    }
    
    /**
     * Устанавливает начальный текст
     */
    public SimpleTextField text(String text) {
        this.method_1852(text);
        return this;
    }
    
    /**
     * Устанавливает максимальную длину текста
     */
    public SimpleTextField maxLength(int maxLength) {
        this.method_1880(maxLength);
        return this;
    }
    
    /**
     * Устанавливает фон текстового поля
     */
    public SimpleTextField surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    /**
     * Устанавливает цвет текста
     */
    public SimpleTextField textColor(int color) {
        this.method_1868(color);
        return this;
    }
    
    /**
     * Устанавливает цвет текста неактивного поля
     */
    public SimpleTextField disabledTextColor(int color) {
        this.method_1860(color);
        return this;
    }
    
    /**
     * Цвет рамки не применяется; метод ничего не делает
     */
    public SimpleTextField borderColor(int color) {
        return this;
    }
    
    /**
     * Устанавливает должен ли текстовое поле рисовать рамку
     */
    public SimpleTextField drawBorder(boolean draw) {
        this.method_1858(draw);
        return this;
    }
    
    /**
     * Устанавливает слушатель изменений текста
     */
    public SimpleTextField onChange(Consumer<String> callback) {
        this.onChangeCallback = callback;
        // The callback is passed straight to the base field's change listener, so it fires on
        // every text edit, including set text; the stored field is kept only as a reference.
        this.method_1863(callback::accept);
        return this;
    }
    
    /**
     * Устанавливает callback, который вызывается при нажатии Enter
     */
    public SimpleTextField onSubmit(Consumer<String> callback) {
        this.onSubmitCallback = callback;
        return this;
    }
    
    @Override
    public boolean method_25404(class_11908 input) {
        // Обрабатываем Enter для вызова onSubmit
        if (input.comp_4795() == 257 && onSubmitCallback != null) { // Enter key
            onSubmitCallback.accept(this.method_1882());
            // Returning true consumes Enter so the base field and screen do not also handle it.
            return true;
        }
        return super.method_25404(input);
    }
    
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        surface.draw(context, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());
        super.method_48579(context, mouseX, mouseY, delta);
    }
    
    public String getTextValue() {
        return this.method_1882();
    }
}
