/*
 * Opens a custom screen where a slider sets a scale between 0.5 and 2.0. That scale resizes and
 * recentres three buttons, while the title, slider, labels and Close button keep their size. The
 * init method builds every component from the screen's centre. Each slider change stores the scale
 * and calls updateComponentSizes, which rewrites the scale label and recomputes each button's size
 * and position from the base sizes. renderContent draws a backdrop, a framed box and the scale
 * text each frame, reading the same currentScale field.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.ExamplesMenuScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;

/**
 * Пример динамического масштабирования элементов GUI.
 * Демонстрирует изменение размера кнопок через слайдер
 * в диапазоне масштаба 0.5 - 2.0.
 */
@Environment(EnvType.CLIENT)
public class DynamicScaleExample {

    /**
     * Returns a new screen on each call, so the scale starts at 1.0 every time the example is
     * opened.
     */
    public static class_437 create() {
        // Кастомный Screen для реализации логики обновления UI
        return new DynamicScaleScreen();
    }

    /**
     * Keeps references to the resized components so the slider callback can reach them after init
     * has returned.
     */
    @Environment(EnvType.CLIENT)
    private static class DynamicScaleScreen extends BaseGuiScreen {

        /**
         * Kept across re-inits of this instance, so a window resize rebuilds components but keeps
         * the chosen scale for the slider and the buttons.
         */
        private float currentScale = 1.0f;
        private StyledSlider scaleSlider;
        private StyledLabel scaleLabel;
        private StyledLabel infoLabel;
        /**
         * Reassigned on every init; updateComponentSizes null-checks them so it only touches
         * buttons that init has already built.
         */
        private StyledButton button1, button2, button3;

        // Базовые размеры компонентов
        private static final int BASE_BUTTON_WIDTH = 200;
        private static final int BASE_BUTTON_HEIGHT = 25;
        private static final int BASE_LABEL_WIDTH = 100;
        private static final int BASE_LABEL_HEIGHT = 20;

        public DynamicScaleScreen() {
            super(class_2561.method_43470("Dynamic Scale Example"));
        }

