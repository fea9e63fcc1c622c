/*
 * Shows three animated meters on one of two pages, vertical on page 0 and horizontal on page 1.
 * Each screen starts its meters at random levels that then fall toward zero at three different
 * rates. The static create picks a page and records it in a static field, so reopening the example
 * through the public create returns to the last page shown. Each screen keeps its levels in its
 * own fields. The tick method lowers them at most once per 50 ms and pushes them to the meters,
 * Boost All and Random change them directly, and Previous and Next build a new screen for the
 * neighbouring page.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import java.util.Random;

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
import org.dalmerio.super_gui_lib.client.gui.components.VolumeMeter;

/**
 * Пример динамического регулятора громкости (VU Meter).
 * Демонстрирует использование VolumeMeter с живым обновлением значения,
 * различными ориентациями и постраничной навигацией.
 */
@Environment(EnvType.CLIENT)
public class DynamicVolumeExample {

    /**
     * Shared by all screens: set each time a page is created and read by the public create.
     */
    private static int currentPage = 0;
    private static final int TOTAL_PAGES = 2;

    public static class_437 create() {
        return create(currentPage);
    }

    /**
     * Any page other than 0 yields the horizontal page, so a number outside 0..1 still returns a
     * screen but is stored as given.
     */
    private static class_437 create(int page) {
        currentPage = page;

        if (page == 0) {
            return createVerticalPage();
        } else {
            return createHorizontalPage();
        }
    }

    /**
     * Страница 0: Вертикальные VU Meter'ы
     */
    private static class_437 createVerticalPage() {
        return new DynamicVolumeScreen("Dynamic Volume - Vertical", true, currentPage, TOTAL_PAGES);
    }

    /**
     * Страница 1: Горизонтальные VU Meter'ы
     */
    private static class_437 createHorizontalPage() {
        return new DynamicVolumeScreen("Dynamic Volume - Horizontal", false, currentPage, TOTAL_PAGES);
    }

    /**
     * The page number and the total, passed in through the constructor, decide which meters,
     * navigation buttons and page text this screen shows.
     */
    @Environment(EnvType.CLIENT)
    private static class DynamicVolumeScreen extends BaseGuiScreen {

        private final boolean isVertical;
        private final int currentPage;
        private final int totalPages;
        /**
         * Each screen has its own generator, used for the starting levels and by the Random
         * button.
         */
        private final Random random = new Random();

        private VolumeMeter meter1;
        private VolumeMeter meter2;
        private VolumeMeter meter3;

        /**
         * These levels in 0..1 outlive re-inits of this screen, so rebuilt meters resume at the
         * same levels.
         */
        private double value1;
        private double value2;
        private double value3;

        // Разные скорости изменения для каждого метра
        private final double speed1 = 0.002;
        /**
         * Updates come at most every 50 ms, which is at most 20 per second. So a full meter
         * falling 0.002 per update needs 500 updates, at least 25 seconds, to empty; 0.005 takes
         * at least 10 seconds and 0.008 at least 6.25.
         */
        private final double speed2 = 0.005;
        private final double speed3 = 0.008;

        /**
         * Starting at zero lets the first tick pass the 50 ms check.
         */
        private long lastUpdateTime = 0;

        /**
         * The levels are drawn here rather than in init, so a re-init keeps them while each new
         * page screen starts afresh.
         */
        public DynamicVolumeScreen(String title, boolean isVertical, int currentPage, int totalPages) {
            super(class_2561.method_43470(title));
            this.isVertical = isVertical;
            this.currentPage = currentPage;
            this.totalPages = totalPages;

            // Инициализируем случайные значения
            this.value1 = random.nextDouble();
            this.value2 = random.nextDouble();
            this.value3 = random.nextDouble();
        }

        @Override
        protected void method_25426() {
            super.method_25426();

            int centerX = this.field_22789 / 2;
            int centerY = this.field_22790 / 2;

            // The meters are rebuilt on every init, and the fields are reassigned so that
            // updateMeters reaches the new instances.
            if (isVertical) {
                createVerticalMeters(centerX, centerY);
            } else {
                createHorizontalMeters(centerX, centerY);
            }

            // Кнопки управления
            createControlButtons(centerX, centerY);
        }

