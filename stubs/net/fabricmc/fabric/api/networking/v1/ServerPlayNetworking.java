package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric's server networking: in the one-player game a payload sent to the player is
 * written with its registered codec, read back and handed to this machine's client.
 */
public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        // The player is ignored; the client gets the payload before send returns.
        sendTyped(payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void sendTyped(T payload) {
        class_9139<? super class_9129, T> codec =
            PayloadTypeRegistry.playS2C().codec((class_8710.class_9154<T>) payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ClientPlayNetworking.receive(codec.decode(buf));
    }
}
