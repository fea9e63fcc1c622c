/*
 * Opens GuiBuilder screens and the testgui screens in an 854x480 TestGame. Layout is checked
 * through widget positions, and drawing is checked through exact pixels of the rendered image.
 * Expected positions come from a panel centred in the window: a w by h panel starts at ((854 - w)
 * / 2, (480 - h) / 2), and its content area runs from 30 px below the panel top to the panel
 * bottom. Translucent layers are predicted with over, so the expected colours are blended by the
 * same Java2D painting.
 */
package org.dalmerio.super_gui_lib.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.class_339;
import org.dalmerio.super_gui_lib.TestGame;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.SimpleTextField;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 4 (GuiBuilder layout, panel, scrolling, dimming), job 5 (surfaces on the Button Styles
 * screen) and job 6 (Test GUI), in a window of 854x480.
 */
class GuiBuilderTest {
    /**
     * Exact opaque colours of the scrollbar handle and of its track, sampled in column 567.
     */
    private static final int HANDLE = 0xFFCCCCCC;
    private static final int TRACK = 0xFF888888;

    /**
     * The colour of dst after src is painted over it, as Java2D paints it.
     */
    private static int over(int dst, int src) {
        // A 1x1 ARGB image holds dst, fillRect blends src over it with the default source-over
        // rule, and the pixel read back is the composite. For example, over(0, 0xC0101010) is
        // 0xC0101010, because a fully transparent dst keeps only src.
        BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        pixel.setRGB(0, 0, dst);
        var g = pixel.createGraphics();
        g.setColor(new Color(src, true));
        g.fillRect(0, 0, 1, 1);
        g.dispose();
        return pixel.getRGB(0, 0);
    }

    /**
     * Ten 20 px buttons 5 px apart (content 245 px) in a panel at (277, 175) whose content area
     * (y 205 to 305) is 100 px tall: the first button starts at 205 and the scroll range is 145.
     */
    private static TestGame scrollingPanel() {
        TestGame game = new TestGame();
        GuiBuilder builder = GuiBuilder.create("Scroll").panelSize(300, 130);
        for (int i = 0; i < 10; i++) {
            builder.button("B" + i).add();
        }
        game.open(builder.build());
        return game;
    }

    private static int firstY(TestGame game) {
        // The first button's y falls as the content scrolls, so 205 minus firstY is the current
        // scroll offset.
        return game.button("B0").method_46427();
    }

    @Test
    void titleIsDrawnCentredTwentyPixelsAboveThePanel() {
        TestGame game = new TestGame();
        game.open(GuiBuilder.create("Title").panelSize(300, 200).build());
        BufferedImage image = game.render();
        // The bounds start inverted so that any yellow pixel narrows them. If no pixel matches,
        // minY stays 480 and the row assertion fails.
        int minX = 854, maxX = -1, minY = 480, maxY = -1;
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 854; x++) {
                if (image.getRGB(x, y) == 0xFFFFFF00) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // panel top 140, so the 9 px line of text sits at 120..128, 30 px wide around x 427
        assertTrue(minY >= 120 && maxY <= 129, "title rows " + minY + ".." + maxY);
        // maxX - minX > 20 requires a real run of text, not one stray pixel; 427 is half of 854.
        assertTrue(minX >= 412 && maxX < 442 && maxX - minX > 20, "title columns " + minX + ".." + maxX);
    }

    @Test
    void testGuiStretchesItsTextureOverThePanel() {
        TestGame game = new TestGame();
        game.chat("/testgui");
        BufferedImage image = game.render();
        // panel 300x250 at (277, 115)
        for (int[] corner : new int[][] {{277, 115}, {576, 115}, {277, 364}, {576, 364}}) {
            // The corners are inclusive: 277 + 300 - 1 = 576 and 115 + 250 - 1 = 364. The four
            // points one pixel further out show the texture stops at the panel edge.
            assertEquals(0xFF404040, image.getRGB(corner[0], corner[1]), "inside at " + corner[0] + "," + corner[1]);
        }
        for (int[] outside : new int[][] {{276, 200}, {577, 200}, {427, 114}, {427, 365}}) {
            assertNotEquals(0xFF404040, image.getRGB(outside[0], outside[1]), "outside at " + outside[0] + "," + outside[1]);
        }
    }

