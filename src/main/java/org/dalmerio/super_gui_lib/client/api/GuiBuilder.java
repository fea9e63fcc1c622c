/*
 * Collects the settings for a full-screen GUI panel and an ordered list of component builders
 * through chained calls, then hands the whole builder to BuiltGuiScreen in build(). Each nested
 * builder (button, slider, label, text field) records its own settings and joins the parent's list
 * only when its add() is called, which also returns the parent so the chain can continue. Later
 * each stored builder turns into its widget through build(screenX, screenY), adding its own
 * offsets to the position it is given. A component's alignment stays null until it is read;
 * getAlignment then falls back to the parent's current default, so alignment() affects components
 * whether they were added before or after it. All state is mutable, and getComponents exposes the
 * live list rather than a copy.
 */
package org.dalmerio.super_gui_lib.client.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.SimpleTextField;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.dalmerio.super_gui_lib.client.gui.components.StyledTextField;
import org.dalmerio.super_gui_lib.client.gui.components.TexturePanel;

/**
 * Fluent builder для создания полноэкранных GUI
 * 
 * <pre>{@code
 * GuiBuilder.create("Settings")
 *     .panelSize(350, 280)
 *     .button("Play").size(260, 45).offsetY(-60).onPress(() -> play()).add()
 *     .button("Options").size(125, 45).offsetY(15).onPress(() -> options()).add()
 *     .button("Quit").size(125, 45).offsetY(15).offsetX(135).onPress(() -> quit()).add()
 *     .build();
 * }</pre>
 */
@Environment(EnvType.CLIENT)
public class GuiBuilder {
    
    /**
     * Horizontal placement values; each component builder reports one through getAlignment, using
     * its own choice when set and the GuiBuilder default otherwise.
     */
    @Environment(EnvType.CLIENT)
    public enum Alignment {
        LEFT, CENTER, RIGHT
    }
    
