/*
 * Simulates a download by moving a slider with no handle from 0 to 1 on a background thread,
 * updating the slider, a status label and the start button as it goes. create() keeps the progress
 * value and the running flag in one-element arrays, so the Start and Close handlers and the worker
 * lambda share the same values. It captures the built components through onBuild. Start resets
 * progress and calls startProgress, which starts a thread that adds 0.01 every 50 ms and posts
 * each UI change through execute on the class_310 instance. Close clears the flag and interrupts
 * the most recent thread before passing null to method_1507.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Пример использования слайдера как progress bar.
 */
@Environment(EnvType.CLIENT)
public class ProgressBarExample {
    
    /**
     * Holds only the thread started last, which Close interrupts; being static, it is shared by
     * every screen this class builds.
     */
    private static Thread progressThread = null;
    
    public static class_437 create() {
        // One-element arrays act as mutable cells, because lambdas can capture only effectively
        // final locals.
        final double[] progress = {0.0};
        final boolean[] isRunning = {false};
        // Filled by the onBuild callbacks; startProgress receives whatever they hold when Start is
        // pressed.
        final StyledSlider[] progressBar = new StyledSlider[1];
        final StyledLabel[] statusLabel = new StyledLabel[1];
        final StyledButton[] startButton = new StyledButton[1];
        
        return GuiBuilder.create("Progress Bar Example")
            .panelSize(350, 250)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(12)
            
            .label("File Download Simulator")
                .color(0xFFFFFFFF)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .add()
            
            .label("Status: Ready")
                .color(0xFF00FF00)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> statusLabel[0] = label)
                .add()
            
            .slider("Progress: 0%")
                .size(280, 20)
                .value(0.0)
                .fillColor(0xFF00AA00)
                .trackColor(0xFF333333)
                .labelPosition(StyledSlider.LabelPosition.TOP)
                .valuePosition(StyledSlider.ValuePosition.NONE)
                .sliderHeight(8)
                .handleSize(0)  // No handle for progress bar
                .onBuild(slider -> progressBar[0] = slider)
                .add()
            
            .button("Start Download")
                .size(150, 25)
                .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
                .onBuild(button -> startButton[0] = button)
                .onPress(() -> {
                    // The flag stops a second press from starting another thread while one is
                    // running. After a run clears it, Start begins again from zero even though the
                    // button still reads "Download Complete!".
                    if (!isRunning[0]) {
                        isRunning[0] = true;
                        progress[0] = 0.0;
                        startProgress(progress, isRunning, progressBar[0], statusLabel[0], startButton[0]);
                    }
                })
                .add()
            
            .button("Close")
                .size(150, 20)
                .surface(Surface.DARK_PANEL)
                .onPress(() -> {
                    // Clearing the flag ends the worker loop at its next check; the interrupt also
                    // wakes it from sleep, and the caught InterruptedException ends it.
                    isRunning[0] = false;
                    if (progressThread != null) {
                        progressThread.interrupt();
                    }
                    class_310.method_1551().method_1507(null);
                })
                .add()
            
            .build();
    }
    
    private static void startProgress(final double[] progress, boolean[] isRunning, 
                                     StyledSlider progressBar, StyledLabel statusLabel, 
                                     StyledButton startButton) {
        progressThread = new Thread(() -> {
            try {
                // Roughly 100 steps of 0.01 at 50 ms each take about 5 seconds. A double sum of
                // 0.01 steps may overshoot 1.0 slightly, so the clamp below pins the final value
                // to exactly 1.0.
                while (isRunning[0] && progress[0] < 1.0) {
                    Thread.sleep(50);
                    progress[0] += 0.01;
                    if (progress[0] > 1.0) progress[0] = 1.0;
                    
                    // Copied into a final local so the lambda, which runs later on another thread,
                    // sees this step's value and not a later increment.
                    final double currentProgress = progress[0];
                    // UI changes are handed to execute instead of being made on the worker thread.
                    class_310.method_1551().execute(() -> {
                        if (progressBar != null) {
                            progressBar.value(currentProgress);
                            // The cast truncates, so 0.456 shows as 45%.
                            int percent = (int)(currentProgress * 100);
                            progressBar.setLabel("Progress: " + percent + "%");
                        }
                        if (statusLabel != null) {
                            // Below 0.3 shows Starting, below 0.7 shows Downloading and below 1.0
                            // shows Almost done, so 0.5 reads Downloading; only the clamped 1.0
                            // reads Complete.
                            if (currentProgress < 0.3) {
                                statusLabel.setText("Status: Starting...");
                                statusLabel.color(0xFFFFFF00);
                            } else if (currentProgress < 0.7) {
                                statusLabel.setText("Status: Downloading...");
                                statusLabel.color(0xFF00AAFF);
                            } else if (currentProgress < 1.0) {
                                statusLabel.setText("Status: Almost done...");
                                statusLabel.color(0xFFFF6600);
                            } else {
                                statusLabel.setText("Status: Complete!");
                                statusLabel.color(0xFF00FF00);
                            }
                        }
                    });
                }
                
                // True only when the run reached 1.0. A run stopped early by Close leaves the
                // button text unchanged, and an interrupt skips this block through the catch.
                if (progress[0] >= 1.0) {
                    class_310.method_1551().execute(() -> {
                        if (startButton != null) {
                            startButton.setText("Download Complete!");
                        }
                    });
                }
                // Cleared so the next Start press can begin a new run.
                isRunning[0] = false;
            } catch (InterruptedException ignored) {}
        });
        progressThread.start();
    }
}
