/*
 * Sets up the mod's shared side at startup. Sounds are initialized first. Then six
 * server-to-client payload types are registered on the play channel with their IDs and codecs, and
 * TestGuiCommand is hooked into command registration. The client initializer binds screen-opening
 * receivers to these same IDs, so each type registered here needs a matching receiver there, and
 * the reverse.
 */
package org.dalmerio.super_gui_lib;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.dalmerio.super_gui_lib.command.TestGuiCommand;
import org.dalmerio.super_gui_lib.network.OpenButtonStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenClickSoundsGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenDynamicTextGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenExamplesMenuPacket;
import org.dalmerio.super_gui_lib.network.OpenSliderStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenTestGuiPacket;
import org.dalmerio.super_gui_lib.sound.ModSounds;

public class Super_gui_lib implements ModInitializer {
    @Override
    public void onInitialize() {
        // Инициализация звуков
        ModSounds.initialize();

        // Регистрируем пакеты
        PayloadTypeRegistry.playS2C().register(OpenTestGuiPacket.Payload.ID, OpenTestGuiPacket.Payload.CODEC);
        // OpenTestGuiPacket keeps its ID and codec on a nested Payload class, while this payload
        // and the four below expose them directly.
        PayloadTypeRegistry.playS2C().register(OpenClickSoundsGuiPacket.ID, OpenClickSoundsGuiPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenButtonStylesGuiPacket.ID, OpenButtonStylesGuiPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenSliderStylesGuiPacket.ID, OpenSliderStylesGuiPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenDynamicTextGuiPacket.ID, OpenDynamicTextGuiPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenExamplesMenuPacket.ID, OpenExamplesMenuPacket.CODEC);

        // Регистрация команды для тестирования GUI
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The callback runs on each command registration event, so TestGuiCommand.register
            // gets each fresh dispatcher rather than being called once at startup.
            TestGuiCommand.register(dispatcher);
        });
    }
}