    @Test
    void componentsAreStackedInAddOrderWithSpacingAndOffsets() {
        TestGame game = new TestGame();
        game.open(GuiBuilder.create("Stack").panelSize(300, 300).componentSpacing(8)
            .label("L").size(100, 10).add()
            .button("B").size(200, 30).offset(-20, 4).add()
            .slider("S").add()
            .textField().size(120, 16).add()
            .build());
        // panel top 90, first component at 90 + 30; each next one 8 px below the previous height,
        // the button's own offset not carried on
        List<class_339> children = game.screen().children();
        assertEquals(List.of(StyledLabel.class, StyledButton.class, StyledSlider.class, SimpleTextField.class),
            children.stream().map(Object::getClass).toList());
        // Traced: label x 277 + (300 - 100) / 2 = 377 at y 120. Button x 277 + 50 - 20 = 307 and y
        // 120 + 10 + 8 + 4 = 142. Slider y 120 + 10 + 8 + 30 + 8 = 176 with default width 140, so
        // x 357. Text field y 176 + 20 + 8 = 204, which makes the slider 20 px tall.
        int[][] expected = {{377, 120, 100}, {307, 142, 200}, {357, 176, 140}, {367, 204, 120}};
        for (int i = 0; i < expected.length; i++) {
            class_339 w = children.get(i);
            assertEquals(List.of(expected[i][0], expected[i][1], expected[i][2]),
                List.of(w.method_46426(), w.method_46427(), w.method_25368()), "component " + i);
        }
    }

    @Test
    void alignmentPlacesComponentsLeftCentreOrRightOfThePanel() {
        TestGame game = new TestGame();
        // The builder-wide RIGHT applies to Default only, because Left and Centre set their own
        // alignment and override it.
        game.open(GuiBuilder.create("Align").alignment(GuiBuilder.Alignment.RIGHT)
            .button("Left").size(100, 20).alignment(GuiBuilder.Alignment.LEFT).add()
            .button("Centre").size(101, 20).alignment(GuiBuilder.Alignment.CENTER).add()
            .button("Default").size(100, 20).add()
            .build());
        // panel 300 wide from x 277; LEFT and RIGHT keep 10 px from its edges
        assertEquals(287, game.button("Left").method_46426());
        // The odd width shows the rounding: 377 is 277 + 150 - 101 / 2 with integer halving, one
        // more than 277 + (300 - 101) / 2 = 376.
        assertEquals(377, game.button("Centre").method_46426());
        // 277 + 300 - 10 - 100 = 467.
        assertEquals(467, game.button("Default").method_46426());
    }

    @Test
    void adaptiveResizeShrinksThePanelToTheWindowAndScalesWidths() {
        int colour = 0xFF3366AA;
        TestGame game = new TestGame();
        game.open(GuiBuilder.create("Big").panelSize(800, 450).panelSurface(Surface.flat(colour))
            .button("Wide").size(400, 20).alignment(GuiBuilder.Alignment.LEFT).add().build());
        // at most 854-60 by 480-100: 794x380 from (30, 50); widths scaled by 794/800
        BufferedImage image = game.render();
        // 30 + 794 - 1 = 823 and 50 + 380 - 1 = 429 are the panel's last pixels. The four points
        // one step beyond them must not carry its colour.
        assertEquals(colour, image.getRGB(30, 50));
        assertEquals(colour, image.getRGB(823, 429));
        assertNotEquals(colour, image.getRGB(29, 50));
        assertNotEquals(colour, image.getRGB(30, 49));
        assertNotEquals(colour, image.getRGB(824, 429));
        assertNotEquals(colour, image.getRGB(823, 430));
        StyledButton wide = game.button("Wide");
        // LEFT keeps 10 px from the edge, 30 + 10 = 40. The content starts at 50 + 30 = 80. The
        // width is 400 * 794 / 800 = 397.
        assertEquals(List.of(40, 80, 397), List.of(wide.method_46426(), wide.method_46427(), wide.method_25368()));

        // In a 400x300 window the limit is 340x200. The button is read again from the screen after
        // the resize, and its width becomes 400 * 340 / 800 = 170.
        game.client.resize(400, 300); // 340x200 from (30, 50)
        wide = game.button("Wide");
        assertEquals(List.of(40, 80, 170), List.of(wide.method_46426(), wide.method_46427(), wide.method_25368()));

        game.open(GuiBuilder.create("Big").panelSize(800, 450).panelSurface(Surface.flat(colour)).adaptiveResize(false)
            .button("Wide").size(400, 20).alignment(GuiBuilder.Alignment.LEFT).add().build());
        // kept at 800x450 from (-200, -75) in the 400x300 window
        wide = game.button("Wide");
        // (400 - 800) / 2 = -200 and (300 - 450) / 2 = -75, so the button sits at -190, -45 with
        // its width unscaled.
        assertEquals(List.of(-190, -45, 400), List.of(wide.method_46426(), wide.method_46427(), wide.method_25368()));
    }

