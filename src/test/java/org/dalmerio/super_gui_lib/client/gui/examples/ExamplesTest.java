/*
 * Opens each example screen in a fresh TestGame and drives it the way a player would, through
 * clicks, buttons found by their text, keys, the wheel and ticks, then checks titles, labels,
 * widget values, chat lines and rendered pixels. Helpers read a label's current text, compare
 * colours channel by channel within a tolerance, and measure the box of one colour in a render.
 * Two tests depend on wall-clock time: the download test polls with short sleeps until a 20 second
 * deadline, and the meter test sleeps 60 ms between ticks because meters update at most once per
 * 50 ms. The volume helper copes with that screen opening on whichever page it last showed.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.class_339;
import net.minecraft.class_437;
import org.dalmerio.super_gui_lib.TestGame;
import org.dalmerio.super_gui_lib.client.gui.components.SimpleTextField;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.dalmerio.super_gui_lib.client.gui.components.VolumeMeter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Jobs 16 to 23 and 26: the example screens, driven through clicks, keys and the wheel.
 */
class ExamplesTest {
    private static final int BACKSPACE = 259;
    private static final int TAB = 258;

    private static String text(TestGame game, String labelStart) {
        // Finds the label by how its text starts, as the calls with "Status:" and "0" show, and
        // returns its current string.
        return game.label(labelStart).getText().getString();
    }


    private static boolean near(int expected, int actual) {
        // Compares all four bytes, alpha included, and allows each to differ by 2, so 0x800033FF
        // matches 0x7F0134FE but not 0x800036FF.
        return IntStream.of(0, 8, 16, 24).allMatch(s -> Math.abs((expected >>> s & 0xFF) - (actual >>> s & 0xFF)) <= 2);
    }

