/*
 * Single-line text input that keeps its own text, cursor index, focus flag and validation state,
 * and draws them on a Surface background with a border whose colour shows error or focus. Pointer
 * presses focus the field and place the cursor by measuring prefix widths, key presses edit the
 * text or move the cursor, and typed characters are inserted at the cursor after a length check
 * and a per-character filter. Each edit reruns validateText, which sets hasError and errorMessage,
 * then notifies the change callback; the submit key passes the text on only while there is no
 * error. The cursor blink is timed inside rendering.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6382;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;

/**
 * Styled text field component with advanced validation
 */
@Environment(EnvType.CLIENT)
public class StyledTextField extends BaseGuiScreen.CustomWidget {
    
    /**
     * Predefined validation modes
     */
    @Environment(EnvType.CLIENT)
    public enum ValidationMode {
        NONE,           // No validation
        TEXT_ONLY,      // No digits allowed
        NUMBERS_ONLY,   // Only numbers
        CUSTOM          // Custom validation
    }
    
    private String text = "";
    private String placeholder = "";
    /**
     * Enforced only when typing: charTyped refuses a character once the text has this many; text()
     * does not trim to it, while maxLength() trims the existing text.
     */
    private int maxLength = 32;
    private boolean focused = false;
    /**
     * Index between characters, from 0 to text.length(); every edit and cursor move here keeps it
     * in that range.
     */
    private int cursorPosition = 0;
    /**
     * Both are updated by the render method, which flips visibility once more than 500 ms have
     * passed since the last flip.
     */
    private long lastCursorBlink = 0;
    private boolean cursorVisible = true;
    
    // Colors
    private Surface surface = Surface.DARK_PANEL;
    private int textColor = 0xFFFFFFFF;
    private int placeholderColor = 0xFF888888;
    private int cursorColor = 0xFFFFFFFF;
    private int borderColor = 0xFF404040;
    private int focusedBorderColor = 0xFF00AAFF;
    private int errorBorderColor = 0xFFFF4444;
    
    // Validation
    private ValidationMode validationMode = ValidationMode.NONE;
    private Predicate<String> customValidator = null;
    private Consumer<String> onChangeCallback = null;
    private Consumer<String> onSubmitCallback = null;
    /**
     * Recomputed from scratch by validateText; errorMessage is empty whenever hasError is false.
     */
    private boolean hasError = false;
    private String errorMessage = "";
    
    public StyledTextField(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }
    
    /**
     * Sets the validation mode
     */
    public StyledTextField validationMode(ValidationMode mode) {
        this.validationMode = mode;
        // Revalidates at once so hasError matches the new mode without waiting for an edit.
        validateText();
        return this;
    }
    
    /**
     * Sets custom validator
     */
    public StyledTextField customValidator(Predicate<String> validator) {
        this.customValidator = validator;
        // Setting a validator also switches the mode to CUSTOM; with a null validator CUSTOM mode
        // checks nothing and reports no error.
        this.validationMode = ValidationMode.CUSTOM;
        validateText();
        return this;
    }
    
