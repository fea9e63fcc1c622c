/*
 * Opens each demo screen by its testgui word, or an example by its create method. Each test then
 * clicks, drags and scrolls at points computed from the widgets' own bounds. It checks texts,
 * slider values, captured chat and sound lines, and exact colours in rendered regions. Helpers
 * find sliders by label prefix and read a widget's text whether it is a label, a button or a
 * slider. They also search a rectangle of a fresh render for one ARGB colour. Timer tests use
 * await, which ticks, sleeps and polls until a condition holds or a wall-clock limit passes.
 */
package org.dalmerio.super_gui_lib.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_339;
import net.minecraft.class_437;
import org.dalmerio.super_gui_lib.TestGame;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.dalmerio.super_gui_lib.client.gui.examples.ColorPickerExample;
import org.dalmerio.super_gui_lib.client.gui.examples.CountdownTimerExample;
import org.dalmerio.super_gui_lib.client.gui.examples.MultiPageExample;
import org.dalmerio.super_gui_lib.client.gui.examples.SettingsScreenExample;
import org.dalmerio.super_gui_lib.client.gui.examples.SimpleButtonExample;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Jobs 7 to 15: the /testgui demo screens and the examples, clicked where the widgets are. */
class DemoScreensTest {
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00, WHITE = 0xFFFFFFFF;

    @Test
    void sliderStylesDrawLabelsAndValuesInTheirPlacesAndColours() {
        TestGame game = command("sliderstyles");
        BufferedImage img = game.render();
        StyledSlider def = slider(game, "Default"), vol = slider(game, "Volume"), bri = slider(game, "Brightness");
        StyledSlider spd = slider(game, "Speed"), qua = slider(game, "Quality");
        // The Default slider has a white label in the first 60 px of its top row. Its white value
        // is 10 px past the track's right end, 13 px down.
        assertTrue(ink(img, x(def), y(def), 60, WHITE) && ink(img, right(def) + 10, y(def) + 13, 18, WHITE));
        // value above the track's right end, not right of it
        assertTrue(ink(img, x(vol), y(vol), 36, 0xFF66CCFF) && ink(img, right(vol) - 18, y(vol) + 2, 18, 0xFF0066FF));
        // Volume's value must not also appear where Default draws its value.
        assertFalse(ink(img, right(vol) + 10, y(vol) + 13, 18, 0xFF0066FF));
        // value under the 12 px handle
        assertTrue(ink(img, right(bri) - 18, y(bri) + 27, 18, 0xFFFFAA00));
        // label on the left, the track from 8 px after "Speed", no value
        assertTrue(ink(img, x(spd), y(spd), 30, 0xFFFF66FF));
        // Speed's track starts at x + 38, which is the 30 px label plus the 8 px gap. Three px
        // down it shows the track colour.
        assertEquals(0xFFFF00FF, img.getRGB(x(spd) + 38, y(spd) + 3));
        // Speed shows no value right of the track.
        assertFalse(ink(img, right(spd), y(spd), 40, 0xFFFF00FF));
        // no label: the track at the top
        assertEquals(GREEN, img.getRGB(x(qua) + 2, y(qua) + 5));
        assertTrue(ink(img, right(qua) + 10, y(qua), 18, GREEN));
    }