        @Override
        protected void method_25426() {
            super.method_25426();

            // Every position is an offset from the screen centre, so a re-init at a new window
            // size recentres the layout.
            int centerX = this.field_22789 / 2;
            int centerY = this.field_22790 / 2;

            // Заголовок (не масштабируется) отрисовывается в renderContent

            // Слайдер для управления масштабом
            scaleSlider = new StyledSlider(centerX - 150, centerY - 120, 300, 30,
                class_2561.method_43470("UI Scale"));
            // Maps the scale onto the slider's 0–1 range: 1.0 gives (1.0 - 0.5) / 1.5 ≈ 0.333,
            // while 0.5 and 2.0 give the ends 0 and 1.
            scaleSlider.value((currentScale - 0.5) / 1.5); // Преобразуем 0.5-2.0 в 0-1
            scaleSlider.fillColor(0xFF00AAFF);
            scaleSlider.trackColor(0xFF003366);
            scaleSlider.handleColor(0xFF66CCFF, 0xFF0088CC);
            scaleSlider.labelColor(0xFF66CCFF);
            scaleSlider.valueColor(0xFF00AAFF);
            scaleSlider.labelPosition(StyledSlider.LabelPosition.TOP);
            scaleSlider.valuePosition(StyledSlider.ValuePosition.NONE); // Убираем отображение значения с ползунка
            scaleSlider.sliderHeight(6);
            scaleSlider.handleSize(12);
            // The callback inverts the mapping above, so value 0.333 gives 0.5 + 0.5 = 1.0. It
            // resizes the buttons at once inside the callback, so they follow the slider as it
            // moves.
            scaleSlider.onChange(value -> {
                // Преобразуем 0-1 обратно в 0.5-2.0
                currentScale = (float)(0.5 + value * 1.5);
                updateComponentSizes();
            });
            this.method_37063(scaleSlider);

            // Лейбл для отображения текущего значения (в центре, не масштабируется)
            scaleLabel = new StyledLabel(centerX - 50, centerY - 70, 100, 20,
                class_2561.method_43470(String.format("%.2fx", currentScale)));
            scaleLabel.color(0xFFFFFF00);
            scaleLabel.shadow(true);
            // This 1.5 text scale is fixed and does not depend on currentScale.
            scaleLabel.scale(1.5f); // Увеличиваем шрифт в 1.5 раза
            this.method_37063(scaleLabel);

            // Информационный лейбл
            infoLabel = new StyledLabel(centerX - 150, centerY - 40, 300, 20,
                class_2561.method_43470("Move the slider to change UI scale"));
            infoLabel.color(0xFFAAAAAA);
            this.method_37063(infoLabel);

            // Кнопка 1
            button1 = new StyledButton(centerX - 100, centerY + 10, 200, 25,
                class_2561.method_43470("Button 1"));
            button1.surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)));
            // Each button reports the scale current at press time, read from the field rather than
            // captured at init.
            button1.onPress(() -> {
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Button 1 clicked! Scale: " +
                        String.format("%.2fx", currentScale)), false);
                }
            });
            this.method_37063(button1);

            // Кнопка 2
            button2 = new StyledButton(centerX - 100, centerY + 45, 200, 25,
                class_2561.method_43470("Button 2"));
            button2.surface(Surface.flat(0xFF000066).and(Surface.outline(0xFF0000FF)));
            button2.onPress(() -> {
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Button 2 clicked! Scale: " +
                        String.format("%.2fx", currentScale)), false);
                }
            });
            this.method_37063(button2);

            // Кнопка 3
            button3 = new StyledButton(centerX - 100, centerY + 80, 200, 25,
                class_2561.method_43470("Button 3"));
            button3.surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)));
            button3.onPress(() -> {
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Button 3 clicked! Scale: " +
                        String.format("%.2fx", currentScale)), false);
                }
            });
            this.method_37063(button3);
            // A re-init after a resize builds the buttons at 1.0x; the kept scale is applied again.
            updateComponentSizes();

            // Кнопка закрытия (не масштабируется)
            StyledButton closeButton = new StyledButton(centerX - 60, centerY + 120, 120, 25,
                class_2561.method_43470("Close"));
            closeButton.surface(Surface.DARK_PANEL);
            closeButton.onPress(() -> class_310.method_1551().method_1507(ExamplesMenuScreen.create()));
            this.method_37063(closeButton);
        }

        /**
         * Обновляет размеры кнопок и текст лейбла в соответствии с текущим масштабом.
         */
        private void updateComponentSizes() {
            // Обновляем лейбл со значением
            if (scaleLabel != null) {
                scaleLabel.setText(String.format("%.2fx", currentScale));
            }

            // The centre is re-read from the screen size, so the buttons stay centred on the same
            // axis that init used.
            int centerX = this.field_22789 / 2;
            int centerY = this.field_22790 / 2;

            // Обновляем размеры и позиции кнопок (из-за центрирования по X нужно пересчитать)
            if (button1 != null) {
                // The int cast truncates, so at scale 1.5 a button is (int)300.0 = 300 wide and
                // (int)37.5 = 37 high. Setting x to centreX - 150 keeps its middle on the centre
                // line, while its top edge stays at the fixed y, so a taller button grows
                // downward.
                int scaledWidth = (int)(BASE_BUTTON_WIDTH * currentScale);
                int scaledHeight = (int)(BASE_BUTTON_HEIGHT * currentScale);
                button1.method_25358(scaledWidth);
                button1.method_53533(scaledHeight);
                // Пересчитываем позицию X для центрирования
                button1.method_48229(centerX - scaledWidth / 2, centerY + 10);
            }
            if (button2 != null) {
                int scaledWidth = (int)(BASE_BUTTON_WIDTH * currentScale);
                int scaledHeight = (int)(BASE_BUTTON_HEIGHT * currentScale);
                button2.method_25358(scaledWidth);
                button2.method_53533(scaledHeight);
                button2.method_48229(centerX - scaledWidth / 2, centerY + 45);
            }
            // Same formula as the first button; only the fixed y offset differs.
            if (button3 != null) {
                int scaledWidth = (int)(BASE_BUTTON_WIDTH * currentScale);
                int scaledHeight = (int)(BASE_BUTTON_HEIGHT * currentScale);
                button3.method_25358(scaledWidth);
                button3.method_53533(scaledHeight);
                button3.method_48229(centerX - scaledWidth / 2, centerY + 80);
            }
        }

        /**
         * Recomputes every position from the current screen size on each frame, so the drawing
         * keeps no layout state of its own.
         */
        @Override
        protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
            // Полупрозрачный фон
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);

            // Заголовок (не масштабируется)
            int titleX = (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2;
            int titleY = 30;
            // The title's x comes from the screen width minus its text width, halved, so it stays
            // centred at any window size.
            context.method_51439(this.field_22793, this.field_22785, titleX, titleY, 0xFFFFFF00, true);

            int centerX = this.field_22789 / 2;
            int centerY = this.field_22790 / 2;

            // Рамка вокруг области с элементами (для визуализации зоны масштабирования)
            int boxWidth = 350;
            int boxHeight = 300;
            // The first rectangle is 2 pixels larger on every side than the second, which is
            // issued after it. With the centre at (400, 300), the first spans x 223..577 and y
            // 148..452, and the second spans 225..575 and 150..450.
            context.method_25294(centerX - boxWidth/2 - 2, centerY - boxHeight/2 - 2,
                        centerX + boxWidth/2 + 2, centerY + boxHeight/2 + 2, 0xFF444444);
            context.method_25294(centerX - boxWidth/2, centerY - boxHeight/2,
                        centerX + boxWidth/2, centerY + boxHeight/2, 0xFF222222);

            // Информация о текущем масштабе
            String scaleText = String.format("Current Scale: %.2fx (Range: 0.5x - 2.0x)", currentScale);
            // Centred the same way as the title. This line sits 40 pixels above the bottom edge,
            // and the hint below it sits 25 pixels above the bottom edge.
            int scaleTextX = (this.field_22789 - this.field_22793.method_1727(scaleText)) / 2;
            int scaleTextY = this.field_22790 - 40;
            context.method_51433(this.field_22793, scaleText, scaleTextX, scaleTextY, 0xFF888888, false);

            // Подсказка
            String hint = "Try clicking buttons at different scales!";
            int hintX = (this.field_22789 - this.field_22793.method_1727(hint)) / 2;
            int hintY = this.field_22790 - 25;
            context.method_51433(this.field_22793, hint, hintX, hintY, 0xFF666666, false);
        }
    }
}
