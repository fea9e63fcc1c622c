package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.gui.DynamicTextExampleScreen;

/**
 * Индекс доступных примеров GUI.
 */
@Environment(EnvType.CLIENT)
public class ExamplesIndex {

    /**
     * Простая кнопка.
     */
    public static class_437 simpleButton() {
        // Each method builds a new screen on every call; nothing is cached here.
        return SimpleButtonExample.create();
    }

    /**
     * Экран настроек.
     */
    public static class_437 settings() {
        return SettingsScreenExample.create();
    }

    /**
     * Таймер обратного отсчёта - демонстрирует StyledSlider, StyledLabel и потоки.
     */
    public static class_437 countdownTimer() {
        // Opens the countdown timer; its timer thread keeps running until stopped, reset, closed
        // or finished.
        return CountdownTimerExample.create();
    }

    /**
     * Простой диалог подтверждения.
     */
    public static class_437 confirmationDialog(String message) {
        // Shows a simple dialog with no result callbacks.
        return ConfirmationDialogExample.createSimple(message);
    }

    /**
     * Диалог подтверждения с callback'ами для обработки результата.
     */
    public static class_437 confirmationDialog(String message, Runnable onConfirm, Runnable onCancel) {
        // onConfirm and onCancel are passed through unchanged to the dialog.
        return ConfirmationDialogExample.create(message, onConfirm, onCancel);
    }

    /**
     * Выбор цвета.
     */
    public static class_437 colorPicker() {
        return ColorPickerExample.create();
    }

    /**
     * Многостраничный пример.
     */
    public static class_437 multiPage() {
        return MultiPageExample.create();
    }

    /**
     * Прогресс-бары.
     */
    public static class_437 progressBar() {
        return ProgressBarExample.create();
    }

    /**
     * Динамический текст.
     */
    public static class_437 dynamicText() {
        // The only entry here that calls a screen class outside the examples package.
        return DynamicTextExampleScreen.create();
    }
}
