package org.dalmerio.super_gui_lib;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import standin.Launcher;

import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Plays the host for tests as the launcher does, without a window: the mod is loaded once from
 * fabric.mod.json, each game is a new client with a player in a world, and the chat and sound lines
 * printed to standard output are collected.
 */
public final class TestGame {
    /**
     * Shared by every TestGame in the JVM and cleared by each constructor, so output() holds only
     * what was printed since the latest game was created.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    static {
        PrintStream console = System.out;
        // Each byte goes both to the real console and to OUTPUT. With UTF-8 here and in output(),
        // text such as ⏰ survives the round trip.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                OUTPUT.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        // Runs after the redirect, so anything the entrypoints print is captured too. main runs
        // before client, and both run only once because this is a static block.
        Launcher.runEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        Launcher.runEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /**
     * 854x480: coordinates in the tests, such as the centre x 427, assume this size.
     */
    public final class_310 client = new class_310(854, 480);
    public final CommandDispatcher<class_2168> dispatcher = Launcher.registerCommands();
    private final class_2168 player = new class_2168(new class_3222());

    public TestGame() {
        // A player and a world must exist before chat and ticks run.
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        synchronized (System.out) {
            OUTPUT.reset();
        }
    }

    /**
     * A line typed into chat, then one tick so that the client runs what the line queued.
     */
    public void chat(String line) {
        Launcher.chat(dispatcher, player, client.field_1724, line);
        tick(1);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    public void open(class_437 screen) {
        client.method_1507(screen);
    }

    public class_437 screen() {
        return client.field_1755;
    }

    public String title() {
        // Throws NullPointerException when no screen is open, so check screen() first where that
        // can happen.
        return screen().getTitle().getString();
    }

    public List<String> output() {
        synchronized (System.out) {
            return OUTPUT.toString(StandardCharsets.UTF_8).lines().toList();
        }
    }

    /**
     * The printed lines that start with the prefix, such as "[CHAT] " or "[SOUND]".
     */
    public List<String> output(String prefix) {
        return output().stream().filter(line -> line.startsWith(prefix)).toList();
    }

    private static class_11909 at(double x, double y) {
        return new class_11909(x, y, new class_11910(0, 0));
    }

    public void press(double x, double y) {
        screen().method_25402(at(x, y), false);
    }

    public void drag(double x, double y) {
        screen().method_25403(at(x, y), 0, 0);
    }

    /**
     * Nothing is released when the press closed the screen.
     */
    public void release(double x, double y) {
        if (screen() != null) {
            screen().method_25406(at(x, y));
        }
    }

    public void click(double x, double y) {
        press(x, y);
        release(x, y);
    }

    public void scroll(double x, double y, double notches) {
        screen().method_25401(x, y, 0, notches);
    }

    public void key(int key) {
        screen().method_25404(new class_11908(key, 0, 0));
    }

    public void type(String text) {
        // Typed by code point, so a character outside the Basic Multilingual Plane arrives once
        // rather than as two surrogate halves.
        text.codePoints().forEach(c -> screen().method_25400(new class_11905(c, 0)));
    }

    public <T extends class_339> List<T> widgets(Class<T> type) {
        return screen().children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public StyledButton button(String text) {
        // Matches the exact text and takes the first match in child order. A missing button fails
        // the test with its text named.
        return widgets(StyledButton.class).stream().filter(b -> b.getText().getString().equals(text))
            .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
    }

    public StyledLabel label(String start) {
        // Matched by prefix, because label text carries changing values such as "Clicks: 3".
        return widgets(StyledLabel.class).stream().filter(l -> l.getText().getString().startsWith(start))
            .findFirst().orElseThrow(() -> new AssertionError("no label " + start));
    }

    /**
     * Clicks the middle of the widget.
     */
    public void clickWidget(class_339 widget) {
        // Halves are kept as doubles: a 21 px wide widget at x 40 is clicked at x 50.5.
        click(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0);
    }

    public void clickButton(String text) {
        clickWidget(button(text));
    }

    /**
     * The open screen drawn into an image of the window's size, the mouse outside it.
     */
    public BufferedImage render() {
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        // The mouse at -1, -1 hovers no widget. The image starts fully transparent, so undrawn
        // pixels read 0.
        screen().method_25394(new class_332(image), -1, -1, 0);
        return image;
    }
}