    @Test
    void progressBarDownloadRunsToCompleteThroughItsStatuses() throws InterruptedException {
        TestGame game = new TestGame();
        game.open(ProgressBarExample.create());
        assertEquals("Status: Ready", text(game, "Status:"));
        StyledButton start = game.button("Start Download");
        StyledSlider bar = game.widgets(StyledSlider.class).get(0);
        game.clickButton("Start Download");
        Set<String> statuses = new LinkedHashSet<>();
        // The deadline stops the loop if the download never completes; the assertion after it then
        // fails instead of hanging.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!start.getText().getString().equals("Download Complete!") && System.currentTimeMillis() < deadline) {
            game.tick(1);
            // LinkedHashSet keeps each status once in the order first seen, so the final list
            // checks order, not how long each status lasted.
            statuses.add(text(game, "Status:"));
            Thread.sleep(10);
        }
        assertEquals("Download Complete!", start.getText().getString());
        // "Ready" may or may not be seen once before the first status change, so it is dropped
        // before comparing.
        statuses.remove("Status: Ready");
        assertEquals(List.of("Status: Starting...", "Status: Downloading...", "Status: Almost done...",
            "Status: Complete!"), List.copyOf(statuses));
        assertEquals(1.0, bar.getValue());
        assertEquals("Progress: 100%", bar.getLabel().getString());
    }

    @ParameterizedTest
    @CsvSource({"Yes, Confirmed!", "No, Cancelled!"})
    void simpleDialogChatsTheAnswerAndCloses(String button, String message) {
        TestGame game = new TestGame();
        game.open(ConfirmationDialogExample.createSimple("Delete the world?"));
        assertEquals("Confirmation", game.title());
        game.label("Delete the world?");
        game.clickWidget(game.button(button));
        // A null screen means the dialog closed itself after the answer.
        assertNull(game.screen());
        assertEquals(List.of("[CHAT] " + message), game.output("[CHAT] "));
    }

    @Test
    void dialogRunsOnlyTheChosenCallbackWhileOpenThenCloses() {
        TestGame game = new TestGame();
        // One game is reused for both answers, so each pass opens a new dialog on it.
        for (String button : List.of("Yes", "No")) {
            List<String> calls = new ArrayList<>();
            game.open(ConfirmationDialogExample.create("Sure?",
                () -> calls.add("Yes " + game.title()), () -> calls.add("No " + game.title())));
            game.clickWidget(game.button(button));
            assertEquals(List.of(button + " Confirmation"), calls);
            assertNull(game.screen());
        }
    }

    @Test
    void scrollingBringsEachOfTheTwentyButtonsIntoThePanel() {
        TestGame game = new TestGame();
        game.open(ScrollExample.create());
        // Panel 350x300 centred in 854x480 below a 30 px header: content shows from y 120 to 390.
        assertTrue(game.button("Button 20").method_46427() > 480);
        for (int n = 1; n <= 20; n++) {
            StyledButton b = game.button("Button " + n);
            // One notch down at the panel's centre (427, 250) at a time until the button's bottom
            // is at or above 390; the cap of 40 notches turns a panel that will not scroll into a
            // failed assertion instead of an endless loop.
            for (int i = 0; i < 40 && b.method_46427() + b.method_25364() > 390; i++) {
                game.scroll(427, 250, -1);
            }
            assertTrue(b.method_46427() >= 120 && b.method_46427() + b.method_25364() <= 390, "Button " + n);
            game.clickButton("Button " + n);
        }
        // All twenty clicks must reach their handlers, in order.
        assertEquals(IntStream.rangeClosed(1, 20).mapToObj(n -> "[CHAT] Clicked button " + n).toList(), game.output("[CHAT] "));
        StyledButton last = game.button("Button 20");
        // A pixel 3 px inside the last button's corner must show the button's 0xFF0066CC.
        assertEquals(0xFF0066CC, game.render().getRGB(last.method_46426() + 3, last.method_46427() + 3));
    }

    @Test
    void backgroundPagesShowSixDimmingColoursWithinPreviousNextAndBackToMenu() {
        TestGame game = new TestGame();
        game.open(BackgroundStylesExample.create());
        // One expected dimming colour per page, compared with near() because drawing may blend it
        // slightly.
        int[] colours = {0xC0101010, 0x40000000, 0x800033FF, 0x80FF0000, 0x8000FF00, 0x80330066};
        for (int page = 1; page <= 6; page++) {
            assertEquals("Background Styles - Page " + page + "/6", game.title());
            int pixel = game.render().getRGB(5, 5);
            assertTrue(near(colours[page - 1], pixel), "page " + page + ": " + Integer.toHexString(pixel));
            // On page 6 this click must leave the screen on page 6, as the next assertion checks.
            game.clickButton("Next >");
        }
        assertEquals("Background Styles - Page 6/6", game.title());
        // Six clicks from page 6: five reach page 1 and the sixth must not go past it.
        for (int i = 0; i < 6; i++) {
            game.clickButton("< Previous");
        }
        assertEquals("Background Styles - Page 1/6", game.title());
        game.clickButton("Back to Menu");
        assertEquals("GUI Examples Menu", game.title());
    }

    @Test
    void verticalSliderTakesItsValueFromTheClickHeight() {
        TestGame game = new TestGame();
        game.open(VerticalSlidersExample.create());
        StyledSlider red = game.widgets(StyledSlider.class).get(0);
        int x = red.method_46426() + 6;
        // The top 13 px are the label line; the track starts below it.
        int trackTop = red.method_46427() + 13; // below the label line
        int trackHeight = red.method_25364() - 13;
        // The value is (trackHeight - offset) / trackHeight, so a click three quarters down the
        // track gives 0.25.
        game.click(x, trackTop + trackHeight * 0.75);
        assertEquals(0.25, red.getValue(), 1e-9);
        BufferedImage image = game.render();
        // Near the track's bottom the filled part is full red, while near its top the unfilled
        // part is a dark 0xFF330000.
        assertEquals(0xFFFF0000, image.getRGB(x, trackTop + trackHeight - 10));
        assertEquals(0xFF330000, image.getRGB(x, trackTop + 10));
        game.click(x, trackTop);
        assertEquals(1.0, red.getValue(), 1e-9);
        // The last row has offset trackHeight - 1, which gives the smallest value 1 / trackHeight
        // rather than 0.
        game.click(x, trackTop + trackHeight - 1);
        assertEquals(1.0 / trackHeight, red.getValue(), 1e-9);
    }

    /**
     * The volume screen on the given page, whichever page it remembers, with every meter full.
     */
    private static TestGame fullVolumePage(String orientation) {
        TestGame game = new TestGame();
        game.open(DynamicVolumeExample.create());
        // The screen has a vertical and a horizontal page; if the remembered page is the other
        // one, a single click switches it.
        if (!game.title().equals("Dynamic Volume - " + orientation)) {
            game.clickButton(orientation.equals("Vertical") ? "< Previous" : "Next >");
        }
        assertEquals("Dynamic Volume - " + orientation, game.title());
        fill(game);
        return game;
    }

    private static void fill(TestGame game) {
        // Each press adds 0.2 capped at 1.0, so five take any level from 0 to full.
        for (int i = 0; i < 5; i++) {
            game.clickButton("Boost All");
        }
    }

    private static double[] levels(TestGame game) {
        // Levels in the order the meters were added: slow, then faster fall speeds.
        return game.widgets(VolumeMeter.class).stream().mapToDouble(VolumeMeter::getValue).toArray();
    }

    @Test
    void metersFallEachTickAtThreeSpeedsAndReactToBoostAndRandom() throws InterruptedException {
        TestGame game = fullVolumePage("Vertical");
        // Each 60 ms sleep passes the 50 ms throttle, so all ten ticks apply a fall.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            game.tick(1);
        }
        game.tick(1); // within 50 ms of the last update: throttled
        double[] fallen = levels(game);
        // Ten falls of 0.002, 0.005 and 0.008 leave 0.98, 0.95 and 0.92.
        assertEquals(1 - 10 * 0.002, fallen[0], 1e-9);
        assertEquals(1 - 10 * 0.005, fallen[1], 1e-9);
        assertEquals(1 - 10 * 0.008, fallen[2], 1e-9);
        game.clickButton("Random");
        double[] random = levels(game);
        game.clickButton("Boost All");
        double[] boosted = levels(game);
        for (int i = 0; i < 3; i++) {
            assertNotEquals(fallen[i], random[i]);
            // Boost All adds 0.2 to each randomised level, never beyond 1.0.
            assertEquals(Math.min(1.0, random[i] + 0.2), boosted[i], 1e-9);
        }
    }

    /**
     * 0 for a green pixel, 1 for a red one.
     */
    private static int hue(int argb) {
        int r = argb >> 16 & 0xFF;
        int g = argb >> 8 & 0xFF;
        // Anything neither clearly green nor clearly red gives -1, which fails both assertions
        // that use it.
        return g > 200 && r < 60 ? 0 : r > 200 && g < 60 ? 1 : -1;
    }

    @Test
    void volumePagesDrawVerticalThenHorizontalMeters() {
        TestGame game = fullVolumePage("Vertical");
        VolumeMeter slow = game.widgets(VolumeMeter.class).get(0);
        int x = slow.method_46426() + slow.method_25368() / 2;
        BufferedImage image = game.render();
        // Full bar, green at the bottom to red at the top (13 px label above, 13 px value below).
        assertEquals(0, hue(image.getRGB(x, slow.method_46427() + slow.method_25364() - 15)));
        assertEquals(1, hue(image.getRGB(x, slow.method_46427() + 15)));

        game.clickButton("Next >");
        assertEquals("Dynamic Volume - Horizontal", game.title());
        // The horizontal page is the last, so it has no "Next >" button.
        assertTrue(game.widgets(StyledButton.class).stream().noneMatch(b -> b.getText().getString().equals("Next >")));
        fill(game);
        slow = game.widgets(VolumeMeter.class).get(0);
        int y = slow.method_46427() + slow.method_25364() / 2;
        image = game.render();
        // Full bar after the "Slow" label, green at the left to red at the right before "100%".
        assertEquals(0, hue(image.getRGB(slow.method_46426() + 34, y)));
        assertEquals(1, hue(image.getRGB(slow.method_46426() + slow.method_25368() - 34, y)));
        game.clickButton("< Previous");
        assertEquals("Dynamic Volume - Vertical", game.title());
    }

    /**
     * The x, width and height shared by Button 1 to 3 (each taken once).
     */
    private static List<Integer> buttonBoxes(TestGame game) {
        // distinct keeps the first of each value in order, so when all three buttons match the
        // list is exactly [x, width, height].
        return IntStream.rangeClosed(1, 3).mapToObj(n -> game.button("Button " + n))
            .flatMap(b -> Stream.of(b.method_46426(), b.method_25368(), b.method_25364())).distinct().toList();
    }

    @Test
    void scaleSliderResizesTheThreeButtonsFromHalfToDouble() {
        TestGame game = new TestGame();
        game.open(DynamicScaleExample.create());
        StyledSlider slider = game.widgets(StyledSlider.class).get(0);
        int y = slider.method_46427() + 20;
        // A click at the slider's left edge picks its minimum, 0.50x.
        game.click(slider.method_46426(), y);
        assertEquals("0.50x", text(game, "0"));
        // At 0.50x a button is 100 px wide, centred at (854 - 100) / 2 = 377, and 12 px high.
        assertEquals(List.of(377, 100, 12), buttonBoxes(game));
        game.press(slider.method_46426() + 10, y);
        // Dragging far past the slider's right end sets its maximum, 2.00x.
        game.drag(800, y);
        game.release(800, y);
        assertEquals("2.00x", text(game, "2"));
        // At 2.00x a button is 400 px wide, centred at (854 - 400) / 2 = 227, and 50 px high.
        assertEquals(List.of(227, 400, 50), buttonBoxes(game));
        // Left of where the 200 px button used to start: only the scaled button is there.
        game.click(240, game.button("Button 1").method_46427() + 2);
        assertEquals(List.of("[CHAT] Button 1 clicked! Scale: 2.00x"), game.output("[CHAT] "));
    }

    /**
     * The {width, height} of the box around the pixels of one colour within a rectangle.
     */
    private static int[] extent(BufferedImage image, int colour, int x0, int y0, int x1, int y1) {
        // Bounds start inverted as {minX, maxX, minY, maxY} = {x1, x0 - 1, y1, y0 - 1}, so with no
        // matching pixel the width is x0 - x1, zero or less.
        int[] box = {x1, x0 - 1, y1, y0 - 1};
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (image.getRGB(x, y) == colour) {
                    box = new int[] {Math.min(box[0], x), Math.max(box[1], x),
                        Math.min(box[2], y), Math.max(box[3], y)};
                }
            }
        }
        return new int[] {box[1] - box[0] + 1, box[3] - box[2] + 1};
    }

    @Test
    void scaleLabelIsDrawnOneAndAHalfTimesAsLarge() {
        TestGame game = new TestGame();
        game.open(DynamicScaleExample.create());
        class_339 label = game.label("1.00x");
        BufferedImage image = game.render();
        int[] scaled = extent(image, 0xFFFFFF00, label.method_46426(), label.method_46427() - 5,
            label.method_46426() + label.method_25368(), label.method_46427() + label.method_25364() + 10);
        // The same "1.00x" unscaled, in the grey line "Current Scale: 1.00x (Range: ...)" at y 440.
        int start = (854 - 41 * 6) / 2 + 15 * 6;
        // "1.00x" is 5 characters, 30 px wide, searched between y 436 and 454.
        int[] plain = extent(image, 0xFF888888, start, 436, start + 5 * 6, 454);
        // Widths follow the 6 px advance exactly; glyph heights are rounded by the rasteriser.
        double ratio = (double) scaled[0] / plain[0];
        // The plain width above 20 proves the grey text was found; the ratio near 1.5 checks the
        // scale.
        assertTrue(plain[0] > 20 && ratio > 1.4 && ratio < 1.6, "width ratio " + ratio);
        assertTrue(scaled[1] >= plain[1] + 2, "taller");
    }

    @Test
    void firstFieldFeedsInputAndTabWalksFieldsThatTakeTypingUpToMaxLength() {
        TestGame game = new TestGame();
        game.open(TextFieldExample.create());
        List<SimpleTextField> fields = game.widgets(SimpleTextField.class);
        // The screen is expected to hold exactly four fields; the TAB loop below relies on that
        // count.
        assertEquals(4, fields.size());
        game.clickWidget(fields.get(0));
        game.type("hi");
        assertEquals("Input: hi", text(game, "Input:"));
        game.key(BACKSPACE);
        game.key(BACKSPACE);
        // Deleting both characters empties the field, which the label shows as "(empty)".
        assertEquals("Input: (empty)", text(game, "Input:"));
        // TAB visits fields 1, 2 and 3, then wraps to field 0; each gets "ab" plus the pass
        // number, and BACKSPACE removes the number.
        for (int i = 1; i <= 4; i++) {
            game.key(TAB);
            assertTrue(fields.get(i % 4).method_25370(), "field " + (i % 4));
            game.type("ab" + i);
            game.key(BACKSPACE);
            assertEquals("ab", fields.get(i % 4).getTextValue());
        }
        // Field 0 was emptied before the loop, so on the fourth pass it also ends as "ab", and the
        // label follows field 0.
        assertEquals("Input: ab", text(game, "Input:"));
        // 300 more characters onto "ab" must stop at 256 in total, with field 1 left unchanged.
        game.type("x".repeat(300));
        assertEquals(256, fields.get(0).getTextValue().length());
        assertEquals("ab", fields.get(1).getTextValue());
    }

    @Test
    void borderlessFieldShowsItsDarkPanelSurface() {
        TestGame game = new TestGame();
        game.open(TextFieldExample.create());
        SimpleTextField field = game.widgets(SimpleTextField.class).get(2);
        BufferedImage image = game.render();
        int x = field.method_46426();
        int y = field.method_46427();
        // A point 5 px inside the bottom right corner shows the dark surface 0xFF202020, while the
        // left edge at mid-height shows 0xFF505050.
        assertEquals(0xFF202020, image.getRGB(x + field.method_25368() - 5, y + field.method_25364() - 5));
        assertEquals(0xFF505050, image.getRGB(x, y + field.method_25364() / 2));
    }

    private static Arguments shortcut(Supplier<class_437> screen, String title) {
        // The screen is passed as a supplier so each case builds it inside its own test.
        return Arguments.of(screen, title);
    }

    static Stream<Arguments> shortcuts() {
        // Both confirmationDialog forms are covered: message only, and message with null
        // callbacks.
        return Stream.of(
            shortcut(ExamplesIndex::simpleButton, "Simple Button Example"),
            shortcut(ExamplesIndex::settings, "Settings"),
            shortcut(ExamplesIndex::countdownTimer, "Countdown Timer"),
            shortcut(() -> ExamplesIndex.confirmationDialog("Sure?"), "Confirmation"),
            shortcut(() -> ExamplesIndex.confirmationDialog("Sure?", null, null), "Confirmation"),
            shortcut(ExamplesIndex::colorPicker, "Color Picker"),
            shortcut(ExamplesIndex::multiPage, "Multi-Page Example"),
            shortcut(ExamplesIndex::progressBar, "Progress Bar Example"),
            shortcut(ExamplesIndex::dynamicText, "Dynamic Text Demo"));
    }

    @ParameterizedTest
    @MethodSource("shortcuts")
    void indexShortcutReturnsItsScreen(Supplier<class_437> screen, String title) {
        TestGame game = new TestGame();
        // A shortcut passes if the screen it builds opens with the expected title.
        game.open(screen.get());
        assertEquals(title, game.title());
    }

    @Test
    void indexDialogKeepsItsMessageAndCallbacks() {
        TestGame game = new TestGame();
        List<String> calls = new ArrayList<>();
        // Only the chosen callback may run, and the dialog must close afterwards.
        game.open(ExamplesIndex.confirmationDialog("Leave?", () -> calls.add("yes"), () -> calls.add("no")));
        game.label("Leave?");
        game.clickWidget(game.button("No"));
        assertEquals(List.of("no"), calls);
        assertNull(game.screen());
    }
}
