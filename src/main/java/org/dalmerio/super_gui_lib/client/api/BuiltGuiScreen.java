/*
 * Turns a GuiBuilder description into a live screen. Each method_25426 pass drops the previous
 * widgets and sizes and centers the panel, shrinking it to fit the screen when adaptive resize is
 * on. It then stacks the builder's components top-down below a 30-pixel header. When scrolling is
 * enabled and the stack is taller than the panel body, the components are wrapped in a
 * ScrollableContainer that keeps its scroll offset across rebuilds. The panel geometry computed in
 * that pass is stored in fields read by the render and input overrides, so drawing relies on
 * method_25426 having run first. Mouse events reach the scroll container before the base class,
 * and key presses go only to focused CustomWidget components.
 */
package org.dalmerio.super_gui_lib.client.api;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_332;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.components.ScrollableContainer;
import org.dalmerio.super_gui_lib.client.gui.components.SimpleTextField;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;
import org.dalmerio.super_gui_lib.client.gui.components.StyledSlider;
import org.dalmerio.super_gui_lib.client.gui.components.StyledTextField;
import org.dalmerio.super_gui_lib.client.gui.components.TexturePanel;

@Environment(EnvType.CLIENT)
class BuiltGuiScreen extends BaseGuiScreen {
    /**
     * Source of every size, style and component; it is read again on each rebuild rather than
     * copied once.
     */
    private final GuiBuilder builder;
    private TexturePanel backgroundPanel;
    /**
     * Widgets built in the latest pass, held as Object because the four widget types share no
     * declared type here; cleared at each rebuild and walked by handleKeyPressed.
     */
    private final List<Object> components = new ArrayList<>();
    
    // Контейнер для прокрутки
    private ScrollableContainer scrollContainer;
    /**
     * Distance from startY to the bottom of the lowest component, excluding the trailing spacing;
     * compared with the panel body height to decide on scrolling.
     */
    private int contentHeight = 0;
    /**
     * Carries the scroll position from the old container to the new one across a rebuild; it keeps
     * its last value when a pass creates no container.
     */
    private double savedScrollOffset = 0;
    
    // Актуальные размеры панели (для адаптивного ресайза)
    private int actualPanelWidth = 0;
    /**
     * Zero until the first method_25426 pass; render and renderContent read these instead of the
     * builder sizes, so a shrunk panel is drawn and clipped at its shrunk size.
     */
    private int actualPanelHeight = 0;
    private int actualPanelX = 0;
    private int actualPanelY = 0;

    /**
     * Only passes the builder's title to BaseGuiScreen; no widgets exist until method_25426 runs.
     */
    BuiltGuiScreen(GuiBuilder builder) {
        super(builder.getTitle());
        this.builder = builder;
    }

