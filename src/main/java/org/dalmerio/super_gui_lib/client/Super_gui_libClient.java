/*
 * Binds each of the six screen-opening payload IDs to a client receiver. Each receiver builds its
 * screen through the screen class's static create() and passes it to
 * class_310.method_1551().method_1507. No receiver reads the payload, so the arrival of the ID
 * alone decides which screen opens. Each receiver defers its work through
 * context.client().execute, so the screen is built on the client thread and not on the networking
 * thread that delivers the packet.
 */
package org.dalmerio.super_gui_lib.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import org.dalmerio.super_gui_lib.client.gui.ButtonStylesGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.ClickSoundsGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.DynamicTextExampleScreen;
import org.dalmerio.super_gui_lib.client.gui.ExamplesMenuScreen;
import org.dalmerio.super_gui_lib.client.gui.SliderStylesGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.TestGuiScreen;
import org.dalmerio.super_gui_lib.network.OpenButtonStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenClickSoundsGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenDynamicTextGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenExamplesMenuPacket;
import org.dalmerio.super_gui_lib.network.OpenSliderStylesGuiPacket;
import org.dalmerio.super_gui_lib.network.OpenTestGuiPacket;

@Environment(EnvType.CLIENT)
public class Super_gui_libClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Регистрируем обработчик пакета для открытия тестового GUI
		ClientPlayNetworking.registerGlobalReceiver(OpenTestGuiPacket.Payload.ID, (payload, context) -> {
			// Creating and switching screens directly inside the receiver would run off the client
			// thread; execute queues the lambda there instead.
			context.client().execute(() -> {
				class_310.method_1551().method_1507(TestGuiScreen.create());
			});
		});

		// Пакеты для демонстрационных экранов
		ClientPlayNetworking.registerGlobalReceiver(OpenClickSoundsGuiPacket.ID, (payload, context) -> {
			context.client().execute(() -> {
				class_310.method_1551().method_1507(ClickSoundsGuiScreen.create());
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(OpenButtonStylesGuiPacket.ID, (payload, context) -> {
			context.client().execute(() -> {
				class_310.method_1551().method_1507(ButtonStylesGuiScreen.create());
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(OpenSliderStylesGuiPacket.ID, (payload, context) -> {
			context.client().execute(() -> {
				class_310.method_1551().method_1507(SliderStylesGuiScreen.create());
			});
		});

		ClientPlayNetworking.registerGlobalReceiver(OpenDynamicTextGuiPacket.ID, (payload, context) -> {
			context.client().execute(() -> {
				class_310.method_1551().method_1507(DynamicTextExampleScreen.create());
			});
		});

		// Each ID used here must also be registered with PayloadTypeRegistry.playS2C() in
		// Super_gui_lib, which supplies the codec that decodes the packet.
		ClientPlayNetworking.registerGlobalReceiver(OpenExamplesMenuPacket.ID, (payload, context) -> {
			context.client().execute(() -> {
				class_310.method_1551().method_1507(ExamplesMenuScreen.create());
			});
		});
	}
}
