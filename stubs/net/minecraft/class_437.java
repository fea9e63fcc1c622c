package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's Screen: holds its widgets, draws them and hands them the input. The
 * clicked widget takes focus (a left click also starts a drag), the wheel goes to the widget under
 * the mouse, keys and characters to the focused one; Escape closes, Tab focuses the next text
 * field.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private class_310 client;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Sets the client and size, then lays the screen out anew.
     */
    public void method_25423(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
        dragging = false;
    }

    /**
     * Stand-in helper: the title.
     */
    public class_2561 getTitle() {
        return field_22785;
    }

    /**
     * Stand-in helper: the widgets in the order they were added.
     */
    public List<class_339> children() {
        return children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : List.copyOf(children)) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25393() {
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        client.method_1507(null);
    }

    private void focus(class_339 child) {
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        focused = child;
        child.method_25365(true);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                focus(child);
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 click) {
        dragging = false;
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return dragging && focused != null && focused.method_25403(click, deltaX, deltaY);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25405(mouseX, mouseY)
                    && child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25404(class_11908 input) {
        // Escape closes here even when method_25421 returns false; the game asks it first.
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        if (focused != null && focused.method_25404(input)) {
            return true;
        }
        // Tab here only moves forward, and only to text fields; the game moves among all focusable
        // widgets, and Shift+Tab goes back.
        if (input.comp_4795() == 258) {
            int start = children.indexOf(focused);
            for (int i = 1; i <= children.size(); i++) {
                class_339 next = children.get((start + i) % children.size());
                if (next instanceof class_342) {
                    focus(next);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }
}