    @Environment(EnvType.CLIENT)
    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM
    }
    
    private class_2561 title;
    /**
     * Panel size defaults to 300x250 until panelSize replaces both values; no bounds are checked
     * on either.
     */
    private int panelWidth = 300;
    private int panelHeight = 250;
    /**
     * Null means no background texture has been set; textureWidth and textureHeight (default
     * 100x100) only describe the texture stored here and are set together with it by
     * backgroundTexture.
     */
    private class_2960 backgroundTexture = null;
    private int textureWidth = 100;
    private int textureHeight = 100;
    /**
     * Starts as STRETCHED and is changed only by textureMode, independently of whether a texture
     * is set.
     */
    private TexturePanel.TextureMode textureMode = TexturePanel.TextureMode.STRETCHED;
    /**
     * Starts as VANILLA_TRANSLUCENT; panelSurface and noPanelBackground both overwrite it, so the
     * later of the two calls wins.
     */
    private Surface panelSurface = Surface.VANILLA_TRANSLUCENT;
    /**
     * Kept in the order add() was called; the same builder appears twice if its add() runs twice,
     * because addComponent appends without checking for duplicates.
     */
    private final List<ComponentBuilder<?>> components = new ArrayList<>();
    /**
     * Fallback used by every component builder whose own alignment is still null when getAlignment
     * is called.
     */
    private Alignment defaultAlignment = Alignment.CENTER;
    private int componentSpacing = 5;
    /**
     * Scrolling is on by default with a 6-pixel bar; the two colors below are ARGB ints with a
     * fully opaque alpha byte of FF.
     */
    private boolean scrollEnabled = true;
    private int scrollbarWidth = 6;
    private int scrollbarColor = 0xFF888888;
    private int scrollbarHandleColor = 0xFFCCCCCC;
    /**
     * Auto-scaling starts off with a range of 0.5 to 1.5; scaleRange stores both values as given,
     * with no check that min stays below max.
     */
    private boolean autoScale = false;
    private float minScale = 0.5f;
    private float maxScale = 1.5f;
    /**
     * Adaptive resizing starts on, with default paddings of 60 horizontally and 100 vertically.
     */
    private boolean adaptiveResize = true;
    private int adaptivePaddingHorizontal = 60;
    private int adaptivePaddingVertical = 100;
    private boolean backgroundBlur = false;
    /**
     * ARGB tint whose default alpha byte is C0, i.e. 192 of 255; customBackground records whether
     * one of the three background setters ran, so an explicit choice can be told apart from this
     * default even when the values match.
     */
    private int backgroundColor = 0xC0101010;
    private boolean customBackground = false;
    
    /**
     * Private so that instances come only from the two create factories, which both guarantee a
     * title is supplied.
     */
    private GuiBuilder(class_2561 title) {
        this.title = title;
    }
    
    /**
     * Создаёт новый GuiBuilder с заголовком.
     * 
     * @param title заголовок GUI
     * @return новый GuiBuilder
     */
    public static GuiBuilder create(String title) {
        // Converts the plain string through class_2561.method_43470 and delegates to the same
        // private constructor as the class_2561 overload.
        return new GuiBuilder(class_2561.method_43470(title));
    }
    
    /**
     * Создаёт новый GuiBuilder с текстовым заголовком.
     * 
     * @param title текстовый заголовок
     * @return новый GuiBuilder
     */
    public static GuiBuilder create(class_2561 title) {
        return new GuiBuilder(title);
    }
    
    /**
     * Устанавливает размер панели.
     * 
     * @param width ширина панели
     * @param height высота панели
     * @return this
     */
    public GuiBuilder panelSize(int width, int height) {
        // Both dimensions are replaced together; calling it again simply overwrites the previous
        // size.
        this.panelWidth = width;
        this.panelHeight = height;
        return this;
    }
    
    /**
     * Устанавливает текстуру фона панели.
     * 
     * @param texture идентификатор текстуры
     * @param width ширина текстуры
     * @param height высота текстуры
     * @return this
     */
    public GuiBuilder backgroundTexture(class_2960 texture, int width, int height) {
        // The texture and its dimensions are stored as one unit; passing a null texture resets to
        // the no-texture state while still overwriting the dimensions.
        this.backgroundTexture = texture;
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }
    
    /**
     * Устанавливает режим отображения текстуры.
     * 
     * @param mode режим текстуры
     * @return this
     */
    public GuiBuilder textureMode(TexturePanel.TextureMode mode) {
        this.textureMode = mode;
        return this;
    }
    
    /**
     * Устанавливает поверхность (фон) панели.
     * 
     * @param surface поверхность
     * @return this
     */
    public GuiBuilder panelSurface(Surface surface) {
        this.panelSurface = surface;
        return this;
    }
    
    /**
     * Убирает фон панели (прозрачный).
     * 
     * @return this
     */
    public GuiBuilder noPanelBackground() {
        // Same effect as panelSurface(Surface.BLANK); a later panelSurface call replaces it again.
        this.panelSurface = Surface.BLANK;
        return this;
    }
    
    /**
     * Устанавливает выравнивание по умолчанию для всех компонентов.
     * 
     * @param alignment выравнивание
     * @return this
     */
    public GuiBuilder alignment(Alignment alignment) {
        // Because components resolve their alignment lazily, this changes every component without
        // its own alignment, including ones already added.
        this.defaultAlignment = alignment;
        return this;
    }
    
    /**
     * Устанавливает отступ между компонентами по умолчанию.
     * 
     * @param spacing отступ в пикселях
     * @return this
     */
    public GuiBuilder componentSpacing(int spacing) {
        // Stored as given in pixels; negative or zero values are not rejected here.
        this.componentSpacing = spacing;
        return this;
    }
    
    /**
     * Включает или выключает скроллинг.
     * 
     * @param enabled включить скролл
     * @return this
     */
    public GuiBuilder enableScroll(boolean enabled) {
        // Only the flag changes; the scrollbar width and colors keep their values and apply again
        // if scrolling is re-enabled.
        this.scrollEnabled = enabled;
        return this;
    }
    
    /**
     * Устанавливает ширину полосы прокрутки.
     * 
     * @param width ширина в пикселях
     * @return this
     */
    public GuiBuilder scrollbarWidth(int width) {
        this.scrollbarWidth = width;
        return this;
    }
    
    /**
     * Устанавливает цвета полосы прокрутки.
     * 
     * @param trackColor цвет дорожки
     * @param handleColor цвет ползунка
     * @return this
     */
    public GuiBuilder scrollbarColors(int trackColor, int handleColor) {
        // Track and handle colors are always set as a pair; both are ARGB ints, so an alpha byte
        // of 00 makes that part invisible.
        this.scrollbarColor = trackColor;
        this.scrollbarHandleColor = handleColor;
        return this;
    }
    
    /**
     * Включает или выключает автоматическое масштабирование GUI.
     * 
     * @param enabled включить автомасштабирование
     * @return this
     */
    public GuiBuilder autoScale(boolean enabled) {
        // Only the flag changes; the range set by scaleRange is kept either way.
        this.autoScale = enabled;
        return this;
    }
    
    /**
     * Устанавливает диапазон масштабирования.
     * 
     * @param min минимальный масштаб (например, 0.5 = 50%)
     * @param max максимальный масштаб (например, 1.5 = 150%)
     * @return this
     */
    public GuiBuilder scaleRange(float min, float max) {
        this.minScale = min;
        this.maxScale = max;
        return this;
    }
    
    /**
     * Включает или выключает адаптивное изменение размера окна.
     * 
     * @param enabled включить адаптивный размер
     * @return this
     */
    public GuiBuilder adaptiveResize(boolean enabled) {
        // Only the flag changes; adaptivePadding values are kept whether this is on or off.
        this.adaptiveResize = enabled;
        return this;
    }
    
    /**
     * Устанавливает отступы для адаптивного размера.
     * 
     * @param horizontal горизонтальный отступ
     * @param vertical вертикальный отступ
     * @return this
     */
    public GuiBuilder adaptivePadding(int horizontal, int vertical) {
        this.adaptivePaddingHorizontal = horizontal;
        this.adaptivePaddingVertical = vertical;
        return this;
    }
    
    /**
     * Включает или выключает размытие заднего фона.
     * 
     * @param enabled включить размытие
     * @return this
     */
    public GuiBuilder backgroundBlur(boolean enabled) {
        this.backgroundBlur = enabled;
        return this;
    }
    
    /**
     * Устанавливает цвет затемнения заднего фона.
     * 
     * @param color ARGB цвет (например, 0xC0101010)
     * @return this
     */
    public GuiBuilder backgroundColor(int color) {
        // Takes a full ARGB value, so the alpha byte must be included; for example 0x101010 alone
        // would have alpha 0 and draw nothing.
        this.backgroundColor = color;
        this.customBackground = true;
        return this;
    }
    
    /**
     * Устанавливает цвет фона RGB с отдельным alpha.
     * 
     * @param rgb RGB цвет (например, 0x101010)
     * @param alpha альфа канал (0-255)
     * @return this
     */
    public GuiBuilder backgroundColor(int rgb, int alpha) {
        // Packs alpha into the top byte and keeps only the low 24 bits of rgb, so rgb 0x101010
        // with alpha 192 (0xC0) gives 0xC0101010; alpha must stay in 0-255, since for example 256
        // shifted left by 24 overflows int to 0 and yields a fully transparent color.
        this.backgroundColor = (alpha << 24) | (rgb & 0xFFFFFF);
        this.customBackground = true;
        return this;
    }
    
    /**
     * Убирает цвет затемнения заднего фона.
     * 
     * @return this
     */
    public GuiBuilder noBackground() {
        // Fully transparent color, yet customBackground is still set, so it counts as an explicit
        // choice rather than the default tint.
        this.backgroundColor = 0x00000000;
        this.customBackground = true;
        return this;
    }
    
    /**
     * Создаёт кнопку.
     * 
     * @param text текст кнопки
     * @return ButtonBuilder
     */
    public ButtonBuilder button(String text) {
        // Returns a detached ButtonBuilder; nothing is recorded in this GuiBuilder until that
        // builder's add() is called.
        return new ButtonBuilder(this, class_2561.method_43470(text));
    }
    
    /**
     * Создаёт кнопку.
     * 
     * @param text текст кнопки
     * @return ButtonBuilder
     */
    public ButtonBuilder button(class_2561 text) {
        return new ButtonBuilder(this, text);
    }
    
    /**
     * Создаёт слайдер.
     * 
     * @param label текст слайдера
     * @return SliderBuilder
     */
    public SliderBuilder slider(String label) {
        // Like button(), the returned SliderBuilder is only stored once its add() runs.
        return new SliderBuilder(this, class_2561.method_43470(label));
    }
    
    /**
     * Создаёт слайдер.
     * 
     * @param label текст слайдера
     * @return SliderBuilder
     */
    public SliderBuilder slider(class_2561 label) {
        return new SliderBuilder(this, label);
    }
    
    /**
     * Создаёт надпись.
     * 
     * @param text текст надписи
     * @return LabelBuilder
     */
    public LabelBuilder label(String text) {
        // The returned LabelBuilder starts at 200x20 with no color, shadow, text alignment or
        // scale of its own.
        return new LabelBuilder(this, class_2561.method_43470(text));
    }
    
    /**
     * Создаёт надпись.
     * 
     * @param text текст надписи
     * @return LabelBuilder
     */
    public LabelBuilder label(class_2561 text) {
        return new LabelBuilder(this, text);
    }
    
    /**
     * Создаёт текстовое поле.
     * 
     * @return TextFieldBuilder
     */
    public TextFieldBuilder textField() {
        // Takes no text; the field starts with an empty placeholder and empty initial text until
        // the builder sets them.
        return new TextFieldBuilder(this);
    }
    
    /**
     * Собирает GUI.
     * 
     * @return готовый GUI экран
     */
    public class_437 build() {
        // Each call creates a new BuiltGuiScreen from this same builder, so build can be called
        // repeatedly and every screen is given the builder itself rather than a snapshot.
        return new BuiltGuiScreen(this);
    }
    
    // Геттеры для внутреннего использования
    class_2561 getTitle() { return title; }
    int getPanelWidth() { return panelWidth; }
    int getPanelHeight() { return panelHeight; }
    class_2960 getBackgroundTexture() { return backgroundTexture; }
    int getTextureWidth() { return textureWidth; }
    int getTextureHeight() { return textureHeight; }
    TexturePanel.TextureMode getTextureMode() { return textureMode; }
    Surface getPanelSurface() { return panelSurface; }
    /**
     * Returns the live list itself, so changes made through it alter what this builder holds.
     */
    List<ComponentBuilder<?>> getComponents() { return components; }
    Alignment getDefaultAlignment() { return defaultAlignment; }
    int getComponentSpacing() { return componentSpacing; }
    boolean isScrollEnabled() { return scrollEnabled; }
    int getScrollbarWidth() { return scrollbarWidth; }
    int getScrollbarColor() { return scrollbarColor; }
    int getScrollbarHandleColor() { return scrollbarHandleColor; }
    boolean isAutoScale() { return autoScale; }
    float getMinScale() { return minScale; }
    float getMaxScale() { return maxScale; }
    boolean isAdaptiveResize() { return adaptiveResize; }
    int getAdaptivePaddingHorizontal() { return adaptivePaddingHorizontal; }
    int getAdaptivePaddingVertical() { return adaptivePaddingVertical; }
    boolean isBackgroundBlur() { return backgroundBlur; }
    int getBackgroundColor() { return backgroundColor; }
    boolean hasCustomBackground() { return customBackground; }
    
    /**
     * Used by every add() method; appends in call order and accepts duplicates.
     */
    void addComponent(ComponentBuilder<?> component) {
        components.add(component);
    }
    
    // Базовый интерфейс для всех builders компонентов
    @Environment(EnvType.CLIENT)
    interface ComponentBuilder<T> {
        /**
         * Receives a base position computed by the caller; every implementation below adds its own
         * offsetX and offsetY to it before creating its widget.
         */
        T build(int screenX, int screenY);
    }
    
    /**
     * Builder для кнопок.
     * 
     * <pre>{@code
     * .button("Play").size(260, 45).offsetY(-60).add()
     * .button("Quit").size(125, 45).offsetY(15).offsetX(135).add()
     * }</pre>
     * 
     * Правила смещения:
     * - offsetY < 0 = сдвиг вверх
     * - offsetY > 0 = сдвиг вниз
     * - offsetX > 0 = сдвиг вправо
     * - offsetX < 0 = сдвиг влево
     */
    @Environment(EnvType.CLIENT)
    public static class ButtonBuilder implements ComponentBuilder<StyledButton> {
        private final GuiBuilder parent;
        private class_2561 text;
        private int offsetY = 0;
        private int offsetX = 0;
        private int width = 200;
        private int height = 20;
        /**
         * Unlike most optional settings, the surface always has a value (DARK_PANEL by default)
         * and is applied unconditionally in build.
         */
        private Surface surface = Surface.DARK_PANEL;
        private class_3414 clickSound;
        private Runnable onPress;
        /**
         * Null defers to the parent's default alignment, resolved when getAlignment is called.
         */
        private Alignment alignment = null; // null = use default
        private Consumer<StyledButton> onBuild;  // callback для дополнительной настройки
        /**
         * Boxed so that null can mean no cooldown was requested, in which case build never calls
         * cooldown on the button.
         */
        private Long cooldownTicks = null;
        
        ButtonBuilder(GuiBuilder parent, class_2561 text) {
            this.parent = parent;
            this.text = text;
        }
        
        /**
         * Устанавливает вертикальное смещение.
         * offsetY < 0 = вверх, offsetY > 0 = вниз
         */
        public ButtonBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
        
        /**
         * Устанавливает горизонтальное смещение.
         * offsetX > 0 = сдвиг вправо, offsetX < 0 = сдвиг влево
         */
        public ButtonBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }
        
        /**
         * Устанавливает смещение.
         * @param x горизонтальное смещение
         * @param y вертикальное смещение
         */
        public ButtonBuilder offset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }
        
        /**
         * Устанавливает размер кнопки.
         */
        public ButtonBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        
        /**
         * Устанавливает стиль кнопки.
         */
        public ButtonBuilder surface(Surface surface) {
            this.surface = surface;
            return this;
        }
        
        /**
         * Устанавливает звук клика.
         */
        public ButtonBuilder clickSound(class_3414 sound) {
            this.clickSound = sound;
            return this;
        }
        
        /**
         * Устанавливает действие при нажатии.
         */
        public ButtonBuilder onPress(Runnable action) {
            this.onPress = action;
            return this;
        }
        
        /**
         * Устанавливает выравнивание по горизонтали.
         */
        public ButtonBuilder alignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }
        
        /**
         * Устанавливает текст кнопки.
         */
        public ButtonBuilder text(class_2561 text) {
            this.text = text;
            return this;
        }
        
        /**
         * Устанавливает текст кнопки.
         */
        public ButtonBuilder text(String text) {
            this.text = class_2561.method_43470(text);
            return this;
        }
        
        /**
         * Устанавливает callback для дополнительной настройки компонента.
         * 
         * @param callback функция для настройки компонента
         * @return this
         */
        public ButtonBuilder onBuild(Consumer<StyledButton> callback) {
            this.onBuild = callback;
            return this;
        }
        
        /**
         * Устанавливает кулдаун между нажатиями в тиках (1 тик = 0.05 сек).
         * 
         * @param ticks количество тиков (20 = 1 секунда)
         * @return this
         */
        public ButtonBuilder cooldown(long ticks) {
            this.cooldownTicks = ticks;
            return this;
        }
        
        /**
         * Устанавливает кулдаун между нажатиями в секундах.
         * 
         * @param seconds количество секунд
         * @return this
         */
        public ButtonBuilder cooldownSeconds(double seconds) {
            // Converts at 20 ticks per second and truncates toward zero: 1.5 seconds gives 30
            // ticks, 0.04 seconds gives 0.8 and so 0 ticks.
            return cooldown((long)(seconds * 20));
        }
        
        /**
         * Добавляет кнопку в GUI.
         */
        public GuiBuilder add() {
            // The builder is stored by reference, so setter calls made on it after add() still
            // change the button that build later produces.
            parent.addComponent(this);
            return parent;
        }
        
        @Override
        public StyledButton build(int screenX, int screenY) {
            // Собственное смещение кнопки добавляется к переданной позиции
            int buttonX = screenX + offsetX;
            // Offsets are relative to the given base: with screenX 100, screenY 80, offsetX 135
            // and offsetY -60 the button lands at 235, 20.
            int buttonY = screenY + offsetY;
            
            StyledButton button = new StyledButton(buttonX, buttonY, width, height, text);
            // Settings are applied before onPress and onBuild, so both of those see a fully styled
            // button.
            button.surface(surface);
            if (clickSound != null) {
                button.clickSound(clickSound);
            }
            if (cooldownTicks != null) {
                button.cooldown(cooldownTicks);
            }
            if (onPress != null) {
                button.onPress(onPress);
            }
            // Вызываем callback для дополнительной настройки
            if (onBuild != null) {
                // Runs last so the callback sees every builder setting already applied and can
                // override any of them.
                onBuild.accept(button);
            }
            return button;
        }
        
        int getWidth() { return width; }
        /**
         * Resolved on each call rather than at add(), so a later GuiBuilder.alignment change still
         * reaches this button if its own alignment is null.
         */
        Alignment getAlignment() { 
            return alignment != null ? alignment : parent.getDefaultAlignment(); 
        }
    }
    
    /**
     * Builder для слайдеров.
     */
    @Environment(EnvType.CLIENT)
    public static class SliderBuilder implements ComponentBuilder<StyledSlider> {
        private final GuiBuilder parent;
        private class_2561 label;
        private int offsetY = 0;
        private int offsetX = 0;
        private int width = 140;
        private int height = 20;
        /**
         * Always passed to slider.value in build, even when unchanged; no clamping happens here.
         */
        private double initialValue = 0.5;
        private Consumer<Double> onChange;
        /**
         * These boxed color, position, size and orientation fields stay null until set, and build
         * then skips them so StyledSlider keeps its own defaults.
         */
        private Integer trackColor;
        private Integer fillColor;
        private Integer handleOuterColor;
        private Integer handleInnerColor;
        private Integer labelColor;
        private Integer valueColor;
        private StyledSlider.LabelPosition labelPosition;
        private StyledSlider.ValuePosition valuePosition;
        private StyledSlider.Orientation orientation;
        private Integer sliderHeight;
        private Integer handleSize;
        private Alignment alignment = null;
        private Consumer<StyledSlider> onBuild;
        
        SliderBuilder(GuiBuilder parent, class_2561 label) {
            this.parent = parent;
            this.label = label;
        }
        
        public SliderBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
        
        public SliderBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }
        
        public SliderBuilder offset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }
        
        public SliderBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        
        public SliderBuilder value(double value) {
            this.initialValue = value;
            return this;
        }
        
        public SliderBuilder onChange(Consumer<Double> action) {
            this.onChange = action;
            return this;
        }
        
        public SliderBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }
        
        public SliderBuilder fillColor(int color) {
            this.fillColor = color;
            return this;
        }
        
        public SliderBuilder handleColor(int outer, int inner) {
            this.handleOuterColor = outer;
            this.handleInnerColor = inner;
            return this;
        }
        
        public SliderBuilder labelColor(int color) {
            this.labelColor = color;
            return this;
        }
        
        public SliderBuilder valueColor(int color) {
            this.valueColor = color;
            return this;
        }
        
        public SliderBuilder labelPosition(StyledSlider.LabelPosition position) {
            this.labelPosition = position;
            return this;
        }
        
        public SliderBuilder valuePosition(StyledSlider.ValuePosition position) {
            this.valuePosition = position;
            return this;
        }
        
        public SliderBuilder sliderHeight(int height) {
            this.sliderHeight = height;
            return this;
        }
        
        public SliderBuilder handleSize(int size) {
            this.handleSize = size;
            return this;
        }
        
        public SliderBuilder orientation(StyledSlider.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }
        
        public SliderBuilder alignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }
        
        public SliderBuilder label(class_2561 label) {
            this.label = label;
            return this;
        }
        
        public SliderBuilder label(String label) {
            this.label = class_2561.method_43470(label);
            return this;
        }
        
        public SliderBuilder onBuild(Consumer<StyledSlider> callback) {
            this.onBuild = callback;
            return this;
        }
        
        public GuiBuilder add() {
            parent.addComponent(this);
            return parent;
        }
        
        @Override
        public StyledSlider build(int screenX, int screenY) {
            int sliderX = screenX + offsetX;
            // Same offset rule as buttons: the slider's own offsets are added to the supplied base
            // position.
            int sliderY = screenY + offsetY;
            
            StyledSlider slider = new StyledSlider(sliderX, sliderY, width, height, label);
            // Applied before onChange is attached, so setting the initial value happens before any
            // change callback is registered.
            slider.value(initialValue);
            if (onChange != null) {
                slider.onChange(onChange);
            }
            if (trackColor != null) {
                slider.trackColor(trackColor);
            }
            if (fillColor != null) {
                slider.fillColor(fillColor);
            }
            // handleColor always sets both values together, so either both are null and
            // StyledSlider's handle colors stay as they are, or both are passed on.
            if (handleOuterColor != null && handleInnerColor != null) {
                slider.handleColor(handleOuterColor, handleInnerColor);
            }
            if (labelColor != null) {
                slider.labelColor(labelColor);
            }
            if (valueColor != null) {
                slider.valueColor(valueColor);
            }
            if (labelPosition != null) {
                slider.labelPosition(labelPosition);
            }
            if (valuePosition != null) {
                slider.valuePosition(valuePosition);
            }
            if (sliderHeight != null) {
                slider.sliderHeight(sliderHeight);
            }
            if (handleSize != null) {
                slider.handleSize(handleSize);
            }
            if (orientation != null) {
                slider.orientation(orientation);
            }
            // Runs after every optional setting, so the callback can override anything chosen
            // through the builder.
            if (onBuild != null) {
                onBuild.accept(slider);
            }
            return slider;
        }
        
        int getWidth() { return width; }
        /**
         * Same lazy fallback as the other builders.
         */
        Alignment getAlignment() { 
            return alignment != null ? alignment : parent.getDefaultAlignment(); 
        }
    }
    
    /**
     * Builder для надписей.
     */
    @Environment(EnvType.CLIENT)
    public static class LabelBuilder implements ComponentBuilder<StyledLabel> {
        private final GuiBuilder parent;
        private class_2561 text;
        private int offsetY = 0;
        private int offsetX = 0;
        private int width = 200;
        private int height = 20;
        private Integer color;
        /**
         * Boxed so that null leaves StyledLabel's own shadow setting untouched; only an explicit
         * true or false is passed on.
         */
        private Boolean shadow;
        /**
         * Aligns text inside the label's box and is passed to label.alignment, separate from the
         * builder's Alignment used for placement.
         */
        private StyledLabel.TextAlignment textAlignment;
        /**
         * Null means no scale call is made, so the label keeps its own default scale.
         */
        private Float scale;
        private Alignment alignment = null;
        private Consumer<StyledLabel> onBuild;
        
        LabelBuilder(GuiBuilder parent, class_2561 text) {
            this.parent = parent;
            this.text = text;
        }
        
        public LabelBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
        
        public LabelBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }
        
        public LabelBuilder offset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }
        
        public LabelBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        
        public LabelBuilder color(int color) {
            this.color = color;
            return this;
        }
        
        public LabelBuilder shadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }
        
        public LabelBuilder textAlignment(StyledLabel.TextAlignment alignment) {
            this.textAlignment = alignment;
            return this;
        }
        
        public LabelBuilder scale(float scale) {
            this.scale = scale;
            return this;
        }
        
        public LabelBuilder alignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }
        
        public LabelBuilder text(class_2561 text) {
            this.text = text;
            return this;
        }
        
        public LabelBuilder text(String text) {
            this.text = class_2561.method_43470(text);
            return this;
        }
        
        public LabelBuilder onBuild(Consumer<StyledLabel> callback) {
            this.onBuild = callback;
            return this;
        }
        
        public GuiBuilder add() {
            parent.addComponent(this);
            return parent;
        }
        
        @Override
        public StyledLabel build(int screenX, int screenY) {
            int labelX = screenX + offsetX;
            // Label position follows the same rule: base position plus the label's own offsets.
            int labelY = screenY + offsetY;
            
            StyledLabel label = new StyledLabel(labelX, labelY, width, height, text);
            if (color != null) {
                label.color(color);
            }
            if (shadow != null) {
                label.shadow(shadow);
            }
            if (textAlignment != null) {
                label.alignment(textAlignment);
            }
            if (scale != null) {
                label.scale(scale);
            }
            // Called last so the callback sees color, shadow, text alignment and scale already
            // applied.
            if (onBuild != null) {
                onBuild.accept(label);
            }
            return label;
        }
        
        int getWidth() { return width; }
        Alignment getAlignment() { 
            return alignment != null ? alignment : parent.getDefaultAlignment(); 
        }
    }
    
    /**
     * Builder для текстовых полей.
     */
    @Environment(EnvType.CLIENT)
    public static class TextFieldBuilder implements ComponentBuilder<SimpleTextField> {
        private final GuiBuilder parent;
        private int offsetY = 0;
        private int offsetX = 0;
        private int width = 200;
        private int height = 20;
        /**
         * Placeholder and initial text default to empty strings and are always passed to the field
         * in build, unlike the nullable settings below.
         */
        private String placeholder = "";
        private String initialText = "";
        private Integer maxLength;
        /**
         * Set by validationMode, textOnly and numbersOnly; whichever of these runs last wins.
         */
        private StyledTextField.ValidationMode validationMode = StyledTextField.ValidationMode.NONE;
        private Surface surface;
        private Consumer<String> onChange;
        private Consumer<String> onSubmit;
        private Alignment alignment = null;
        private Consumer<SimpleTextField> onBuild;
        /**
         * Null leaves the field's default text color, disabled color and border choice unchanged;
         * only explicit values are passed on.
         */
        private Integer textColor;
        private Integer disabledTextColor;
        private Boolean drawBorder;
        
        TextFieldBuilder(GuiBuilder parent) {
            this.parent = parent;
        }
        
        public TextFieldBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
        
        public TextFieldBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }
        
        public TextFieldBuilder offset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }
        
        public TextFieldBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        
        public TextFieldBuilder placeholder(String placeholder) {
            this.placeholder = placeholder;
            return this;
        }
        
        public TextFieldBuilder text(String text) {
            this.initialText = text;
            return this;
        }
        
        public TextFieldBuilder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }
        
        public TextFieldBuilder validationMode(StyledTextField.ValidationMode mode) {
            this.validationMode = mode;
            return this;
        }
        
        public TextFieldBuilder textOnly() {
            this.validationMode = StyledTextField.ValidationMode.TEXT_ONLY;
            return this;
        }
        
        public TextFieldBuilder numbersOnly() {
            this.validationMode = StyledTextField.ValidationMode.NUMBERS_ONLY;
            return this;
        }
        
        public TextFieldBuilder surface(Surface surface) {
            this.surface = surface;
            return this;
        }
        
        public TextFieldBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }
        
        public TextFieldBuilder disabledTextColor(int color) {
            this.disabledTextColor = color;
            return this;
        }
        
        public TextFieldBuilder drawBorder(boolean draw) {
            this.drawBorder = draw;
            return this;
        }
        
        public TextFieldBuilder onChange(Consumer<String> callback) {
            this.onChange = callback;
            return this;
        }
        
        public TextFieldBuilder onSubmit(Consumer<String> callback) {
            this.onSubmit = callback;
            return this;
        }
        
        public TextFieldBuilder alignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }
        
        public TextFieldBuilder onBuild(Consumer<SimpleTextField> callback) {
            this.onBuild = callback;
            return this;
        }
        
        public GuiBuilder add() {
            parent.addComponent(this);
            return parent;
        }
        
        @Override
        public SimpleTextField build(int screenX, int screenY) {
            int fieldX = screenX + offsetX;
            // Offsets are added to the base position exactly as in the other builders.
            int fieldY = screenY + offsetY;
            
            // class_310.method_1551() supplies the client whose field_1772 is handed to the
            // SimpleTextField constructor.
            class_310 client = class_310.method_1551();
            // With no client the method returns null instead of a field, so any caller of build
            // must tolerate a null component.
            if (client == null) return null;
            
            SimpleTextField textField = new SimpleTextField(
                client.field_1772, fieldX, fieldY, width, height
            );
            
            // Placeholder and initial text are set before maxLength is applied.
            textField.placeholder(placeholder);
            textField.text(initialText);
            
            if (maxLength != null) {
                textField.maxLength(maxLength);
            }
            
            // Validation mode не передаётся в SimpleTextField
            
            if (surface != null) {
                textField.surface(surface);
            }
            
            if (textColor != null) {
                textField.textColor(textColor);
            }
            
            if (disabledTextColor != null) {
                textField.disabledTextColor(disabledTextColor);
            }
            
            if (drawBorder != null) {
                textField.drawBorder(drawBorder);
            }
            
            // Callbacks are attached after all styling, so onBuild below still runs after them and
            // can replace them.
            if (onChange != null) {
                textField.onChange(onChange);
            }
            
            if (onSubmit != null) {
                textField.onSubmit(onSubmit);
            }
            
            if (onBuild != null) {
                // Runs last, after styling and callbacks, so it can adjust anything set above.
                onBuild.accept(textField);
            }
            
            return textField;
        }
        
        int getWidth() { return width; }
        /**
         * Falls back to the parent's current default alignment whenever this field has none of its
         * own.
         */
        Alignment getAlignment() { 
            return alignment != null ? alignment : parent.getDefaultAlignment(); 
        }
    }
}
