/*
 * Edits one line of text at a single cursor, reports each change to its listener, and draws a
 * clipped box with its text and cursor.
 */
package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for the game's TextFieldWidget: edits its text at the cursor within its max length and
 * tells its listener of every change; draws its box, text, placeholder and cursor.
 */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private int editableColor = 0xFFE0E0E0;
    private class_2561 placeholder;
    private boolean drawsBackground = true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        edit(text.length() > maxLength ? text.substring(0, maxLength) : text, Integer.MAX_VALUE);
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            edit(text.substring(0, maxLength), cursor);
        }
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    /**
     * The stand-in's fields are always editable, so the uneditable colour is never drawn.
     */
    public void method_1860(int color) {
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    private void edit(String newText, int newCursor) {
        text = newText;
        cursor = Math.min(newCursor, text.length());
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    /**
     * Only these six keys act here; the game's field also handles Ctrl shortcuts such as select
     * all, copy, cut and paste, and Shift selection.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_25370()) {
            return false;
        }
        switch (input.comp_4795()) {
            case 259 -> {
                if (cursor > 0) {
                    edit(text.substring(0, cursor - 1) + text.substring(cursor), cursor - 1);
                }
            }
            case 261 -> {
                if (cursor < text.length()) {
                    edit(text.substring(0, cursor) + text.substring(cursor + 1), cursor);
                }
            }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!method_25370() || Character.isISOControl(input.comp_4793()) || input.comp_4793() == '§') {
            return false;
        }
        String typed = Character.toString(input.comp_4793());
        if (text.length() + typed.length() <= maxLength) {
            edit(text.substring(0, cursor) + typed + text.substring(cursor), cursor + typed.length());
        }
        return true;
    }

    /**
     * A click inside puts the cursor at the character under the mouse.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!super.method_25402(click, doubled)) {
            return false;
        }
        int offset = (int) click.comp_4798() - textX();
        cursor = 0;
        while (cursor < text.length() && textRenderer.method_1727(text.substring(0, cursor + 1)) <= offset) {
            cursor++;
        }
        return true;
    }

    private int textX() {
        return drawsBackground ? method_46426() + 4 : method_46426();
    }

    /**
     * Text wider than the box is clipped rather than scrolled as in the game's field, and the
     * cursor is drawn steadily instead of blinking.
     */
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        if (drawsBackground) {
            context.method_25294(x, y, x + method_25368(), y + method_25364(), method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF000000);
        }
        int textY = drawsBackground ? y + (method_25364() - 8) / 2 : y;
        context.method_44379(x, y, x + method_25368(), y + method_25364());
        if (text.isEmpty() && !method_25370() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, textX(), textY, 0xFF707070, false);
        } else {
            context.method_51433(textRenderer, text, textX(), textY, editableColor, true);
        }
        if (method_25370()) {
            int cursorX = textX() + textRenderer.method_1727(text.substring(0, cursor));
            context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 10, 0xFFD0D0D0);
        }
        context.method_44380();
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
