package org.dalmerio.super_gui_lib.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sent to a player to open the slider styles demo; it carries no data.
 */
public record OpenSliderStylesGuiPacket() implements class_8710 {
    /**
     * The path must stay distinct from the other payload IDs in this namespace, because the ID
     * alone tells the types apart.
     */
    public static final class_8710.class_9154<OpenSliderStylesGuiPacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("super_gui_lib", "open_slider_styles_gui"));
    /**
     * The record has no components, so every instance equals the one given to method_56431.
     */
    public static final class_9139<class_9129, OpenSliderStylesGuiPacket> CODEC = class_9139.method_56431(new OpenSliderStylesGuiPacket());

    @Override
    public class_8710.class_9154<OpenSliderStylesGuiPacket> method_56479() {
        return ID;
    }
}
