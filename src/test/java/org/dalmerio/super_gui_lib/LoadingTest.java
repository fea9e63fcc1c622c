/*
 * Loads the mod through TestGame and checks the following: the entrypoints register six click
 * sounds, each testgui word ends with its screen open, a console source or an unknown word opens
 * nothing, an unregistered payload type is refused, and data generation yields one pack. Each test
 * builds its own TestGame, whose constructor clears the captured output, so the chat lines read
 * belong to that test alone.
 */
package org.dalmerio.super_gui_lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Launcher;

/**
 * Jobs 1 to 3: loading from fabric.mod.json, the /testgui commands through payload and receiver,
 * data generation.
 */
class LoadingTest {
    @Test
    void entrypointsRegisterTheSixClickSounds() {
        // The instance is built only so that TestGame's static block has run the main and client
        // entrypoints, which happens once per JVM. Only then are the six ids looked up in
        // class_7923.field_41172.
        new TestGame();
        for (int i = 1; i <= 6; i++) {
            assertNotNull(class_7923.field_41172.get(class_2960.method_60655("super_gui_lib", "custom_click_" + i)));
        }
    }

    @ParameterizedTest
    @CsvSource({
        "/testgui, Super GUI Library - Test Screen",
        "/testgui clicksounds, Custom Click Sounds Demo",
        "/testgui buttonstyles, Button Styles Demo",
        "/testgui sliderstyles, Slider Styles Demo",
        "/testgui dynamictext, Dynamic Text Demo",
        "/testgui examples, GUI Examples Menu",
    })
    void eachCommandOpensItsScreenThroughPayloadAndReceiver(String command, String title) {
        TestGame game = new TestGame();
        // chat ticks once after the line, so by the time title() reads the screen the client has
        // handled the payload.
        game.chat(command);
        assertEquals(title, game.title());
    }

    @Test
    void theConsoleIsRefusedAndNothingIsSent() {
        TestGame game = new TestGame();
        // The source built from null yields no player, so method_9207 throws inside send and the
        // exception comes out of dispatcher.execute.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
            () -> game.dispatcher.execute("testgui examples", new class_2168(null)));
        assertEquals("A player is required to run this command here", e.getMessage());
        // A tick would run anything the client had queued, so a still-null screen shows that no
        // payload went out.
        game.tick(1);
        assertNull(game.screen());
    }

    @Test
    void anUnknownWordIsAnUnknownCommand() {
        TestGame game = new TestGame();
        game.chat("/testgui nosuch");
        assertNull(game.screen());
        // The parse failure goes to chat as two lines: the error, and the input marked where
        // parsing stopped.
        assertTrue(game.output().contains("[CHAT] Unknown or incomplete command, see below for error"));
        assertTrue(game.output().contains("[CHAT] testgui nosuch<--[HERE]"));
    }

    @Test
    void anUnregisteredPayloadTypeIsNotSent() {
        // A local payload type whose id super_gui_lib:stray is never registered with the
        // networking library.
        record Stray() implements class_8710 {
            @Override
            public class_9154<Stray> method_56479() {
                return new class_9154<>(class_2960.method_60655("super_gui_lib", "stray"));
            }
        }
        assertThrows(IllegalArgumentException.class, () -> ServerPlayNetworking.send(new class_3222(), new Stray()));
    }

    @Test
    void dataGenerationMakesOneEmptyPack() {
        assertEquals(1, Launcher.runDataGeneration().getPacks().size());
    }
}