    /**
     * Rebuilds the whole layout and can run again on the same instance, which is why the old
     * container is handled before anything is reset.
     */
    @Override
    protected void method_25426() {
        // Сохранить позицию прокрутки перед пересозданием
        if (scrollContainer != null) {
            // Must be read here, before scrollContainer is replaced further down, or the old
            // offset is lost.
            savedScrollOffset = scrollContainer.getScrollOffset();
            scrollContainer.clearWidgets();
        }
        
        super.method_25426();
        method_37067();
        components.clear();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int panelWidth = builder.getPanelWidth();
        int panelHeight = builder.getPanelHeight();

        // Адаптивный ресайз - если панель не помещается на экран
        if (builder.isAdaptiveResize()) {
            // Example: a 300-wide panel on a 250-wide screen with horizontal padding 20 gives
            // maxPanelWidth 230, so the width drops to 230, while a height that already fits is
            // kept. Sizes are only reduced here, never enlarged.
            int maxPanelWidth = this.field_22789 - builder.getAdaptivePaddingHorizontal();
            int maxPanelHeight = this.field_22790 - builder.getAdaptivePaddingVertical();
            
            if (panelWidth > maxPanelWidth) {
                panelWidth = maxPanelWidth;
            }
            if (panelHeight > maxPanelHeight) {
                panelHeight = maxPanelHeight;
            }
        }

        // Integer halving centers the panel on half of field_22789 and field_22790; with an odd
        // width such as 231, the extra pixel ends up on the right.
        int panelX = centerX - panelWidth / 2;
        int panelY = centerY - panelHeight / 2;
        
        // Сохраняем актуальные размеры панели
        actualPanelWidth = panelWidth;
        actualPanelHeight = panelHeight;
        actualPanelX = panelX;
        actualPanelY = panelY;

        // Создаем панель фона
        if (builder.getBackgroundTexture() != null) {
            // Built only when a texture is set; otherwise renderContent draws the builder's panel
            // surface directly.
            backgroundPanel = new TexturePanel(
                    panelX, panelY, panelWidth, panelHeight,
                    builder.getBackgroundTexture(),
                    builder.getTextureWidth(),
                    builder.getTextureHeight());
            backgroundPanel.mode(builder.getTextureMode());
            backgroundPanel.surface(builder.getPanelSurface());
        }

        // The 30-pixel header also appears in the scroll viewport height and in the clip rectangle
        // in method_25394, so all three must change together.
        int startY = panelY + 30; // Отступ от верха панели
        int currentY = startY;
        int spacing = builder.getComponentSpacing();
        
        // Коэффициент масштабирования для адаптивного ресайза
        float widthScale = (float) panelWidth / builder.getPanelWidth();

        // Добавляем компоненты и вычисляем размер контента
        int maxY = startY;
        // Each width is multiplied by widthScale, the actual panel width over the configured one,
        // and truncated to int: a 200-wide button in a panel cut from 300 to 230 becomes (int)(200
        // * 0.7667) = 153. Heights and spacing are not scaled.
        for (GuiBuilder.ComponentBuilder<?> componentBuilder : builder.getComponents()) {
            // Each branch builds its widget at the running currentY, forces the scaled width,
            // tracks the lowest bottom edge and advances currentY by the widget's own method_25364
            // value plus spacing; builder types outside these four are skipped and take no space.
            if (componentBuilder instanceof GuiBuilder.ButtonBuilder) {
                GuiBuilder.ButtonBuilder buttonBuilder = (GuiBuilder.ButtonBuilder) componentBuilder;
                
                // Масштабируем ширину компонента
                int componentWidth = (int) (buttonBuilder.getWidth() * widthScale);
                
                // Вычисляем X с учетом выравнивания
                GuiBuilder.Alignment alignment = buttonBuilder.getAlignment();
                int componentX = calculateX(centerX, panelX, panelWidth, componentWidth, alignment);

                StyledButton button = buttonBuilder.build(componentX, currentY);
                button.method_25358(componentWidth);
                components.add(button);

                int buttonBottom = button.method_46427() + button.method_25364();
                if (buttonBottom > maxY) {
                    maxY = buttonBottom;
                }

                currentY += button.method_25364() + spacing;

            } else if (componentBuilder instanceof GuiBuilder.SliderBuilder) {
                GuiBuilder.SliderBuilder sliderBuilder = (GuiBuilder.SliderBuilder) componentBuilder;
                
                int componentWidth = (int) (sliderBuilder.getWidth() * widthScale);
                GuiBuilder.Alignment alignment = sliderBuilder.getAlignment();
                int componentX = calculateX(centerX, panelX, panelWidth, componentWidth, alignment);

                StyledSlider slider = sliderBuilder.build(componentX, currentY);
                slider.method_25358(componentWidth);
                components.add(slider);

                int sliderBottom = slider.method_46427() + slider.method_25364();
                if (sliderBottom > maxY) {
                    maxY = sliderBottom;
                }

                currentY += slider.method_25364() + spacing;

            } else if (componentBuilder instanceof GuiBuilder.LabelBuilder) {
                GuiBuilder.LabelBuilder labelBuilder = (GuiBuilder.LabelBuilder) componentBuilder;
                
                int componentWidth = (int) (labelBuilder.getWidth() * widthScale);
                GuiBuilder.Alignment alignment = labelBuilder.getAlignment();
                int componentX = calculateX(centerX, panelX, panelWidth, componentWidth, alignment);

                StyledLabel label = labelBuilder.build(componentX, currentY);
                label.method_25358(componentWidth);
                components.add(label);

                int labelBottom = label.method_46427() + label.method_25364();
                if (labelBottom > maxY) {
                    maxY = labelBottom;
                }

                currentY += label.method_25364() + spacing;

            } else if (componentBuilder instanceof GuiBuilder.TextFieldBuilder) {
                GuiBuilder.TextFieldBuilder textFieldBuilder = (GuiBuilder.TextFieldBuilder) componentBuilder;
                
                int componentWidth = (int) (textFieldBuilder.getWidth() * widthScale);
                GuiBuilder.Alignment alignment = textFieldBuilder.getAlignment();
                int componentX = calculateX(centerX, panelX, panelWidth, componentWidth, alignment);

                SimpleTextField textField = textFieldBuilder.build(componentX, currentY);
                textField.method_25358(componentWidth);
                components.add(textField);

                int textFieldBottom = textField.method_46427() + textField.method_25364();
                if (textFieldBottom > maxY) {
                    maxY = textFieldBottom;
                }

                currentY += textField.method_25364() + spacing;
            }
        }

        // Example: three 20-high buttons with spacing 5 have bottoms at startY + 20, + 45 and +
        // 70, so contentHeight is 70.
        this.contentHeight = maxY - startY;

        // Создаем контейнер прокрутки если контент не помещается
        scrollContainer = null;
        // With a 200-high panel the body is 170, so 170 pixels of content still fit and 171 bring
        // in the container, which is narrowed by the scrollbar width.
        if (builder.isScrollEnabled() && contentHeight > panelHeight - 30) {
            int scrollWidth = builder.getScrollbarWidth();
            scrollContainer = new ScrollableContainer(
                    panelX,
                    startY,
                    panelWidth - scrollWidth,
                    panelHeight - 30,
                    contentHeight);

            scrollContainer.setScrollbarEnabled(true);
            scrollContainer.setScrollbarWidth(scrollWidth);
            scrollContainer.setScrollbarColor(builder.getScrollbarColor());
            scrollContainer.setScrollbarHandleColor(builder.getScrollbarHandleColor());

            // Добавляем все компоненты в контейнер
            for (Object component : components) {
                // Each widget goes both to the container and to method_37063. This chain covers
                // the four types built above plus StyledTextField, and StyledTextField is tested
                // before SimpleTextField.
                if (component instanceof StyledButton) {
                    scrollContainer.addWidget((StyledButton) component);
                    method_37063((StyledButton) component);
                } else if (component instanceof StyledSlider) {
                    scrollContainer.addWidget((StyledSlider) component);
                    method_37063((StyledSlider) component);
                } else if (component instanceof StyledLabel) {
                    scrollContainer.addWidget((StyledLabel) component);
                    method_37063((StyledLabel) component);
                } else if (component instanceof StyledTextField) {
                    scrollContainer.addWidget((StyledTextField) component);
                    method_37063((StyledTextField) component);
                } else if (component instanceof SimpleTextField) {
                    scrollContainer.addWidget((SimpleTextField) component);
                    method_37063((SimpleTextField) component);
                }
            }
            
            // Восстанавливаем позицию прокрутки
            scrollContainer.setScrollOffset(savedScrollOffset);
        } else {
            // Добавляем компоненты напрямую
            for (Object component : components) {
                // Without a container, the widgets go only to method_37063, and method_25394 clips
                // them to the panel body instead.
                if (component instanceof StyledButton) {
                    method_37063((StyledButton) component);
                } else if (component instanceof StyledSlider) {
                    method_37063((StyledSlider) component);
                } else if (component instanceof StyledLabel) {
                    method_37063((StyledLabel) component);
                } else if (component instanceof StyledTextField) {
                    method_37063((StyledTextField) component);
                } else if (component instanceof SimpleTextField) {
                    method_37063((SimpleTextField) component);
                }
            }
        }
    }
    