    @Test
    void scrollContainerAppearsOnlyWhenContentIsTallerThanTheContentArea() {
        // 100 exactly fills the 100 px content area and 101 overflows it by one pixel.
        for (int height : new int[] {100, 101}) {
            TestGame game = new TestGame();
            // panel at (277, 175), content area y 205..305, scrollbar column x 565..570
            game.open(GuiBuilder.create("Fit").panelSize(300, 130).button("B0").size(200, height).add().build());
            boolean overflows = height > 100;
            assertEquals(overflows, game.render().getRGB(567, 210) == HANDLE, "scrollbar for height " + height);
            game.scroll(427, 250, -1);
            // For 101 the scroll range is only 1, so a 20 px notch is clamped to 1 and the button
            // moves to 204. For 100 there is nothing to scroll.
            assertEquals(overflows ? 204 : 205, firstY(game), "after a notch for height " + height);
        }
    }

    @Test
    void wheelScrollsTwentyPixelsANotchAndStopsAtBothEnds() {
        TestGame game = scrollingPanel();
        // A negative notch count scrolls the content down the list; each notch is 20 px.
        game.scroll(427, 250, -1);
        assertEquals(185, firstY(game));
        game.scroll(427, 250, -2);
        assertEquals(145, firstY(game));
        game.scroll(427, 250, 10);
        // Ten notches back would be 200 px, which is clamped at scroll 0, so the first button
        // returns to 205.
        assertEquals(205, firstY(game));
        game.scroll(427, 250, -100);
        // 100 notches are clamped at the full range 145: 205 - 145 = 60.
        assertEquals(60, firstY(game));
        // B9 sits at 60 + 9 * 25 = 285 and ends 20 px lower.
        assertEquals(305, game.button("B9").method_46427() + 20, "last button ends at the content bottom");
        // y 150 is above the content area, and there the wheel changes nothing.
        game.scroll(427, 150, 1); // above the content area
        assertEquals(60, firstY(game));
    }

    @Test
    void draggingTheScrollbarMovesTheContent() {
        TestGame game = scrollingPanel();
        BufferedImage image = game.render();
        // At scroll 0 the 40 px handle covers 205 to 244, so 206 is handle and 300 is track.
        assertEquals(HANDLE, image.getRGB(567, 206));
        assertEquals(TRACK, image.getRGB(567, 300));
        // handle 40 of the 100 px track: 12 px of the 60 free px scroll 29 of 145
        game.press(567, 210);
        game.drag(567, 222);
        assertEquals(176, firstY(game));
        // A drag far below the track is clamped to the full range of 145.
        game.drag(567, 1000);
        game.release(567, 1000);
        assertEquals(60, firstY(game));
        // After release, moving the mouse must not change the scroll.
        game.drag(567, 210);
        assertEquals(60, firstY(game), "released, the handle no longer follows");
        image = game.render();
        // At full scroll the handle covers the last 40 px, 265 to 304, so the two samples swap
        // colours.
        assertEquals(TRACK, image.getRGB(567, 206));
        assertEquals(HANDLE, image.getRGB(567, 300));
    }