        /**
         * Three 30×180 meters with left edges at centre −100, −15 and +70, each 85 pixels apart;
         * the middle one, at −15 with width 30, is centred.
         */
        private void createVerticalMeters(int centerX, int centerY) {
            // Три вертикальных VU Meter'а
            meter1 = new VolumeMeter(centerX - 100, centerY - 100, 30, 180,
                class_2561.method_43470("Slow"));
            meter1.value(value1);
            meter1.orientation(VolumeMeter.Orientation.VERTICAL);
            meter1.gradientColors(0xFF00FF00, 0xFFFFFF00, 0xFFFF0000); // Зелёный -> Жёлтый -> Красный
            meter1.showLabel(true);
            meter1.showValue(true);
            this.method_37063(meter1);

            meter2 = new VolumeMeter(centerX - 15, centerY - 100, 30, 180,
                class_2561.method_43470("Medium"));
            meter2.value(value2);
            meter2.orientation(VolumeMeter.Orientation.VERTICAL);
            meter2.gradientColors(0xFF0088FF, 0xFF00FFFF, 0xFFFF00FF); // Голубой -> Циан -> Пурпурный
            meter2.showLabel(true);
            meter2.showValue(true);
            this.method_37063(meter2);

            meter3 = new VolumeMeter(centerX + 70, centerY - 100, 30, 180,
                class_2561.method_43470("Fast"));
            meter3.value(value3);
            meter3.orientation(VolumeMeter.Orientation.VERTICAL);
            meter3.gradientColors(0xFFFFFF00, 0xFFFFAA00, 0xFFFF0000); // Жёлтый -> Оранжевый -> Красный
            meter3.showLabel(true);
            meter3.showValue(true);
            this.method_37063(meter3);
        }

        /**
         * Three 300×20 bars stacked 50 pixels apart, each spanning centre −150 to +150.
         */
        private void createHorizontalMeters(int centerX, int centerY) {
            // Три горизонтальных VU Meter'а
            meter1 = new VolumeMeter(centerX - 150, centerY - 80, 300, 20,
                class_2561.method_43470("Slow"));
            meter1.value(value1);
            meter1.orientation(VolumeMeter.Orientation.HORIZONTAL);
            meter1.gradientColors(0xFF00FF00, 0xFFFFFF00, 0xFFFF0000); // Зелёный -> Жёлтый -> Красный
            meter1.showLabel(true);
            meter1.showValue(true);
            this.method_37063(meter1);

            meter2 = new VolumeMeter(centerX - 150, centerY - 30, 300, 20,
                class_2561.method_43470("Medium"));
            meter2.value(value2);
            meter2.orientation(VolumeMeter.Orientation.HORIZONTAL);
            meter2.gradientColors(0xFF0088FF, 0xFF00FFFF, 0xFFFF00FF); // Голубой -> Циан -> Пурпурный
            meter2.showLabel(true);
            meter2.showValue(true);
            this.method_37063(meter2);

            meter3 = new VolumeMeter(centerX - 150, centerY + 20, 300, 20,
                class_2561.method_43470("Fast"));
            meter3.value(value3);
            meter3.orientation(VolumeMeter.Orientation.HORIZONTAL);
            meter3.gradientColors(0xFFFFFF00, 0xFFFFAA00, 0xFFFF0000); // Жёлтый -> Оранжевый -> Красный
            meter3.showLabel(true);
            meter3.showValue(true);
            this.method_37063(meter3);
        }

