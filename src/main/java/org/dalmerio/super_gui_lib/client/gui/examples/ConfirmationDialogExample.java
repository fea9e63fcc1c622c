/*
 * Builds a small yes/no panel with a warning mark, the caller's message and two buttons. Each
 * button runs its callback, if one was given, and then passes null to method_1507. createSimple
 * fills both callbacks with ones that post "Confirmed!" or "Cancelled!" to chat when a player
 * field is present.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Простой пример диалога подтверждения.
 * Показывает как создавать модальные диалоги.
 */
@Environment(EnvType.CLIENT)
public class ConfirmationDialogExample {
    
    /**
     * Either callback may be null, and that button then only does the method_1507 call.
     */
    public static class_437 create(String message, Runnable onConfirm, Runnable onCancel) {
        return GuiBuilder.create("Confirmation")
            .panelSize(300, 180)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(15)
            
            // Иконка предупреждения
            .label("⚠")
                .color(0xFFFFFF00)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .size(300, 20)
                .add()
            
            // Сообщение
            .label(message)
                .color(0xFFFFFFFF)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .size(280, 40)
                .add()
            
            // Кнопка Да (зелёная, слева)
            .button("Yes")
                .size(120, 25)
                .alignment(GuiBuilder.Alignment.LEFT)
                .offsetX(20)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onPress(() -> {
                    // The callback runs before method_1507 is called, so it still runs while this
                    // screen is current.
                    if (onConfirm != null) onConfirm.run();
                    class_310.method_1551().method_1507(null);
                })
                .add()
            
            // Кнопка Нет (красная, справа)
            .button("No")
                .size(120, 25)
                .alignment(GuiBuilder.Alignment.RIGHT)
                .offsetX(-20)
                .offsetY(-30)
                .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
                .onPress(() -> {
                    if (onCancel != null) onCancel.run();
                    class_310.method_1551().method_1507(null);
                })
                .add()
            
            .build();
    }
    
    /**
     * Создаёт простой диалог подтверждения с текстом по умолчанию.
     */
    public static class_437 createSimple(String message) {
        // The chat messages are sent only when the client and its field_1724 are non-null, and are
        // otherwise dropped.
        return create(
            message,
            () -> {
                class_310 client = class_310.method_1551();
                if (client != null && client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Confirmed!"), false);
                }
            },
            () -> {
                class_310 client = class_310.method_1551();
                if (client != null && client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Cancelled!"), false);
                }
            }
        );
    }
}
