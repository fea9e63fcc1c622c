package org.dalmerio.super_gui_lib.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sent to a player to open the button styles demo; it carries no data.
 */
public record OpenButtonStylesGuiPacket() implements class_8710 {
    /**
     * Each payload here needs its own path under the same namespace, since the ID is what tells
     * the payload types apart.
     */
    public static final class_8710.class_9154<OpenButtonStylesGuiPacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("super_gui_lib", "open_button_styles_gui"));
    /**
     * A record with no components equals every other instance of itself, so one shared instance
     * serves for every value.
     */
    public static final class_9139<class_9129, OpenButtonStylesGuiPacket> CODEC = class_9139.method_56431(new OpenButtonStylesGuiPacket());

    @Override
    public class_8710.class_9154<OpenButtonStylesGuiPacket> method_56479() {
        return ID;
    }
}
