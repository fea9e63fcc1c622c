/*
 * Registers one command tree under testgui: the bare word and each of its five child words runs
 * send with a new field-less payload of its own type, addressed to the player who typed the
 * command. send hands the payload to ServerPlayNetworking and returns 1, or throws from
 * method_9207 before anything is sent when the source has no player.
 */
package org.dalmerio.super_gui_lib.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_8710;

import org.dalmerio.super_gui_lib.network.OpenButtonStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenClickSoundsGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenDynamicTextGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenExamplesMenuPacket;
import org.dalmerio.super_gui_lib.network.OpenSliderStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenTestGuiPacket;

/**
 * /testgui opens the test GUI; each sub-command opens one demo screen on the player's client.
 */
public class TestGuiCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The root's own executes serves the bare word, and each then adds a sibling child under
        // it, so every accepted input is one or two words long. Any other second word fails to
        // parse as an unknown command, as LoadingTest checks.
        dispatcher.register(class_2170.method_9247("testgui")
            .executes(context -> send(context.getSource(), new OpenTestGuiPacket.Payload()))
            .then(class_2170.method_9247("clicksounds")
                .executes(context -> send(context.getSource(), new OpenClickSoundsGuiPacket())))
            .then(class_2170.method_9247("buttonstyles")
                .executes(context -> send(context.getSource(), new OpenButtonStylesGuiPacket())))
            .then(class_2170.method_9247("sliderstyles")
                .executes(context -> send(context.getSource(), new OpenSliderStylesGuiPacket())))
            .then(class_2170.method_9247("dynamictext")
                .executes(context -> send(context.getSource(), new OpenDynamicTextGuiPacket())))
            .then(class_2170.method_9247("examples")
                .executes(context -> send(context.getSource(), new OpenExamplesMenuPacket()))));
    }

    /**
     * Fails with the player-required error when the source is not a player, before anything is
     * sent.
     */
    private static int send(class_2168 source, class_8710 payload) throws CommandSyntaxException {
        // method_9207 is evaluated as the first argument, so its exception leaves send before
        // ServerPlayNetworking.send is reached. ServerPlayNetworking.send itself throws
        // IllegalArgumentException for a payload type whose id was never registered, as
        // LoadingTest shows with its local record.
        ServerPlayNetworking.send(source.method_9207(), payload);
        // This is the count that Brigadier's execute returns for a successful run.
        return 1;
    }
}
