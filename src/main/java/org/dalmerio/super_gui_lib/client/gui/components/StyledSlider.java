/*
 * Draws a bar that holds a fraction from 0 to 1 and lets the pointer set it, with a label, a
 * percentage readout and a square handle, all placed by position enums and fluent setters.
 * Rendering and input both start from the widget origin and size and then shift past the label in
 * the same way, so the geometry in renderHorizontal and renderVertical must stay in step with
 * updateValueHorizontal and updateValueVertical. Press and drag events recompute value from the
 * absolute pointer coordinate, clamp it and pass it to the onChange consumer. Orientation picks
 * which render and update pair runs.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6382;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;

/**
 * Styled slider component.
 * 
 * Example:
 * <pre>{@code
 * StyledSlider slider = new StyledSlider(20, 50, 200, 20, Text.literal("Volume"))
 *     .onChange(val -> System.out.println(val))
 *     .labelPosition(LabelPosition.TOP)
 *     .valuePosition(ValuePosition.RIGHT)
 *     .trackColor(0xFF404040)
 *     .fillColor(0xFF00AA00);
 * }</pre>
 */
@Environment(EnvType.CLIENT)
public class StyledSlider extends BaseGuiScreen.CustomWidget {
    /**
     * Horizontal layout honours all three constants; vertical layout treats TOP and LEFT alike,
     * drawing the label centred above the track, and NONE skips the label in both.
     */
    @Environment(EnvType.CLIENT)
    public enum LabelPosition {
        TOP, LEFT, NONE
    }
    
    /**
     * Only horizontal layout tells RIGHT, TOP and BOTTOM apart; vertical layout draws the readout
     * beside the handle for any constant except NONE.
     */
    @Environment(EnvType.CLIENT)
    public enum ValuePosition {
        RIGHT, TOP, BOTTOM, NONE
    }
    
    @Environment(EnvType.CLIENT)
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
    
    /**
     * Kept apart from the text handed to the superclass; setLabel changes only this copy, which is
     * what both render paths draw and measure.
     */
    private class_2561 label;
    /**
     * Fraction in [0, 1]; value() and both update methods clamp it, and the readout shows it times
     * 100, so 0.5 appears as 50%.
     */
    private double value = 0.5;
    /**
     * Called with the new value after every pointer update, even when the value did not change;
     * null means no callback, and value() never calls it.
     */
    private Consumer<Double> onChange;
    
    private LabelPosition labelPosition = LabelPosition.TOP;
    private ValuePosition valuePosition = ValuePosition.RIGHT;
    private Orientation orientation = Orientation.HORIZONTAL;
    
    private int trackColor = 0xFF404040;
    private int fillColor = 0xFF00AA00;
    private int handleColor = 0xFFFFFFFF;
    private int handleInnerColor = 0xFF808080;
    
    private int labelColor = 0xFFFFFFFF;
    private int valueColor = 0xFFFFFFFF;
    
    /**
     * Thickness of the track in pixels, across the slide direction; renderVertical has a local of
     * the same name for the track length, so there this field is read as this.sliderHeight.
     */
    private int sliderHeight = 4;
    /**
     * Side of the square handle; the track is centred within this span, so handleSize 8 and
     * sliderHeight 4 put the track 2 pixels in from the handle's edge.
     */
    private int handleSize = 8;
    
    public StyledSlider(int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
        this.label = label;
    }
    
    /**
     * Sets the change callback
     */
    public StyledSlider onChange(Consumer<Double> onChange) {
        this.onChange = onChange;
        return this;
    }
    
    /**
     * Sets the slider value (0.0 - 1.0)
     */
    public StyledSlider value(double value) {
        // Out-of-range input is clamped, so value(1.7) stores 1.0 and value(-3) stores 0.0.
        this.value = Math.max(0, Math.min(1, value));
        return this;
    }
    
    /**
     * Gets the current slider value (0.0 - 1.0)
     */
    public double getValue() {
        return this.value;
    }
    
    /**
     * Sets the label position
     */
    public StyledSlider labelPosition(LabelPosition position) {
        this.labelPosition = position;
        return this;
    }
    
    /**
     * Sets the value position
     */
    public StyledSlider valuePosition(ValuePosition position) {
        this.valuePosition = position;
        return this;
    }
    
    /**
     * Sets the track color (background of the slider bar)
     */
    public StyledSlider trackColor(int color) {
        this.trackColor = color;
        return this;
    }
    
    /**
     * Sets the fill color (filled portion of the track)
     */
    public StyledSlider fillColor(int color) {
        this.fillColor = color;
        return this;
    }
    
    /**
     * Sets the handle colors (outer and inner)
     */
    public StyledSlider handleColor(int outer, int inner) {
        this.handleColor = outer;
        this.handleInnerColor = inner;
        return this;
    }
    
    /**
     * Sets the label color
     */
    public StyledSlider labelColor(int color) {
        this.labelColor = color;
        return this;
    }
    
    /**
     * Sets the value text color
     */
    public StyledSlider valueColor(int color) {
        this.valueColor = color;
        return this;
    }
    
