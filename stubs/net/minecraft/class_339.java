/*
 * Keeps a widget's bounds, hover and focus, takes left clicks and drags inside it, and leaves
 * drawing to subclasses.
 */
package net.minecraft;

/**
 * Stand-in for the game's ClickableWidget: a rectangle with a message that draws itself and takes
 * clicks, drags and focus.
 */
public abstract class class_339 {
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean hovered;
    private boolean focused;

    /**
     * The message is dropped here, whereas the game's widget stores it.
     */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_53533(int height) {
        this.height = height;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public boolean method_25367() {
        return hovered || method_25370();
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /**
     * A left click inside the widget is taken.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Nothing checks whether the widget is active or visible, unlike the game's widget, which
        // ignores clicks otherwise.
        return click.method_74245() == 0 && method_25405(click.comp_4798(), click.comp_4799());
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (click.method_74245() != 0) {
            return false;
        }
        method_25349(click, deltaX, deltaY);
        return true;
    }

    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 input) {
        return false;
    }

    public boolean method_25400(class_11905 input) {
        return false;
    }

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }

}
