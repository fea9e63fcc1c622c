package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/**
 * Base class for custom GUI screens with a darkened background
 */
@Environment(EnvType.CLIENT)
public abstract class BaseGuiScreen extends class_437 {
    /**
     * Screens take a fixed title at construction; subclasses supply it and draw their own content
     * in renderContent.
     */
    protected BaseGuiScreen(class_2561 title) {
        super(title);
    }

    /**
     * Order matters: the full-screen fill is drawn first, then custom content, then the inherited
     * widget pass, so widgets always sit on top of both.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw semi-transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);

        // Render custom content
        renderContent(context, mouseX, mouseY, delta);

        // Render vanilla widgets
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Override this to render custom content
     */
    protected abstract void renderContent(class_332 context, int mouseX, int mouseY, float delta);
    

    /**
     * Handle key input
     * Return true if handled.
     */
    public boolean handleKeyPressed(class_11908 input) {
        // The default handles nothing, so keys fall through to the screen's own handling unless a
        // subclass returns true.
        return false;
    }

    /**
     * Handle character input (typing)
     */
    public boolean handleCharTyped(class_11905 input) {
        // Returns false by default, so typed characters go on to the focused widget unless a
        // subclass overrides this.
        return false;
    }

    /**
     * The hooks are asked first; the screen's own key handling runs when they return false.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        return handleKeyPressed(input) || super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        return handleCharTyped(input) || super.method_25400(input);
    }

    /**
     * Add a custom widget to the screen
     */
    protected void addCustomWidget(CustomWidget widget) {
        // Registers the widget with the inherited screen, which is what lets it be drawn and
        // receive input alongside vanilla widgets.
        this.method_37063(widget);
    }
    
    /**
     * Base class for custom widgets with click handling
     */
    @Environment(EnvType.CLIENT)
    public static abstract class CustomWidget extends class_339 {
        /**
         * Position and size are in screen pixels; the message is the widget's text.
         */
        public CustomWidget(int x, int y, int width, int height, class_2561 message) {
            super(x, y, width, height, message);
        }
        
        /**
         * Called when this widget is clicked
         * @return true if handled, false to fall through to onClick
         */
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // This hook returns false by default, so a plain click always reaches onClick.
            return false;
        }
        
        /**
         * Called when key is pressed
         * @return true if handled
         */
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            // The default leaves every key unhandled.
            return false;
        }
        
        /**
         * Called when character is typed
         * @return true if handled
         */
        public boolean charTyped(char chr, int modifiers) {
            // The default leaves every character unhandled.
            return false;
        }

        /**
         * Empty by default: a subclass that does not override this draws nothing.
         */
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        }

        /**
         * Left empty, so the widget contributes no narration text.
         */
        @Override
        protected void method_47399(class_6382 builder) {
        }
        
        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            // Double clicks and clicks outside the bounds are refused, so neither mouseClicked nor
            // onClick ever sees them.
            if (doubled || !this.method_25405(click.comp_4798(), click.comp_4799())) {
                return false;
            }
            // A true result from the mouseClicked hook consumes the click and skips onClick.
            if (mouseClicked(click.comp_4798(), click.comp_4799(), click.method_74245())) {
                return true;
            }
            // Any click that reaches this point counts as handled, even when onClick is left
            // empty.
            onClick(click);
            return true;
        }

        public void onClick(class_11909 click) {
        }

        @Override
        public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
            // Drags are forwarded only while the widget is active; otherwise false lets the screen
            // pass the drag on.
            if (method_25367()) {
                method_25349(click, deltaX, deltaY);
                return true;
            }
            return false;
        }

        /**
         * No-op drag hook for subclasses to override.
         */
        protected void method_25349(class_11909 click, double deltaX, double deltaY) {
        }
    }
}