    /**
     * Вычисляет X координату компонента с учетом выравнивания
     */
    private int calculateX(int centerX, int panelX, int panelWidth, int componentWidth, GuiBuilder.Alignment alignment) {
        // LEFT and RIGHT keep a 10-pixel inset from the panel edges, and CENTER uses the screen
        // center, which equals the panel center because the panel is centered. Example: panelX 10,
        // panelWidth 230 and componentWidth 153 give LEFT 20, RIGHT 77 and CENTER centerX - 76.
        return switch (alignment) {
            case LEFT -> panelX + 10;
            case CENTER -> centerX - componentWidth / 2;
            case RIGHT -> panelX + panelWidth - componentWidth - 10;
        };
    }

    /**
     * Drawing order is the full-screen fill, then the panel, title and container in renderContent,
     * then the widgets, so later layers cover earlier ones.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Рисуем кастомный фон если задан
        if (builder.getBackgroundTexture() == null) {
            if (builder.hasCustomBackground()) {
                // Кастомный цвет фона
                context.method_25294(0, 0, this.field_22789, this.field_22790, builder.getBackgroundColor());
            } else {
                // Оригинальный фон
                context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
            }
        }
        
        // Рендерим контент
        renderContent(context, mouseX, mouseY, delta);
        
        // Рендерим виджеты
        if (scrollContainer == null) {
            // Если нет контейнера прокрутки, рендерим виджеты с обрезкой
            int contentStartY = actualPanelY + 30;  // Используем актуальные размеры
            // This local shadows the contentHeight field and holds the visible body height, not
            // the size of the content.
            int contentHeight = actualPanelHeight - 30;
            
            // The rectangle spans the actual panel width from the top of the body to the panel
            // bottom, so widgets laid out below the panel are cut off when there is no container.
            context.method_44379(
                    actualPanelX,
                    contentStartY,
                    actualPanelX + actualPanelWidth,
                    contentStartY + contentHeight);
            
            super.method_25394(context, mouseX, mouseY, delta);
            
            // Closes the pairing opened by method_44379 once the widgets are drawn, so it does not
            // carry over to later drawing.
            context.method_44380();
        }
        // Если есть контейнер прокрутки, виджеты рендерятся внутри него
    }

    /**
     * The panel comes from the TexturePanel when one was built, otherwise from the builder's
     * surface at the actual geometry; nothing is drawn when both are absent.
     */
    @Override
    protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
        // Рисуем фон панели
        if (backgroundPanel != null) {
            backgroundPanel.render(context, mouseX, mouseY, delta);
        } else if (builder.getPanelSurface() != null) {
            builder.getPanelSurface().draw(context, actualPanelX, actualPanelY, actualPanelWidth, actualPanelHeight);
        }