    /**
     * Sets the slider track height (thickness)
     */
    public StyledSlider sliderHeight(int height) {
        this.sliderHeight = height;
        return this;
    }
    
    /**
     * Sets the handle size (width and height)
     */
    public StyledSlider handleSize(int size) {
        this.handleSize = size;
        return this;
    }
    
    /**
     * Sets the slider orientation
     */
    public StyledSlider orientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
    
    /**
     * Updates the label text (Text)
     */
    public StyledSlider setLabel(class_2561 newLabel) {
        this.label = newLabel;
        return this;
    }
    
    /**
     * Updates the label text (String)
     */
    public StyledSlider setLabel(String newLabel) {
        this.label = class_2561.method_43470(newLabel);
        return this;
    }
    
    /**
     * Gets the current label
     */
    public class_2561 getLabel() {
        return this.label;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // With no client instance nothing is drawn, since the text renderer comes from it.
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        if (orientation == Orientation.VERTICAL) {
            renderVertical(context, client.field_1772);
        } else {
            renderHorizontal(context, client.field_1772);
        }
    }
    
    private void renderHorizontal(class_332 context, class_327 textRenderer) {
        int sliderX = method_46426();
        int sliderY = method_46427();
        // Local copies that the label step shifts; the track, fill, handle and readout all use the
        // shifted values.
        int sliderWidth = method_25368();
        
        // Draw label
        if (labelPosition == LabelPosition.TOP) {
            context.method_51439(textRenderer, this.label, sliderX, sliderY, labelColor, false);
            // TOP moves the track down by one line height plus a 4-pixel gap.
            sliderY += textRenderer.field_2000 + 4;
        } else if (labelPosition == LabelPosition.LEFT) {
            int labelWidth = textRenderer.method_27525(this.label);
            context.method_51439(textRenderer, this.label, sliderX, sliderY, labelColor, false);
            // LEFT narrows the track by the label width plus an 8-pixel gap: for a 200-wide widget
            // and a 40-pixel label the track starts 48 pixels in and is 152 wide.
            // updateValueHorizontal repeats this arithmetic for hit-testing.
            sliderX += labelWidth + 8;
            sliderWidth -= labelWidth + 8;
        }
        
        // Draw slider track
        int trackY = sliderY + (handleSize - sliderHeight) / 2;
        // trackY offsets the track by (handleSize - sliderHeight) / 2 so it sits centred within
        // the handle's height.
        context.method_25294(
            sliderX,
            trackY,
            sliderX + sliderWidth,
            trackY + sliderHeight,
            trackColor
        );
        
        // Draw fill
        int filledWidth = (int) (sliderWidth * value);
        // The fill width truncates sliderWidth * value, so at 0.5 on a 152-pixel track it covers
        // 76 pixels from the left end.
        context.method_25294(
            sliderX,
            trackY,
            sliderX + filledWidth,
            trackY + sliderHeight,
            fillColor
        );
        
        // Draw handle
        int handleX = sliderX + filledWidth - handleSize / 2;
        // handleX centres the handle on the end of the fill, so at value 0 or 1 half the handle
        // hangs past the track ends; the inner rectangle below is 1 pixel inside the outer one on
        // each side, leaving a 1-pixel rim in handleColor.
        int handleY = sliderY;
        
        // Handle outer border
        context.method_25294(
            handleX,
            handleY,
            handleX + handleSize,
            handleY + handleSize,
            handleColor
        );
        
        // Handle inner fill
        context.method_25294(
            handleX + 1,
            handleY + 1,
            handleX + handleSize - 1,
            handleY + handleSize - 1,
            handleInnerColor
        );
        
        // Draw value
        String valueText = String.format("%.0f%%", value * 100);
        // The format rounds to whole percent, so 0.666 shows as 67%; the measured width is used
        // only to right-align the TOP and BOTTOM readouts with the track end.
        int valueTextWidth = textRenderer.method_1727(valueText);
        
        if (valuePosition == ValuePosition.RIGHT) {
            // RIGHT places the text 10 pixels past the track end, level with the handle's top.
            int valueX = sliderX + sliderWidth + 10;
            context.method_51433(textRenderer, valueText, valueX, sliderY, valueColor, false);
        } else if (valuePosition == ValuePosition.TOP) {
            int valueX = sliderX + sliderWidth - valueTextWidth;
            // TOP sits one line height plus 2 pixels above the track row, which has already moved
            // down if the label is on top.
            int valueY = sliderY - textRenderer.field_2000 - 2;
            context.method_51433(textRenderer, valueText, valueX, valueY, valueColor, false);
        } else if (valuePosition == ValuePosition.BOTTOM) {
            int valueX = sliderX + sliderWidth - valueTextWidth;
            // BOTTOM sits 2 pixels below the handle.
            int valueY = sliderY + handleSize + 2;
            context.method_51433(textRenderer, valueText, valueX, valueY, valueColor, false);
        }
    }
    
