/*
 * Builds a countdown-timer screen through GuiBuilder. A slider picks a whole number of seconds,
 * the Start button launches a background thread that takes one second off per second, and Stop,
 * Reset and Close clear the running flag and interrupt that thread. Local one-element arrays carry
 * the count, the running flag and each built component into the lambdas, and onBuild fills the
 * component slots as the builder creates them. The thread reads the shared arrays and posts every
 * label change through execute. The static timerThread field holds only the thread started last.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Пример таймера обратного отсчёта.
 * Демонстрирует использование StyledSlider с дробными значениями,
 * динамическое обновление StyledLabel и потоки.
 */
@Environment(EnvType.CLIENT)
public class CountdownTimerExample {

    /**
     * Holds only the newest thread from startTimer; the buttons interrupt whatever it holds, and
     * it stays non-null after that thread ends.
     */
    private static Thread timerThread = null;

    public static class_437 create() {
        // Создаём панель с таймером
        int[] seconds = {10}; // используем массив для возможности изменения в lambda
        // Read by the timer thread and written from button handlers; Stop, Reset and the thread's
        // decrement change it and the count under the lock of seconds.
        boolean[] isRunning = {false}; // используем массив для возможности изменения в lambda

        // Filled by the onBuild callbacks; the handlers null-check these slots because a new array
        // element is null until its component is built.
        final StyledLabel[] timerLabel = new StyledLabel[1];
        final StyledButton[] startButton = new StyledButton[1];
        final StyledButton[] stopButton = new StyledButton[1];
        final StyledButton[] resetButton = new StyledButton[1];
        final StyledSlider[] timeSlider = new StyledSlider[1];

        return GuiBuilder.create("Countdown Timer")
            .panelSize(350, 300)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(12)
            .label("Countdown Timer")
                .color(0xFFFFFFFF)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            .label(formatTime(seconds[0]))
                .color(0xFF00FF00)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .size(300, 30)
                .onBuild(label -> timerLabel[0] = label)
                .add()
            .slider("Set Time: " + seconds[0] + "s")
                .size(250, 20)
                .value(seconds[0] / 60.0) // Конвертируем секунды в 0-1 диапазон
                .fillColor(0xFF0066FF)
                .onBuild(slider -> timeSlider[0] = slider)
                .onChange(value -> {
                    // Slider moves are ignored while counting, so a running countdown is never
                    // overwritten; value 0.5 gives (int)(30.0) = 30 seconds, and any value under
                    // 1/60 is raised to 1 by Math.max.
                    if (!isRunning[0]) {
                        // Конвертируем обратно в секунды
                        seconds[0] = Math.max(1, (int)(value * 60));
                        if (timeSlider[0] != null) {
                            timeSlider[0].setLabel("Set Time: " + seconds[0] + "s");
                        }
                        if (timerLabel[0] != null) {
                            timerLabel[0].setText(formatTime(seconds[0]));
                        }
                    }
                })
                .add()
            .button("Start")
                .size(100, 25)
                .alignment(GuiBuilder.Alignment.LEFT)
                .offsetX(15)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onBuild(button -> startButton[0] = button)
                .onPress(() -> {
                    // The flag guard keeps a second press from starting a second thread while one
                    // is counting.
                    if (!isRunning[0] && seconds[0] > 0) {
                        isRunning[0] = true;
                        // The components are read from their slots at press time; of them, the
                        // thread only uses the label, which it null-checks before each update.
                        startTimer(seconds, isRunning, timerLabel[0], startButton[0], stopButton[0], resetButton[0], timeSlider[0]);
                    }
                })
                .add()
            .button("Stop")
                .size(100, 25)
                .alignment(GuiBuilder.Alignment.CENTER)
                .offsetY(-30)
                .surface(Surface.flat(0xFF666600).and(Surface.outline(0xFFFFFF00)))
                .onBuild(button -> stopButton[0] = button)
                .onPress(() -> {
                    // Clearing the flag alone would let the thread finish its current one-second
                    // sleep and update the label once more; interrupt cuts the sleep short.
                    synchronized (seconds) {
                        isRunning[0] = false;
                    }
                    if (timerThread != null) {
                        timerThread.interrupt();
                    }
                })
                .add()
            .button("Reset")
                .size(100, 25)
                .alignment(GuiBuilder.Alignment.RIGHT)
                .offsetX(-15)
                .offsetY(-30)
                .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
                .onBuild(button -> resetButton[0] = button)
                .onPress(() -> {
                    // Clearing the flag, interrupting and restoring 10 seconds all happen under
                    // the same lock the thread takes to decrement, so no decrement can land
                    // between them. The slider is then set to 10 / 60.0, about 0.167 on its 0–1
                    // scale.
                    synchronized (seconds) {
                        isRunning[0] = false;
                        if (timerThread != null) {
                            timerThread.interrupt();
                        }
                        seconds[0] = 10;
                    }
                    if (timerLabel[0] != null) {
                        timerLabel[0].setText(formatTime(seconds[0]));
                        // Restores the starting colour, since the thread may have left the label
                        // yellow or red.
                        timerLabel[0].color(0xFF00FF00);
                    }
                    if (timeSlider[0] != null) {
                        timeSlider[0].value(seconds[0] / 60.0);
                        timeSlider[0].setLabel("Set Time: " + seconds[0] + "s");
                    }
                })
                .add()
            .button("Close")
                .size(150, 20)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> {
                    // Clears the flag and interrupts the thread before method_1507(null), so no
                    // countdown keeps running after Close.
                    isRunning[0] = false;
                    if (timerThread != null) {
                        timerThread.interrupt();
                    }
                    class_310.method_1551().method_1507(null);
                })
                .add()
            .build();
    }

    /**
     * Starts a thread that sleeps one second, takes a second off while the flag is still set, and
     * posts the new time and a colour. From 10 it shows 00:09 in yellow after one second and turns
     * red at 00:03. An interrupt during the sleep jumps to the catch and skips both the finish
     * message and the final flag clear.
     */
    private static void startTimer(int[] seconds, boolean[] isRunning, StyledLabel timerLabel, StyledButton startButton, StyledButton stopButton, StyledButton resetButton, StyledSlider timeSlider) {
        timerThread = new Thread(() -> {
            try {
                while (isRunning[0] && seconds[0] > 0) {
                    Thread.sleep(1000);
                    // Decrements after the sleep, so the first change appears one second after
                    // Start; only while still running, so a Stop or Reset pressed as the sleep
                    // ends takes no second off.
                    synchronized (seconds) {
                        if (isRunning[0]) {
                            seconds[0]--;
                        }
                    }

                    // Обновляем UI в главном потоке
                    class_310.method_1551().execute(() -> {
                        if (timerLabel != null) {
                            // The posted task reads seconds[0] when it runs, not when it was
                            // posted, so it shows the count at that moment.
                            timerLabel.setText(formatTime(seconds[0]));

                            // Меняем цвет в зависимости от оставшегося времени
                            if (seconds[0] <= 3) {
                                timerLabel.color(0xFFFF0000); // Красный
                            } else if (seconds[0] <= 10) {
                                timerLabel.color(0xFFFFFF00); // Жёлтый
                            } else {
                                timerLabel.color(0xFF00FF00); // Зелёный
                            }
                        }
                    });
                }

                // Reached when the loop ends on zero or on a cleared flag; a loop that exits on a
                // cleared flag with time left ends without the finish message.
                if (seconds[0] == 0) {
                    // Таймер завершён
                    class_310.method_1551().execute(() -> {
                        if (timerLabel != null) {
                            timerLabel.setText("TIME'S UP!");
                            timerLabel.color(0xFFFF0000);
                        }

                        // Показываем сообщение
                        class_310 client = class_310.method_1551();
                        // method_7353 is called only when both the client and its field_1724 are
                        // present.
                        if (client != null && client.field_1724 != null) {
                            client.field_1724.method_7353(
                                class_2561.method_43470("⏰ Timer finished!"),
                                false
                            );
                        }
                    });
                }

                // Cleared on a normal finish so Start can run again; the interrupted path skips
                // this because Stop, Reset and Close clear the flag before they interrupt.
                isRunning[0] = false;

            } catch (InterruptedException e) {
                // Таймер остановлен
            }
        });
        timerThread.start();
    }

    /**
     * Splits a non-negative count into zero-padded minutes and seconds: 75 gives 01:15, and 10
     * gives 00:10.
     */
    private static String formatTime(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
