/*
 * Builds six sound objects as static constants when the class first loads, each created and
 * registered from a name under the super_gui_lib namespace; calling initialize early triggers that
 * loading.
 */
package org.dalmerio.super_gui_lib.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    
    public static final class_3414 CUSTOM_CLICK_1 = registerSound("custom_click_1");
    public static final class_3414 CUSTOM_CLICK_2 = registerSound("custom_click_2");
    public static final class_3414 CUSTOM_CLICK_3 = registerSound("custom_click_3");
    public static final class_3414 CUSTOM_CLICK_4 = registerSound("custom_click_4");
    public static final class_3414 CUSTOM_CLICK_5 = registerSound("custom_click_5");
    public static final class_3414 CUSTOM_CLICK_6 = registerSound("custom_click_6");
    
    /**
     * One id serves as both the key given to class_2378.method_10230 and the source of the
     * class_3414 value, so the two always match.
     */
    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655("super_gui_lib", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
    
    public static void initialize() {
        // Calling this loads the class, which registers the sounds above.
    }
}