    private void renderVertical(class_332 context, class_327 textRenderer) {
        int sliderX = method_46426();
        int sliderY = method_46427();
        // This local is the track length taken from the widget height, not the thickness field.
        int sliderHeight = method_25364();
        
        // Draw label at top
        if (labelPosition != LabelPosition.NONE) {
            // Any position but NONE centres the label over the handle's width and shortens the
            // track by one line height plus 4; updateValueVertical applies the same offset.
            int labelWidth = textRenderer.method_27525(this.label);
            int labelX = sliderX + (handleSize - labelWidth) / 2;
            context.method_51439(textRenderer, this.label, labelX, sliderY, labelColor, false);
            sliderY += textRenderer.field_2000 + 4;
            sliderHeight -= textRenderer.field_2000 + 4;
        }
        
        // Draw slider track (vertical)
        int trackX = sliderX + (handleSize - this.sliderHeight) / 2;
        context.method_25294(
            trackX,
            sliderY,
            trackX + this.sliderHeight,
            sliderY + sliderHeight,
            trackColor
        );
        
        // Draw fill (from bottom)
        int filledHeight = (int) (sliderHeight * value);
        // The fill grows upward from the bottom: with a 100-pixel track and value 0.3,
        // filledHeight is 30 and the fill starts 70 pixels below the track top.
        int fillStartY = sliderY + sliderHeight - filledHeight;
        context.method_25294(
            trackX,
            fillStartY,
            trackX + this.sliderHeight,
            sliderY + sliderHeight,
            fillColor
        );
        
        // Draw handle
        int handleX = sliderX;
        // The handle is centred on the top edge of the fill, and its left edge is the widget's x,
        // so the track lies centred inside the handle's width.
        int handleY = fillStartY - handleSize / 2;
        
        // Handle outer border
        context.method_25294(
            handleX,
            handleY,
            handleX + handleSize,
            handleY + handleSize,
            handleColor
        );
        
        // Handle inner fill
        context.method_25294(
            handleX + 1,
            handleY + 1,
            handleX + handleSize - 1,
            handleY + handleSize - 1,
            handleInnerColor
        );
        
        // Draw value
        if (valuePosition != ValuePosition.NONE) {
            String valueText = String.format("%.0f%%", value * 100);
            // The readout sits 4 pixels right of the handle column and ignores which non-NONE
            // position was chosen.
            int valueX = sliderX + handleSize + 4;
            // Vertically centres the value text on the track, by half the line height.
            int valueY = sliderY + sliderHeight / 2 - textRenderer.field_2000 / 2;
            context.method_51433(textRenderer, valueText, valueX, valueY, valueColor, false);
        }
    }
    
    @Override
    public void onClick(class_11909 click) {
        // Vertical sliders read the pointer's comp_4799 coordinate and horizontal ones its
        // comp_4798.
        if (orientation == Orientation.VERTICAL) {
            updateValueVertical(click.comp_4799());
        } else {
            updateValueHorizontal(click.comp_4798());
        }
    }
    
    @Override
    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
        // The deltas are ignored; each drag event recomputes value from the pointer's absolute
        // position, exactly as a press does.
        if (orientation == Orientation.VERTICAL) {
            updateValueVertical(click.comp_4799());
        } else {
            updateValueHorizontal(click.comp_4798());
        }
    }
    
    private void updateValueHorizontal(double mouseX) {
        int sliderX = method_46426();
        int sliderWidth = method_25368();
        
        // Adjust for label if needed
        if (labelPosition == LabelPosition.LEFT) {
            // Mirrors the LEFT label offset from renderHorizontal so a press lands where the track
            // is drawn; with no client the offset is skipped.
            class_310 client = class_310.method_1551();
            if (client != null) {
                int labelWidth = client.field_1772.method_27525(this.label);
                sliderX += labelWidth + 8;
                sliderWidth -= labelWidth + 8;
            }
        }
        
        // Pointer offset over track width gives the fraction: on a track starting at 48 with width
        // 152, a pointer at 124 gives 76 / 152 = 0.5, and a pointer past either end gives 0 or 1.
        value = Math.max(0, Math.min(1, (mouseX - sliderX) / sliderWidth));
        
        if (onChange != null) {
            onChange.accept(value);
        }
    }
    
    private void updateValueVertical(double mouseY) {
        // Uses the same label offset as renderVertical whenever a label is shown, then inverts the
        // fraction: on a 100-pixel track a pointer 30 pixels below its top gives 1 - 0.3 = 0.7.
        int sliderY = method_46427();
        int sliderHeight = method_25364();
        
        // Adjust for label if needed
        if (labelPosition != LabelPosition.NONE) {
            class_310 client = class_310.method_1551();
            if (client != null) {
                sliderY += client.field_1772.field_2000 + 4;
                sliderHeight -= client.field_1772.field_2000 + 4;
            }
        }
        
        // Invert for vertical (top = 1.0, bottom = 0.0)
        value = Math.max(0, Math.min(1, 1.0 - (mouseY - sliderY) / sliderHeight));
        
        if (onChange != null) {
            onChange.accept(value);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // Hands the builder entirely to the inherited method_37021 and adds nothing about the
        // value.
        method_37021(builder);
    }
}