    @Test
    void sliderStylesClickAndDragSetTheValue() {
        TestGame game = command("sliderstyles");
        StyledSlider def = slider(game, "Default"), spd = slider(game, "Speed");
        // x + 35 gives 0.25 and x + 105 gives 0.75, so the track starts at x and is 140 px wide:
        // 35 / 140 = 0.25.
        game.press(x(def) + 35, mid(def));
        assertEquals(0.25, def.getValue(), 1e-9);
        game.drag(x(def) + 105, mid(def));
        assertEquals(0.75, def.getValue(), 1e-9);
        // A drag past the right end is clamped to 1.0.
        game.drag(right(def) + 50, mid(def));
        assertEquals(1.0, def.getValue(), 1e-9);
        // The release ends the drag before the Speed slider is clicked.
        game.release(right(def) + 50, mid(def));
        // the track starts 8 px after the 30 px label: 102 px wide
        game.click(x(spd) + 38 + 51, mid(spd));
        // 51 px into the 102 px track is half, so 0.5.
        assertEquals(0.5, spd.getValue(), 1e-9);
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2, 3, 4, 5, 6})
    void eachCustomClickButtonPlaysItsSound(int n) {
        TestGame game = command("clicksounds");
        StyledButton button = game.button("Custom Click " + n);
        // The buttons run below the content bottom at 380, so the later ones need scrolling first.
        reveal(game, button, 380);
        game.clickWidget(button);
        // The expected list has one element, so the click plays only its own sound. Each line
        // gives the sound id followed by its asset path.
        assertEquals(List.of("[SOUND] super_gui_lib:custom_click_" + n
            + " assets/super_gui_lib/sounds/custom_click_" + n + ".ogg"), game.output("[SOUND]"));
    }

    @Test
    void dynamicTextCounterAndToggleChangeTextAndColour() {
        TestGame game = command("dynamictext");
        StyledButton button = game.button("Click Me!"), toggle = game.button("Toggle: OFF");
        StyledLabel clicks = game.label("Clicks: ");
        int[][] steps = {{1, GREEN}, {5, YELLOW}, {10, RED}};
        // n counts clicks and i indexes the next checkpoint. The loop ends after the tenth click,
        // having checked text and label colour at 1, 5 and 10 clicks.
        for (int n = 1, i = 0; i < steps.length; n++) {
            game.clickWidget(button);
            if (n == steps[i][0]) {
                assertEquals("Clicked: " + n + " times", text(button));
                assertEquals("Clicks: " + n, text(clicks));
                assertTrue(drawn(game, clicks, steps[i++][1]), "colour at " + n);
            }
        }
        String[][] toggles = {{"Toggle: ON", "ff006600"}, {"Toggle: OFF", "ff660000"}};
        for (String[] t : toggles) {
            game.clickWidget(toggle);
            assertEquals(t[0], text(toggle));
            // corner samples 2 px in from the top-left, inside the button's fill. toHexString
            // gives lowercase digits, which matches the expected strings.
            assertEquals(t[1], Integer.toHexString(corner(game, toggle)));
        }
    }

    @Test
    void dynamicTextStatusFollowsVolumeBandsAndLeftCenterRight() {
        TestGame game = command("dynamictext");
        StyledSlider volume = slider(game, "Volume"), brightness = slider(game, "Brightness");
        StyledLabel status = game.label("Status: ");
        Object[][] bands = {{0, "Muted", RED}, {10, "Quiet", YELLOW}, {50, "Normal", GREEN}, {90, "Loud", 0xFFFF6600}};
        for (Object[] band : bands) {
            // A fraction of 0.1 clicks 10% of the way across the slider. The slider label shows
            // that percentage, and the status label names the band it falls in.
            clickAt(game, volume, (int) band[0] / 100.0);
            assertEquals("Volume: " + band[0] + "%", text(volume));
            assertEquals("Status: " + band[1], text(status));
            assertTrue(drawn(game, status, (int) band[2]), "colour of " + band[1]);
        }
        clickAt(game, brightness, 0.2);
        assertEquals("Brightness: 20%", text(brightness));
        Object[][] presses = {{"Left", 0xFFFF00FF}, {"Center", 0xFF00FFFF}, {"Right", YELLOW}};
        for (Object[] p : presses) {
            // Each button press overwrites the volume status with its own text and colour.
            game.clickButton((String) p[0]);
            assertEquals("Status: " + p[0] + " pressed", text(status));
            assertTrue(drawn(game, status, (int) p[1]), "colour after " + p[0]);
        }
    }

    @Test
    void dynamicTextResetAllRestoresEverything() {
        TestGame game = command("dynamictext");
        StyledButton button = game.button("Click Me!"), toggle = game.button("Toggle: OFF");
        StyledSlider volume = slider(game, "Volume"), brightness = slider(game, "Brightness");
        for (int i = 0; i < 6; i++) {
            game.clickWidget(button);
        }
        game.clickWidget(toggle);
        clickAt(game, volume, 0.1);
        clickAt(game, brightness, 0.2);
        // Everything changed above is restored: counter, toggle, status and both sliders, each
        // with its label.
        game.clickButton("Reset All");
        assertEquals("Click Me!", text(button));
        assertEquals("Clicks: 0", text(game.label("Clicks: ")));
        assertTrue(drawn(game, game.label("Clicks: "), GREEN));
        assertEquals("Toggle: OFF", text(toggle));
        assertEquals(0xFF660000, corner(game, toggle));
        assertEquals("Status: Reset", text(game.label("Status: ")));
        assertEquals(0.5, volume.getValue(), 1e-9);
        assertEquals(0.75, brightness.getValue(), 1e-9);
        assertEquals("Volume: 50%", text(volume));
        assertEquals("Brightness: 75%", text(brightness));
        // After the reset the counter and toggle start over, so one click each gives 1 and ON.
        game.clickWidget(button);
        game.clickWidget(toggle);
        assertEquals("Clicked: 1 times", text(button));
        assertEquals("Toggle: ON", text(toggle));
    }

    @Test
    void examplesMenuWheelMovesTheButtonsAndCloseCloses() {
        TestGame game = command("examples");
        StyledButton first = game.button("Test GUI"), close = game.button("Close");
        int top = y(first);
        game.scroll(427, 240, -1);
        // One notch moves the menu by 20 px.
        assertEquals(top - 20, y(first));
        game.scroll(427, 240, 100);
        // 100 notches back are clamped at the top, so the first button returns to its starting y.
        assertEquals(top, y(first));
        game.scroll(427, 240, -100);
        assertEquals(430, y(close) + close.method_25364(), "stops at the panel's bottom");
        game.clickWidget(close);
        assertNull(game.screen());
    }

    @ParameterizedTest
    @CsvSource({
        "Test GUI, Super GUI Library - Test Screen", "Dynamic Text Demo, Dynamic Text Demo",
        "Button Styles, Button Styles Demo", "Slider Styles, Slider Styles Demo",
        "Click Sounds, Custom Click Sounds Demo", "Simple Button Example, Simple Button Example",
        "Settings Screen, Settings", "Countdown Timer, Countdown Timer", "Color Picker, Color Picker",
        "Multi-Page GUI, Multi-Page Example", "Progress Bar, Progress Bar Example",
        "Confirmation Dialog, Confirmation", "Scroll Example, Scroll Example",
        "Background Styles, Background Styles - Page ", "Vertical Sliders, Vertical Sliders",
        "Dynamic Volume Meters, Dynamic Volume - ", "Dynamic Scale, Dynamic Scale Example",
        "Text Field Example, Text Field Example",
    })
    void examplesMenuButtonOpensItsScreen(String button, String title) {
        TestGame game = command("examples");
        StyledButton b = game.button(button);
        reveal(game, b, 430);
        game.clickWidget(b);
        // startsWith allows titles that continue past the expected text, as with Background Styles
        // - Page and Dynamic Volume - .
        assertTrue(game.title().startsWith(title), game.title());
    }

    @Test
    void simpleButtonChatsButtonClicked() {
        TestGame game = open(SimpleButtonExample.create());
        game.clickButton("Click Me!");
        // Exactly one chat line is captured, because the TestGame constructor cleared the output.
        assertEquals(List.of("[CHAT] Button clicked!"), game.output("[CHAT]"));
    }

    @Test
    void settingsKeepSliderValuesSaveAndResetToDefault() {
        TestGame game = open(SettingsScreenExample.create());
        String[] names = {"Volume", "Brightness", "Sensitivity"};
        int[] percents = {20, 40, 80};
        for (int i = 0; i < 3; i++) {
            clickAt(game, slider(game, names[i]), percents[i] / 100.0);
        }
        // A screen newly built by create shows the values set on the previous one, so the values
        // outlive the screen instance.
        game.open(SettingsScreenExample.create());
        for (int i = 0; i < 3; i++) {
            // A slider's label carries its percent, so the prefix search with it also checks the
            // text.
            assertEquals(percents[i] / 100.0, slider(game, names[i] + ": " + percents[i] + "%").getValue(), 1e-9);
        }
        game.clickButton("Save Settings");
        assertEquals("Status: Settings saved!", text(game.label("Status: ")));
        assertTrue(drawn(game, game.label("Status: "), YELLOW));
        game.clickButton("Reset to Default");
        // Reset restores 70, 50 and 60 percent, and each slider is found by its new label.
        assertEquals(0.7, slider(game, "Volume: 70%").getValue(), 1e-9);
        assertEquals(0.5, slider(game, "Brightness: 50%").getValue(), 1e-9);
        assertEquals(0.6, slider(game, "Sensitivity: 60%").getValue(), 1e-9);
    }

    @Test
    void countdownRunsToTimesUpAndIgnoresTheSliderWhileRunning() throws InterruptedException {
        TestGame game = open(CountdownTimerExample.create());
        // The timer display is the second StyledLabel in children order.
        StyledLabel timer = game.widgets(StyledLabel.class).get(1);
        setTime(game, 2);
        assertEquals("Set Time: 2s", text(slider(game, "Set Time")));
        assertEquals("00:02", text(timer));
        game.clickButton("Start");
        // While the timer runs, a click on the slider changes neither its label nor the timer.
        setTime(game, 30);
        assertEquals("Set Time: 2s", text(slider(game, "Set Time")));
        assertEquals("00:02", text(timer));
        // Each await waits up to 3 s. The 2 s count passes 00:01 in red on its way to TIME'S UP!,
        // which is also red.
        assertTrue(await(game, 3000, () -> text(timer).equals("00:01")));
        assertTrue(drawn(game, timer, RED));
        assertTrue(await(game, 3000, () -> text(timer).equals("TIME'S UP!")));
        assertTrue(drawn(game, timer, RED));
        // Finishing posts exactly one chat line.
        assertEquals(List.of("[CHAT] ⏰ Timer finished!"), game.output("[CHAT]"));
    }

    @Test
    void countdownStopHoldsAndResetGoesBackToTenSeconds() throws InterruptedException {
        TestGame game = open(CountdownTimerExample.create());
        StyledLabel timer = game.widgets(StyledLabel.class).get(1);
        setTime(game, 5);
        game.clickButton("Start");
        // At 00:04 of a 5 s count the timer is drawn yellow.
        assertTrue(await(game, 3000, () -> text(timer).equals("00:04")));
        assertTrue(drawn(game, timer, YELLOW));
        game.clickButton("Stop");
        // await returns false only if the text stayed 00:04 for the whole 1.3 s, longer than one
        // second of counting.
        assertFalse(await(game, 1300, () -> !text(timer).equals("00:04")), "counted after Stop");
        setTime(game, 7);
        assertEquals("00:07", text(timer));
        game.clickButton("Start");
        game.clickButton("Reset");
        assertEquals("00:10", text(timer));
        assertTrue(drawn(game, timer, GREEN));
        // The slider value is seconds / 60, so 10 / 60 puts it back at 10 s.
        assertEquals(10 / 60.0, slider(game, "Set Time: 10s").getValue(), 1e-9);
        // A Reset clicked while the timer runs also stops it.
        assertFalse(await(game, 1300, () -> !text(timer).equals("00:10")), "counted after Reset");
    }

    @Test
    void countdownCloseStopsTheTimer() throws InterruptedException {
        TestGame game = open(CountdownTimerExample.create());
        setTime(game, 1);
        game.clickButton("Start");
        game.clickWidget(game.button("Close"));
        assertNull(game.screen());
        // 1.5 s is longer than the 1 s countdown, so empty chat shows that closing the screen
        // stopped the timer.
        assertFalse(await(game, 1500, () -> !game.output("[CHAT]").isEmpty()), "finished after Close");
    }

    @Test
    void colorPickerSlidersSetPreviewHexLabelsAndApplyChatsTheHex() {
        TestGame game = open(ColorPickerExample.create());
        StyledSlider red = slider(game, "Red"), blue = slider(game, "Blue");
        // A click at x sets Red to 0. Blue is pressed inside its slider and dragged past the end
        // to 255.
        game.click(x(red), mid(red));
        game.press(x(blue) + 10, mid(blue));
        game.drag(right(blue) + 40, mid(blue));
        game.release(right(blue) + 40, mid(blue));
        assertEquals("Red: 0", text(red));
        assertEquals("Blue: 255", text(blue));
        // Green was never touched, so its 80 comes from the screen's starting value.
        assertEquals("HEX: #0080FF", text(game.label("HEX")));
        // The label drawn as a block character shows the preview in the chosen colour.
        assertTrue(drawn(game, game.label("█"), 0xFF0080FF));
        game.clickButton("Apply Color");
        assertEquals(List.of("[CHAT] Color applied: #0080FF"), game.output("[CHAT]"));
    }

    @Test
    void colorPickerPresetsSetSlidersLabelsAndPreview() {
        TestGame game = open(ColorPickerExample.create());
        String[][] presets = {{"Red", "FF0000"}, {"Green", "00FF00"}, {"Blue", "0000FF"}};
        for (String[] preset : presets) {
            game.clickButton(preset[0]);
            for (String channel : new String[] {"Red", "Green", "Blue"}) {
                int v = channel.equals(preset[0]) ? 255 : 0;
                // Each preset puts its own channel at 255 and the other two at 0. A slider's value
                // is the channel / 255, and its label shows the number.
                assertEquals(v / 255.0, slider(game, channel + ": " + v).getValue(), 1e-9, preset[0]);
            }
            assertEquals("HEX: #" + preset[1], text(game.label("HEX")));
            // The expected preview is the hex colour made opaque by OR-ing in FF000000.
            assertTrue(drawn(game, game.label("█"), 0xFF000000 | Integer.parseInt(preset[1], 16)));
        }
    }

    @Test
    void multiPageNavigatesWithinOneToThreeAndRemembersThePage() {
        TestGame game = open(MultiPageExample.create());
        // The page survives a new instance, as the check after the reopen shows, so each test
        // first walks back to page 1.
        firstPage(game);
        class_437 first = game.screen();
        game.clickButton("< Previous");
        // At either end the button leaves the open screen in place, the very same instance.
        assertSame(first, game.screen());
        game.clickButton("Next >");
        assertEquals("Page 2 of 3", page(game));
        game.clickButton("Next >");
        assertEquals("Page 3 of 3", page(game));
        class_437 last = game.screen();
        game.clickButton("Next >");
        assertSame(last, game.screen());
        game.open(MultiPageExample.create());
        // A fresh screen from create opens on the last page shown.
        assertEquals("Page 3 of 3", page(game));
        game.clickButton("< Previous");
        assertEquals("Page 2 of 3", page(game));
    }

    @Test
    void multiPageActionOneAndFinishChatAndFinishCloses() {
        TestGame game = open(MultiPageExample.create());
        firstPage(game);
        game.clickButton("Action 1");
        game.clickButton("Next >");
        game.clickButton("Next >");
        game.clickWidget(game.button("Finish"));
        // Both lines come in click order, and the whole tour posts nothing else to chat.
        assertEquals(List.of("[CHAT] Action 1 executed!", "[CHAT] Completed multi-page tour!"), game.output("[CHAT]"));
        assertNull(game.screen());
    }

    /**
     * A new game with the testgui word typed into chat, so its screen is already open.
     */
    private static TestGame command(String word) {
        TestGame game = new TestGame();
        game.chat("/testgui " + word);
        return game;
    }

    private static TestGame open(class_437 screen) {
        TestGame game = new TestGame();
        game.open(screen);
        return game;
    }

    /**
     * The prefix is matched against the slider's full label, which also holds the value, such as
     * Volume: 50%.
     */
    private static StyledSlider slider(TestGame game, String start) {
        return game.widgets(StyledSlider.class).stream().filter(s -> text(s).startsWith(start))
            .findFirst().orElseThrow(() -> new AssertionError("no slider " + start));
    }

    /**
     * Any widget that is neither a label nor a button is cast to StyledSlider, so another type
     * would throw ClassCastException.
     */
    private static String text(class_339 w) {
        return (w instanceof StyledLabel l ? l.getText()
            : w instanceof StyledButton b ? b.getText() : ((StyledSlider) w).getLabel()).getString();
    }

    private static int x(class_339 w) {
        return w.method_46426();
    }

    private static int y(class_339 w) {
        return w.method_46427();
    }

    /**
     * Exclusive right edge: the first column past the widget.
     */
    private static int right(class_339 w) {
        return x(w) + w.method_25368();
    }

    private static double mid(class_339 w) {
        return y(w) + w.method_25364() / 2.0;
    }


    /**
     * The click point is a fraction of the whole widget width, measured from its left edge at
     * mid-height. This fits sliders whose track spans the full width, as Default's does (35 of 140
     * gives 0.25).
     */
    private static void clickAt(TestGame game, StyledSlider s, double fraction) {
        game.click(x(s) + fraction * s.method_25368(), mid(s));
    }

    /** Clicks the timer's slider in the middle of the step for that many seconds (value * 60). */
    private static void setTime(TestGame game, int seconds) {
        clickAt(game, slider(game, "Set Time"), (seconds + 0.5) / 60);
    }

    private static void reveal(TestGame game, class_339 w, int bottom) {
        // The loop allows up to 30 notches and stops once the bottom is at or above the limit. The
        // assertion then fails if 30 were not enough.
        for (int i = 0; i < 30 && y(w) + w.method_25364() > bottom; i++) {
            game.scroll(427, 240, -1);
        }
        assertTrue(y(w) + w.method_25364() <= bottom, "not scrolled into view");
    }

    /**
     * Scans a w by h rectangle column by column and returns at the first exact ARGB match. A
     * region with no match returns false.
     */
    private static boolean ink(BufferedImage img, int x, int y, int w, int h, int argb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                if (img.getRGB(i, j) == argb) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a line of text (9 px) there shows the colour. */
    private static boolean ink(BufferedImage img, int x, int y, int w, int argb) {
        return ink(img, x, y, w, 9, argb);
    }

    /**
     * Renders a new image on each call, so it reflects the state after the latest tick or click.
     */
    private static boolean drawn(TestGame game, class_339 w, int argb) {
        return ink(game.render(), x(w), y(w), w.method_25368(), w.method_25364(), argb);
    }

    private static int corner(TestGame game, class_339 w) {
        return game.render().getRGB(x(w) + 2, y(w) + 2);
    }

    /**
     * Ticks, then tests the condition, then sleeps 10 ms between tries. A false result means the
     * condition never held before the deadline, which tests use to show that nothing changed.
     */
    private static boolean await(TestGame game, long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            game.tick(1);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static String page(TestGame game) {
        return text(game.label("Page "));
    }

    private static void firstPage(TestGame game) {
        // At most three clicks on Previous, which is enough from any of the three pages. The check
        // after the loop makes sure page 1 was reached.
        for (int i = 0; i < 3 && !page(game).equals("Page 1 of 3"); i++) {
            game.clickButton("< Previous");
        }
        assertEquals("Page 1 of 3", page(game));
    }
}
