/*
 * Drives real widgets through a TestGame: each test builds widgets, show() opens them on a fresh
 * Host screen, then sends clicks, typed strings, keys and ticks through the game, and asserts on
 * widget state, recorded output or rendered pixels. Host passes keys and characters only to
 * StyledTextField widgets, so text field tests must focus the field by a click first. Cooldown and
 * meter tests compare pixels at fixed coordinates worked out from the bounds the widgets are built
 * with.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import org.dalmerio.super_gui_lib.TestGame;
import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Jobs 24 and 25 and the widgets' own rules: StyledTextField editing and validation through the
 * screen's key and character routing, StyledButton cooldown, VolumeMeter gradient.
 */
class WidgetsTest {
    /**
     * Key codes handed to game.key, which Host forwards as the first argument of the field's
     * keyPressed.
     */
    private static final int LEFT = 263, RIGHT = 262, HOME = 268, END = 269;
    private static final int ENTER = 257, BACKSPACE = 259, DELETE = 261;

    /**
     * A screen as a library caller writes it: adds the widgets and hands keys and characters to
     * its text fields.
     */
    static final class Host extends BaseGuiScreen {
        /**
         * List.of throws on a null element, so a Host cannot be built with a null widget.
         */
        private final List<CustomWidget> widgets;

        Host(CustomWidget... widgets) {
            super(class_2561.method_43470("Host"));
            this.widgets = List.of(widgets);
        }

        @Override
        protected void method_25426() {
            // Widgets are added in the order given to the constructor.
            widgets.forEach(this::addCustomWidget);
        }

        @Override
        protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
        }

        @Override
        public boolean handleKeyPressed(class_11908 input) {
            // anyMatch stops at the first field whose keyPressed returns true, so a later field
            // never sees a key an earlier one consumed; false means no text field took it.
            return widgets.stream().anyMatch(w -> w instanceof StyledTextField field
                && field.keyPressed(input.comp_4795(), input.comp_4796(), input.comp_4797()));
        }

