package org.dalmerio.super_gui_lib.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sent to a player to open the dynamic text demo; it carries no data.
 */
public record OpenDynamicTextGuiPacket() implements class_8710 {
    /**
     * Same namespace as the other payloads, distinct path; the ID is what tells this payload type
     * apart from the rest.
     */
    public static final class_8710.class_9154<OpenDynamicTextGuiPacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("super_gui_lib", "open_dynamic_text_gui"));
    /**
     * The record has no components, so every instance equals the one given to method_56431.
     */
    public static final class_9139<class_9129, OpenDynamicTextGuiPacket> CODEC = class_9139.method_56431(new OpenDynamicTextGuiPacket());

    @Override
    public class_8710.class_9154<OpenDynamicTextGuiPacket> method_56479() {
        return ID;
    }
}
