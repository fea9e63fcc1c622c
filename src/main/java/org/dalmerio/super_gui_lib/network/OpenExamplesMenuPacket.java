/*
 * Field-less payload that the server sends to a client to open the examples menu.
 */
package org.dalmerio.super_gui_lib.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sent to a player to open the examples menu; it carries no data.
 */
public record OpenExamplesMenuPacket() implements class_8710 {
    public static final class_8710.class_9154<OpenExamplesMenuPacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("super_gui_lib", "open_examples_menu"));
    /**
     * All instances of this record are equal because it has no components, so the one instance
     * given to the codec stands for every packet.
     */
    public static final class_9139<class_9129, OpenExamplesMenuPacket> CODEC = class_9139.method_56431(new OpenExamplesMenuPacket());

    @Override
    public class_8710.class_9154<OpenExamplesMenuPacket> method_56479() {
        return ID;
    }
}