        @Override
        public boolean handleCharTyped(class_11905 input) {
            // The character code is narrowed to a char before the field sees it, and the modifiers
            // are passed along unchanged.
            return widgets.stream().anyMatch(w -> w instanceof StyledTextField field
                && field.charTyped((char) input.comp_4793(), input.modifiers()));
        }
    }

    /** A game showing the widgets on a Host screen. */
    private static TestGame show(BaseGuiScreen.CustomWidget... widgets) {
        TestGame game = new TestGame();
        game.open(new Host(widgets));
        return game;
    }

    /** Clicks near the right end of the field, which focuses it. */
    private static void focus(TestGame game, StyledTextField field) {
        // The y offset of 5 stays inside the 20 px height that every field in these tests is built
        // with.
        game.click(field.method_46426() + field.method_25368() - 2, field.method_46427() + 5);
    }

    // ---- StyledTextField (job 24)

    @Test
    void typingAndEditingKeysWorkAtTheCursorOnceFocused() {
        StyledTextField field = new StyledTextField(10, 10, 200, 20);
        TestGame game = show(field);
        // Typing before any click must leave the text untouched.
        game.type("z");
        assertEquals("", field.getText(), "an unfocused field takes no typing");

        focus(game, field);
        game.type("ac");
        // After "ac" the cursor is at 2; LEFT moves it to 1, so "b" goes between the letters.
        game.key(LEFT);
        game.type("b");
        assertEquals("abc", field.getText());
        game.key(HOME);
        game.type("_");
        game.key(END);
        game.type("!");
        assertEquals("_abc!", field.getText());
        // BACKSPACE at the end drops "!", then HOME and DELETE drop "_", leaving "abc" with the
        // cursor at 0.
        game.key(BACKSPACE);
        game.key(HOME);
        game.key(DELETE);
        assertEquals("abc", field.getText());
        // RIGHT puts the cursor after "a", DELETE removes "b" and "x" takes its place.
        game.key(RIGHT);
        game.key(DELETE);
        game.type("x");
        assertEquals("axc", field.getText());
        // x 21 is 11 px right of the field's left edge at 10; the test expects that to put the
        // cursor at index 1.
        game.click(10 + 4 + 6 + 1, 15);
        game.type("-");
        assertEquals("a-xc", field.getText(), "a click inside the text puts the cursor after the first character");
    }

    @Test
    void typingStopsAtTheMaxLengthEvenInTheMiddle() {
        StyledTextField field = new StyledTextField(10, 10, 200, 20).maxLength(4);
        TestGame game = show(field);
        focus(game, field);
        // Only "abcd" fits; "ef" is dropped.
        game.type("abcdef");
        assertEquals("abcd", field.getText());
        game.key(HOME);
        // At full length an insert at the front is refused too, not only one at the end.
        game.type("x");
        assertEquals("abcd", field.getText());
        game.key(END);
        // Removing "d" frees one place, so "x" then fits at index 0.
        game.key(BACKSPACE);
        game.key(HOME);
        game.type("x");
        assertEquals("xabc", field.getText());
    }

    @ParameterizedTest
    @CsvSource({"TEXT_ONLY, a1b2c, abc", "NUMBERS_ONLY, 1a2b3, 123"})
    void aValidationModeRefusesCharactersItForbids(StyledTextField.ValidationMode mode, String typed, String kept) {
        StyledTextField field = new StyledTextField(10, 10, 200, 20).validationMode(mode);
        TestGame game = show(field);
        focus(game, field);
        game.type(typed);
        assertEquals(kept, field.getText());
        // Refused characters are dropped without putting the field into its error state.
        assertFalse(field.hasError());
    }

    @Test
    void aCustomValidatorJudgesTheTextAsItWouldBeAfterInsertionAtTheCursor() {
        // The validator refuses any text containing "ab".
        StyledTextField field = new StyledTextField(10, 10, 200, 20).customValidator(s -> !s.contains("ab"));
        TestGame game = show(field);
        focus(game, field);
        game.type("b");
        game.key(HOME);
        // Inserting at 0 would give "ab", so it is refused even though appending would give "ba".
        game.type("a");
        assertEquals("b", field.getText(), "\"ab\" is refused although \"ba\" would pass");
        game.type("c");
        game.key(END);
        // "c" at 0 gives "cb" and "a" at the end gives "cba", which holds no "ab".
        game.type("a");
        assertEquals("cba", field.getText());
    }

    @Test
    void enterSubmitsOnlyWhileTheTextIsValid() {
        List<String> submitted = new ArrayList<>();
        StyledTextField field = new StyledTextField(10, 10, 200, 20)
            .validationMode(StyledTextField.ValidationMode.NUMBERS_ONLY).onSubmit(submitted::add);
        TestGame game = show(field);
        focus(game, field);
        game.type("42");
        game.key(ENTER);
        assertEquals(List.of("42"), submitted);

        // Setting the text directly skips the character filter, so "4x7" gets in and is then
        // judged invalid.
        field.text("4x7");
        assertTrue(field.hasError());
        game.key(ENTER);
        assertEquals(List.of("42"), submitted, "invalid text is not submitted");

        // The cursor is at 3 after text(); LEFT moves it to 2 and BACKSPACE removes "x", leaving
        // "47".
        game.key(LEFT);
        game.key(BACKSPACE);
        assertFalse(field.hasError(), "an edit validates the text again");
        game.key(ENTER);
        assertEquals(List.of("42", "47"), submitted);
    }

    // ---- StyledButton cooldown (job 25)

    @Test
    void theFirstClickCountsAndTheNextWaitsForTheCooldown() {
        // A one-element array lets the lambda change a counter it must capture as effectively
        // final.
        int[] presses = {0};
        StyledButton button = new StyledButton(10, 10, 100, 20, class_2561.method_43470("Go"))
            .cooldown(20).onPress(() -> presses[0]++);
        TestGame game = show(button);
        // (50, 20) lies inside the button at x 10..109, y 10..29.
        game.click(50, 20);
        assertEquals(1, presses[0], "the first click at world time 0 counts");
        // This click at tick 0 and the one at tick 19 are both inside the cooldown; only after
        // tick 20 does a press count again.
        game.click(50, 20);
        game.tick(19);
        game.click(50, 20);
        assertEquals(1, presses[0], "clicks within 20 ticks are ignored");
        // Only lines starting with "[SOUND]" are counted, so exactly one sound means only the
        // accepted press played one.
        assertEquals(1, game.output("[SOUND]").size(),
            "ignored clicks play no sound");
        game.tick(1);
        game.click(50, 20);
        assertEquals(2, presses[0]);
    }

    @Test
    void theCooldownOverlayCoversTheTopAndShrinksAsTicksPass() {
        StyledButton button = new StyledButton(10, 10, 100, 20, class_2561.method_43470("Go")).cooldown(20);
        TestGame game = show(button);
        // The idle render is the baseline that overlayRows compares against.
        BufferedImage idle = game.render();
        game.click(50, 20);
        game.tick(5);
        // Rows covered are 20 * (20 - elapsed) / 20: 5 ticks leave 15 rows, 15 ticks leave 5, 20
        // ticks leave 0.
        assertEquals(15, overlayRows(game.render(), idle), "5 of 20 ticks: three quarters of 20 rows");
        game.tick(10);
        assertEquals(5, overlayRows(game.render(), idle), "15 of 20 ticks: one quarter");
        game.tick(5);
        assertEquals(0, overlayRows(game.render(), idle));
    }

    /** Rows of the button, from its top, that are drawn differently from the idle button. */
    private static int overlayRows(BufferedImage image, BufferedImage idle) {
        int rows = 0;
        // Scans column x 20 downward from the button's top at y 10 and stops at the first row
        // matching the idle image or after the 20 rows of the button, so only an unbroken run from
        // the top is counted.
        while (rows < 20 && image.getRGB(20, 10 + rows) != idle.getRGB(20, 10 + rows)) {
            rows++;
        }
        return rows;
    }

    // ---- VolumeMeter

    private static final int GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00, RED = 0xFFFF0000;

    /** A vertical meter whose bar is rows 50..149, x 100..119. */
    private static VolumeMeter meter() {
        // Label and value are switched off so the bar uses the meter's whole 100 px height.
        return new VolumeMeter(100, 50, 20, 100, class_2561.method_43470("M")).showLabel(false).showValue(false);
    }

    /** The pixel of bar row i counted from the bottom. */
    private static int row(BufferedImage image, int i) {
        // x 110 is the middle of the bar's 20 px width; i = 0 reads y 149, the bottom row, and i =
        // 99 reads y 50, the top.
        return image.getRGB(110, 149 - i);
    }

    @Test
    void aVerticalMeterColoursEachRowByItsHeightInTheBar() {
        // At 1.0 all 100 rows are filled, so each row shows the colour of its own height.
        VolumeMeter meter = meter().value(1.0);
        TestGame game = show(meter);
        BufferedImage full = game.render();
        assertEquals(GREEN, row(full, 0));
        int lowMid = row(full, 16);
        // The low 16 bits equal to 0xFF00 mean full green and no blue, while a red byte strictly
        // between 0 and 255 shows a blend.
        assertTrue((lowMid & 0xFFFF) == 0xFF00 && ((lowMid >> 16) & 0xFF) > 0 && ((lowMid >> 16) & 0xFF) < 255,
            "green turning yellow in the lower third: " + Integer.toHexString(lowMid));
        assertEquals(YELLOW, row(full, 33));
        int highMid = row(full, 60);
        // Masking 0xFF00FF keeps red and blue: full red, no blue, and a partial green byte shows
        // the blend toward red.
        assertTrue((highMid & 0xFF00FF) == 0xFF0000 && ((highMid >> 8) & 0xFF) > 0 && ((highMid >> 8) & 0xFF) < 255,
            "yellow turning red in the middle third: " + Integer.toHexString(highMid));
        assertEquals(RED, row(full, 66));
        assertEquals(RED, row(full, 99));

        // At 0.61 rows 0 to 60 are filled; row 60 must match the full bar, so colour follows the
        // row's height, not the level.
        meter.value(0.61);
        BufferedImage part = game.render();
        assertEquals(highMid, row(part, 60), "the top of a part-filled bar has the colour of its height");
        assertEquals(0xFF202020, row(part, 61), "above the level is the background");
    }

    @Test
    void aLevelAboveFullFillsNoMoreThanTheBar() {
        // A level of 1.7 is drawn as if full: the top bar row is red, the border row at y 49 keeps
        // its 0xFF404040 and y 40 above the meter has a red byte under 0x80.
        TestGame game = show(meter().value(1.7));
        BufferedImage image = game.render();
        assertEquals(RED, row(image, 99));
        assertEquals(0xFF404040, image.getRGB(110, 49), "the border above the bar stays");
        assertTrue((image.getRGB(110, 40) & 0xFF0000) < 0x800000, "nothing red above the meter");
    }
}
