package net.minecraft;

/**
 * Stand-in for the game's SoundEvents: the one vanilla sound the mod uses.
 */
public class class_3417 {
    public static final class_6880<class_3414> field_15015 =
        new class_6880<>(class_3414.method_47908(class_2960.method_60655("minecraft", "ui.button.click")));
}