        // Рисуем заголовок
        int titleX = (this.field_22789 - this.field_22793.method_27525(builder.getTitle())) / 2;
        // The title is centered across the whole screen using the width method_27525 reports and
        // sits 20 pixels above the panel top, outside the panel body.
        int titleY = actualPanelY - 20;  // Используем актуальные размеры
        context.method_51439(this.field_22793, builder.getTitle(), titleX, titleY, 0xFFFFFF00, true);
        
        // Рендеринг контейнера прокрутки (если используется)
        if (scrollContainer != null) {
            // Drawn after the panel and title, so the container's content appears over the panel
            // background.
            scrollContainer.render(context, mouseX, mouseY, delta);
        }
    }

    /**
     * The container gets scroll input first; only input it does not consume reaches the base
     * class.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Обработка прокрутки в контейнере
        if (scrollContainer != null) {
            if (scrollContainer.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Same order as scrolling: a true result from the container stops the base class from handling
     * the same click.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Сначала передаем клик контейнеру прокрутки
        if (scrollContainer != null && scrollContainer.mouseClicked(click, doubled)) {
            return true;
        }
        
        return super.method_25402(click, doubled);
    }

    /**
     * A release consumed by the container is not passed on; this follows the click and drag
     * handlers.
     */
    @Override
    public boolean method_25406(class_11909 click) {
        // Отпускание кнопки мыши в контейнере прокрутки
        if (scrollContainer != null && scrollContainer.mouseReleased(click)) {
            return true;
        }
        
        return super.method_25406(click);
    }

    /**
     * Drags go to the container first, in the same order as clicks and releases.
     */
    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Перетаскивание в контейнере прокрутки
        if (scrollContainer != null && scrollContainer.mouseDragged(click, deltaX, deltaY)) {
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25421() {
        // Не ставим игру на паузу
        return false;
    }
    
    /**
     * Walks components in build order and offers the key only to CustomWidget instances whose
     * method_25370 returns true. The three values from input.comp_4795, comp_4796 and comp_4797
     * pass through unchanged. The first widget to return true ends the search, and false comes
     * back when none handles the key or none is focused.
     */
    @Override
    public boolean handleKeyPressed(class_11908 input) {
        // Передаем клавиши виджетам в фокусе
        for (Object component : components) {
            if (component instanceof CustomWidget) {
                CustomWidget widget = (CustomWidget) component;
                if (widget.method_25370()) {
                    // Пытаемся обработать клавишу
                    boolean handled = widget.keyPressed(input.comp_4795(), input.comp_4796(), input.comp_4797());
                    if (handled) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    public boolean handleCharTyped(class_11905 input) {
        // Символы здесь не обрабатываются
        return false;
    }
}
