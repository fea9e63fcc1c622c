package org.dalmerio.super_gui_lib.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Base class for components that are drawn by a screen rather than added to it as widgets
 */
@Environment(EnvType.CLIENT)
public abstract class BaseComponent {
    /**
     * Position and size in screen pixels.
     */
    protected int x, y, width, height;
    /**
     * Starts as BLANK so render can draw without a null check; passing null to surface makes the
     * next render throw NullPointerException.
     */
    private Surface surface = Surface.BLANK;

    protected BaseComponent(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns this, so a surface can be set in the same expression that creates the component.
     */
    public BaseComponent surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    /**
     * Draws the surface first, then the content on top of it.
     */
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        surface.draw(context, x, y, width, height);
        renderContent(context, mouseX, mouseY, delta);
    }

    protected abstract void renderContent(class_332 context, int mouseX, int mouseY, float delta);
}