    /**
     * Sets the placeholder text
     */
    public StyledTextField placeholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }
    
    /**
     * Sets the maximum text length
     */
    public StyledTextField maxLength(int maxLength) {
        this.maxLength = maxLength;
        // Shortening cuts the text, pulls the cursor back so it stays within range and judges the
        // shortened text anew.
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
            this.cursorPosition = Math.min(this.cursorPosition, this.text.length());
            validateText();
        }
        return this;
    }
    
    /**
     * Sets the current text
     */
    public StyledTextField text(String text) {
        // null becomes an empty string and the cursor moves to the end; the text skips the length
        // limit and typing filter, so validateText may flag it, and the change callback is not
        // called.
        this.text = text != null ? text : "";
        this.cursorPosition = this.text.length();
        validateText();
        return this;
    }
    
    /**
     * Gets the current text
     */
    public String getText() {
        return text;
    }
    
    /**
     * Sets the text change callback
     */
    public StyledTextField onChange(Consumer<String> callback) {
        this.onChangeCallback = callback;
        return this;
    }
    
    /**
     * Sets the submit callback (Enter pressed)
     */
    public StyledTextField onSubmit(Consumer<String> callback) {
        this.onSubmitCallback = callback;
        return this;
    }
    
    /**
     * Sets the surface (background)
     */
    public StyledTextField surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    /**
     * Sets the text color
     */
    public StyledTextField textColor(int color) {
        this.textColor = color;
        return this;
    }
    
    /**
     * Sets the placeholder color
     */
    public StyledTextField placeholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }
    
    /**
     * Sets border colors
     */
    public StyledTextField borderColors(int normal, int focused, int error) {
        this.borderColor = normal;
        this.focusedBorderColor = focused;
        this.errorBorderColor = error;
        return this;
    }
    
    /**
     * Checks if there's a validation error
     */
    public boolean hasError() {
        return hasError;
    }
    
    /**
     * Gets the current error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Validates the current text according to the validation mode
     */
    private void validateText() {
        // Resetting first means NONE, or a passing check, clears any error left from earlier text.
        hasError = false;
        errorMessage = "";
        
        if (validationMode == ValidationMode.NONE) {
            return;
        }
        
        switch (validationMode) {
            case TEXT_ONLY:
                // TEXT_ONLY fails if a digit appears anywhere, for example in "abc1".
                if (text.matches(".*\\d.*")) {
                    hasError = true;
                    errorMessage = "Only text allowed (no numbers)";
                }
                break;
            case NUMBERS_ONLY:
                // NUMBERS_ONLY accepts the empty string but fails on anything not made wholly of
                // digits, such as "-5" or "1.5".
                if (!text.isEmpty() && !text.matches("\\d+")) {
                    hasError = true;
                    errorMessage = "Only numbers allowed";
                }
                break;
            case CUSTOM:
                // CUSTOM with no validator passes every text.
                if (customValidator != null && !customValidator.test(text)) {
                    hasError = true;
                    errorMessage = "Invalid input";
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Checks if character can be added during typing
     */
    private boolean canAddCharacter(char character) {
        // Judges one keystroke: TEXT_ONLY and NUMBERS_ONLY look only at the character, while
        // CUSTOM tests the whole text as it would be after insertion at the cursor, so text "ab"
        // with cursor 1 and 'x' tests "axb".
        if (validationMode == ValidationMode.NONE) {
            return true;
        }
        
        switch (validationMode) {
            case TEXT_ONLY:
                // Allow only non-numeric characters
                return !Character.isDigit(character);
            case NUMBERS_ONLY:
                // Allow only numeric characters
                return Character.isDigit(character);
            case CUSTOM:
                if (customValidator != null) {
                    String testText = text.substring(0, cursorPosition) + character + text.substring(cursorPosition);
                    return customValidator.test(testText);
                }
                return true;
            default:
                return true;
        }
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;
        
        // Background first, then a 1-pixel border drawn as four strips along the top, bottom, left
        // and right edges.
        surface.draw(context, method_46426(), method_46427(), method_25368(), method_25364());
        
        // An error outranks focus when the border colour is chosen.
        int currentBorderColor = hasError ? errorBorderColor : (focused ? focusedBorderColor : borderColor);
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + 1, currentBorderColor);
        context.method_25294(method_46426(), method_46427() + method_25364() - 1, method_46426() + method_25368(), method_46427() + method_25364(), currentBorderColor);
        context.method_25294(method_46426(), method_46427(), method_46426() + 1, method_46427() + method_25364(), currentBorderColor);
        context.method_25294(method_46426() + method_25368() - 1, method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), currentBorderColor);
        
        int textX = method_46426() + 4;
        // Text starts 4 pixels in and is centred vertically by the line height.
        int textY = method_46427() + (method_25364() - textRenderer.field_2000) / 2;
        int textAreaWidth = method_25368() - 8;
        
        // method_44379 opens a rectangle inset 2 pixels on each side and method_44380 closes it
        // after the text and cursor; keep the two paired with no return between them.
        context.method_44379(method_46426() + 2, method_46427() + 2, method_46426() + method_25368() - 2, method_46427() + method_25364() - 2);
        
        // The placeholder shows only while the text is empty and the field is unfocused; a focused
        // empty field shows the cursor instead.
        if (text.isEmpty() && !focused) {
            context.method_51433(textRenderer, placeholder, textX, textY, placeholderColor, false);
        } else {
            context.method_51433(textRenderer, text, textX, textY, textColor, false);
            
            if (focused) {
                long currentTime = System.currentTimeMillis();
                // The blink rate depends on render calls: visibility flips on the first frame
                // drawn more than 500 ms after the previous flip.
                if (currentTime - lastCursorBlink > 500) {
                    cursorVisible = !cursorVisible;
                    lastCursorBlink = currentTime;
                }
                
                if (cursorVisible) {
                    String beforeCursor = text.substring(0, cursorPosition);
                    // The cursor x is the rendered width of the text before the cursor, so it
                    // follows the actual glyph widths.
                    int cursorX = textX + textRenderer.method_1727(beforeCursor);
                    context.method_25294(cursorX, textY, cursorX + 1, textY + textRenderer.field_2000, cursorColor);
                }
            }
        }
        
        context.method_44380();
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A press outside unfocuses the field and returns false; a press inside with any button
        // but 0 changes nothing yet still returns true.
        boolean wasClicked = method_25405(mouseX, mouseY);
        
        if (wasClicked && button == 0) {
            method_25365(true);
            
            class_310 client = class_310.method_1551();
            if (client != null) {
                class_327 textRenderer = client.field_1772;
                // The loop keeps the largest index whose prefix width does not exceed the click
                // offset: for "abc" with 6-pixel glyphs and an offset of 13, prefixes measure 0,
                // 6, 12 and 18, so the cursor lands at 2; a click left of the text gives 0.
                int relativeX = (int) mouseX - (method_46426() + 4);
                cursorPosition = 0;
                for (int i = 0; i <= text.length(); i++) {
                    String substring = text.substring(0, i);
                    int width = textRenderer.method_1727(substring);
                    if (width > relativeX) {
                        break;
                    }
                    cursorPosition = i;
                }
            }
            
            return true;
        } else if (!wasClicked) {
            method_25365(false);
        }
        
        return wasClicked;
    }
    
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        System.out.println("StyledTextField.keyPressed: focused=" + focused + ", keyCode=" + keyCode);
        // While unfocused no key is handled and false is returned.
        if (!focused) return false;
        
        // keyCode 257 calls the submit callback only while there is no validation error, yet
        // reports the key as handled either way.
        if (keyCode == 257) {
            if (onSubmitCallback != null && !hasError) {
                onSubmitCallback.accept(text);
            }
            return true;
        }
        
        // keyCode 259 removes the character before the cursor and steps the cursor back; at
        // position 0 it falls through and the method returns false. A removal can leave text that
        // fails validation, which then sets hasError.
        if (keyCode == 259 && cursorPosition > 0) {
            text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
            cursorPosition--;
            validateText();
            if (onChangeCallback != null) {
                onChangeCallback.accept(text);
            }
            return true;
        }
        
        // keyCode 261 removes the character after the cursor and leaves the cursor where it is.
        if (keyCode == 261 && cursorPosition < text.length()) {
            text = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
            validateText();
            if (onChangeCallback != null) {
                onChangeCallback.accept(text);
            }
            return true;
        }
        
        // 263 and 262 step the cursor one place left or right; at the matching end the key is not
        // handled.
        if (keyCode == 263 && cursorPosition > 0) {
            cursorPosition--;
            return true;
        }
        
        if (keyCode == 262 && cursorPosition < text.length()) {
            cursorPosition++;
            return true;
        }
        
        // 268 and 269 jump the cursor to the start and the end.
        if (keyCode == 268) {
            cursorPosition = 0;
            return true;
        }
        
        if (keyCode == 269) {
            cursorPosition = text.length();
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean charTyped(char chr, int modifiers) {
        System.out.println("StyledTextField.charTyped: focused=" + focused + ", char=" + chr);
        if (!focused) return false;
        
        // Refuses input once the text has maxLength characters, so a field trimmed by maxLength()
        // stays at its limit.
        if (text.length() >= maxLength) return false;
        
        // Check validation
        if (!canAddCharacter(chr)) return false;
        
        // Inserts at the cursor, moves past the new character, then revalidates and notifies in
        // that order, so the callback sees the new text with hasError already updated.
        text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
        cursorPosition++;
        validateText();
        if (onChangeCallback != null) {
            onChangeCallback.accept(text);
        }
        return true;
    }
    
    @Override
    public void method_25365(boolean focused) {
        System.out.println("StyledTextField.setFocused: " + focused);
        // Updates both the superclass state and the local flag that rendering, typing and
        // method_25370 read; a fresh focus shows the cursor at once and restarts the blink timer
        // so it stays on for a full 500 ms.
        super.method_25365(focused);
        this.focused = focused;
        if (focused) {
            this.cursorVisible = true;
            this.lastCursorBlink = System.currentTimeMillis();
        }
    }
    
    @Override
    public boolean method_25370() {
        // Reports the local flag, which method_25365 keeps in step with the superclass.
        return this.focused;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // Hands the builder to the inherited method_37021 and adds nothing about the text.
        method_37021(builder);
    }
}