        private void createControlButtons(int centerX, int centerY) {
            // The vertical meters end at centre + 80, so the button row starts at +100; the
            // horizontal bars end at +40, so that row starts at +70.
            int buttonY = isVertical ? centerY + 100 : centerY + 70;

            // Кнопка "Boost All"
            StyledButton boostButton = new StyledButton(centerX - 100, buttonY, 90, 20,
                class_2561.method_43470("Boost All"));
            boostButton.surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)));
            // Adds 0.2 to each level, capped at 1.0, so 0.9 becomes 1.0 and 0.5 becomes 0.7; the
            // meters update at once rather than on the next tick.
            boostButton.onPress(() -> {
                value1 = Math.min(1.0, value1 + 0.2);
                value2 = Math.min(1.0, value2 + 0.2);
                value3 = Math.min(1.0, value3 + 0.2);
                updateMeters();
            });
            this.method_37063(boostButton);

            // Кнопка "Random"
            StyledButton randomButton = new StyledButton(centerX - 5, buttonY, 90, 20,
                class_2561.method_43470("Random"));
            randomButton.surface(Surface.flat(0xFF666600).and(Surface.outline(0xFFFFFF00)));
            randomButton.onPress(() -> {
                value1 = random.nextDouble();
                value2 = random.nextDouble();
                value3 = random.nextDouble();
                updateMeters();
            });
            this.method_37063(randomButton);

            // Кнопка "Previous" (если есть предыдущая страница)
            if (currentPage > 0) {
                StyledButton prevButton = new StyledButton(centerX - 180, buttonY + 30, 80, 20,
                    class_2561.method_43470("< Previous"));
                prevButton.surface(Surface.DARK_PANEL);
                // The target page comes from this screen's own currentPage field, which shadows
                // the outer static one.
                prevButton.onPress(() ->
                    class_310.method_1551().method_1507(DynamicVolumeExample.create(currentPage - 1)));
                this.method_37063(prevButton);
            }

            // Кнопка "Next" (если есть следующая страница)
            if (currentPage < totalPages - 1) {
                StyledButton nextButton = new StyledButton(centerX + 100, buttonY + 30, 80, 20,
                    class_2561.method_43470("Next >"));
                nextButton.surface(Surface.DARK_PANEL);
                nextButton.onPress(() ->
                    class_310.method_1551().method_1507(DynamicVolumeExample.create(currentPage + 1)));
                this.method_37063(nextButton);
            }

            // Кнопка "Close"
            StyledButton closeButton = new StyledButton(centerX - 40, buttonY + 30, 80, 20,
                class_2561.method_43470("Close"));
            closeButton.surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)));
            closeButton.onPress(() -> class_310.method_1551().method_1507(ExamplesMenuScreen.create()));
            this.method_37063(closeButton);
        }

        /**
         * The null checks cover a call made before any meters have been created.
         */
        private void updateMeters() {
            if (meter1 != null) meter1.value(value1);
            if (meter2 != null) meter2.value(value2);
            if (meter3 != null) meter3.value(value3);
        }

        /**
         * Decay runs on the tick path but is throttled by wall-clock time, so it advances at most
         * one step per 50 ms whatever the tick rate.
         */
        @Override
        public void method_25393() {
            super.method_25393();

            // Обновляем не чаще чем раз в 50мс
            long currentTime = System.currentTimeMillis();
            // Returns before touching the levels, so a skipped tick changes nothing;
            // lastUpdateTime moves only when a step is applied.
            if (currentTime - lastUpdateTime < 50) return;
            lastUpdateTime = currentTime;

            // Плавно уменьшаем значения с разными скоростями
            value1 = Math.max(0.0, value1 - speed1);
            // Math.max holds each level at 0 once it is reached, so 0.004 minus 0.005 becomes 0,
            // not −0.001.
            value2 = Math.max(0.0, value2 - speed2);
            value3 = Math.max(0.0, value3 - speed3);

            // Обновляем метры
            updateMeters();
        }

        /**
         * Each line is centred by subtracting its width from the screen width and halving. The
         * page text shows currentPage + 1, so page 0 reads Page 1/2.
         */
        @Override
        protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
            // Заголовок
            int titleX = (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2;
            int titleY = 20;
            context.method_51439(this.field_22793, this.field_22785, titleX, titleY, 0xFFFFFF00, true);

            // Информация о текущей ориентации
            String orientationText = isVertical ? "Vertical VU Meters (Green -> Yellow -> Red)" : "Horizontal VU Meters (Green -> Yellow -> Red)";
            int orientTextX = (this.field_22789 - this.field_22793.method_1727(orientationText)) / 2;
            int orientTextY = 40;
            context.method_51433(this.field_22793, orientationText, orientTextX, orientTextY, 0xFFAAAAAA, false);

            // Номер страницы
            String pageText = String.format("Page %d/%d", currentPage + 1, totalPages);
            int pageTextX = (this.field_22789 - this.field_22793.method_1727(pageText)) / 2;
            int pageTextY = this.field_22790 - 30;
            context.method_51433(this.field_22793, pageText, pageTextX, pageTextY, 0xFF888888, false);
        }
    }
}
