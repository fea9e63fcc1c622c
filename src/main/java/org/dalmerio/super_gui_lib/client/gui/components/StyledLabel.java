/*
 * Draws one line of text inside the widget's box, aligned left, centre or right and centred
 * vertically, in a chosen colour with optional shadow and scale. Alignment uses the text width
 * multiplied by scale, so scaled text still lines up with the box edges. The drawing itself is
 * scaled inside a pushed matrix, so nothing drawn afterwards is affected.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6382;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;

@Environment(EnvType.CLIENT)
public class StyledLabel extends BaseGuiScreen.CustomWidget {
    private class_2561 text;
    private int color = 0xFFFFFFFF;
    private boolean shadow = false;
    private TextAlignment alignment = TextAlignment.LEFT;
    private float scale = 1.0f;
    
    @Environment(EnvType.CLIENT)
    public enum TextAlignment {
        LEFT, CENTER, RIGHT
    }
    
    public StyledLabel(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.text = text;
    }
    
    /**
     * Изменяет текст лейбла
     */
    public StyledLabel setText(class_2561 newText) {
        this.text = newText;
        return this;
    }
    
    /**
     * Простой метод для строк
     */
    public StyledLabel setText(String newText) {
        this.text = class_2561.method_43470(newText);
        return this;
    }
    
    public class_2561 getText() {
        return text;
    }
    
    public StyledLabel color(int color) {
        this.color = color;
        return this;
    }
    
    public StyledLabel shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }
    
    public StyledLabel alignment(TextAlignment alignment) {
        this.alignment = alignment;
        return this;
    }
    
    public StyledLabel scale(float scale) {
        this.scale = scale;
        return this;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;
        int textWidth = textRenderer.method_27525(this.text);
        // The width used for alignment is scaled like the drawn text.
        int scaledWidth = (int)(textWidth * scale);
        
        int textX = switch (alignment) {
            case LEFT -> this.method_46426();
            case CENTER -> this.method_46426() + (this.method_25368() - scaledWidth) / 2;
            case RIGHT -> this.method_46426() + this.method_25368() - scaledWidth;
        };
        
        // Vertical centring uses the scaled line height.
        int textY = this.method_46427() + (this.method_25364() - (int)(textRenderer.field_2000 * scale)) / 2;
        
        // The text is scaled about its own position.
        context.method_51448().pushMatrix();
        // Translating before scaling makes the text grow from its top-left corner at textX, textY;
        // scaling first would also scale that offset.
        context.method_51448().translate(textX, textY);
        context.method_51448().scale(scale, scale);
        context.method_51439(textRenderer, this.text, 0, 0, color, shadow);
        // Must pair with pushMatrix so the translation and scale do not carry over to anything
        // drawn after the label.
        context.method_51448().popMatrix();
    }
    
    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