    @ParameterizedTest
    @CsvSource({"default, C0101010", "custom, 8000FF00", "rgbAlpha, 4000FF00", "none, 00000000"})
    void dimmingColourFillsTheScreenOutsideThePanel(String mode, String argb) {
        GuiBuilder builder = GuiBuilder.create("Dim");
        switch (mode) {
            case "custom" -> builder.backgroundColor(0x8000FF00);
            // The two-argument form puts 0x40 in the top byte in place of FF, giving the expected
            // 4000FF00.
            case "rgbAlpha" -> builder.backgroundColor(0xFF00FF00, 0x40);
            case "none" -> builder.noBackground();
            default -> { }
        }
        TestGame game = new TestGame();
        game.open(builder.button("B").add().build());
        BufferedImage image = game.render();
        int expected = Integer.parseUnsignedInt(argb, 16);
        // Both points are expected outside the panel. With noBackground they keep the image's
        // untouched 00000000.
        assertEquals(expected, image.getRGB(5, 5));
        assertEquals(expected, image.getRGB(427, 470));
    }

    @ParameterizedTest
    @CsvSource({
        // button, border colour, inside colour (00000000: nothing drawn over the panel)
        "Default Style, FF505050, FF202020",
        "Vanilla Translucent, 80000000, 80000000",
        "Blank Style, 00000000, 00000000",
        "Flat Blue, FF0066CC, FF0066CC",
        "Red Outline, FFFF0000, 00000000",
        "Combined Style, FF00FF00, FF006600",
    })
    void buttonStylesDrawEachSurface(String name, String border, String inside) {
        TestGame game = new TestGame();
        game.chat("/testgui buttonstyles");
        StyledButton button = game.button(name);
        // the 300x280 panel shows content from y 130 to 380; scroll the button into view
        for (int i = 0; i < 20 && button.method_46427() + button.method_25364() > 380; i++) {
            game.scroll(427, 240, -1);
        }
        // y is 10 px into the button. Column x carries the border, x + 5 is inside it, and x - 5
        // is the bare panel.
        int x = button.method_46426(), y = button.method_46427() + 10;
        BufferedImage image = game.render();
        // beside the button: the default dimming, then the default translucent panel surface
        int panel = over(over(0, 0xC0101010), 0x80000000);
        assertEquals(panel, image.getRGB(x - 5, y), "panel");
        assertEquals(over(panel, Integer.parseUnsignedInt(border, 16)), image.getRGB(x, y), "border");
        // A 00000000 entry leaves the panel colour unchanged, because over with a transparent src
        // returns dst.
        assertEquals(over(panel, Integer.parseUnsignedInt(inside, 16)), image.getRGB(x + 5, y), "inside");
    }

    @Test
    void testGuiHasItsButtonsAndSlidersAndCloseCloses() {
        TestGame game = new TestGame();
        game.chat("/testgui");
        // Widgets are listed in the screen's children order, which is the order they were added.
        assertEquals(List.of("Button 1", "Toggle Texture Mode", "Close"),
            game.widgets(StyledButton.class).stream().map(b -> b.getText().getString()).toList());
        List<StyledSlider> sliders = game.widgets(StyledSlider.class);
        assertEquals(List.of("Volume", "Brightness"), sliders.stream().map(s -> s.getLabel().getString()).toList());
        assertEquals(List.of(0.7, 0.5), sliders.stream().map(StyledSlider::getValue).toList());
        // Close lies below the content area (ending at y 365) until the panel is scrolled
        game.scroll(427, 240, -5);
        StyledButton close = game.button("Close");
        assertTrue(close.method_46427() + close.method_25364() <= 365, "Close scrolled into view");
        game.press(close.method_46426() + 100, close.method_46427() + 10); // the press runs it
        // No release was sent, so the screen closing shows that the button acts on the press.
        assertNull(game.screen());
    }
}
