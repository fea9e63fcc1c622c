/*
 * Keeps a set of widgets inside a fixed rectangle and scrolls them vertically by moving each
 * widget rather than offsetting the drawing. Each widget's Y at the moment it was added is kept in
 * a parallel list. Every change of scrollOffset, whether from the wheel, a scrollbar drag,
 * setScrollOffset or updateDimensions, rewrites every widget's Y as that stored Y minus the
 * offset. render draws only the widgets that overlap the rectangle, between a method_44379 call
 * with that rectangle and a method_44380 call, and then draws the scrollbar on top. A scrollbar
 * drag works only if the owner forwards mouseClicked, mouseDragged and mouseReleased in that
 * order.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * Контейнер с вертикальной прокруткой
 */
@Environment(EnvType.CLIENT)
public class ScrollableContainer {
    private int x, y, width, height;
    /**
     * Total height of the scrolled content in pixels; it sets both the scroll range and the
     * handle's share of the track.
     */
    private int contentHeight;
    /**
     * Pixels the content is moved up; setScrollOffset and updateDimensions keep it within
     * 0..maxScroll.
     */
    private double scrollOffset = 0;
    /**
     * Largest offset, contentHeight minus height, never below zero. A height of 100 with content
     * of 250 gives 150, while content shorter than the view gives 0, which turns off the wheel,
     * the drag and the scrollbar drawing.
     */
    private double maxScroll = 0;
    private boolean scrollbarEnabled = true;
    private int scrollbarWidth = 6;
    /**
     * ARGB colours; only the handle colour is lightened, while hovered or dragged.
     */
    private int scrollbarColor = 0xFF888888;
    private int scrollbarHandleColor = 0xFFCCCCCC;
    
    private final List<class_339> widgets = new ArrayList<>();
    /**
     * Parallel to widgets: entry i holds widget i's unscrolled Y, so both lists must be added to
     * and cleared together.
     */
    private final List<Integer> originalYPositions = new ArrayList<>();
    
    // Для перетаскивания ползунка
    private boolean isDraggingScrollbar = false;
    /**
     * Mouse Y and offset captured when a drag starts; the drag is measured from these rather than
     * from the last event, so rounding does not build up.
     */
    private double dragStartY = 0;
    private double dragStartScroll = 0;
    
    public ScrollableContainer(int x, int y, int width, int height, int contentHeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.contentHeight = contentHeight;
        this.maxScroll = Math.max(0, contentHeight - height);
    }
    
    public ScrollableContainer setScrollbarEnabled(boolean enabled) {
        this.scrollbarEnabled = enabled;
        return this;
    }
    
    public ScrollableContainer setScrollbarWidth(int width) {
        this.scrollbarWidth = width;
        return this;
    }
    
    public ScrollableContainer setScrollbarColor(int color) {
        this.scrollbarColor = color;
        return this;
    }
    
    public ScrollableContainer setScrollbarHandleColor(int color) {
        this.scrollbarHandleColor = color;
        return this;
    }
    
    /**
     * Добавляет виджет в контейнер
     */
    public void addWidget(class_339 widget) {
        widgets.add(widget);
        // The Y is read before anything changes it, so the widget's position when added is taken
        // as its place in the unscrolled content.
        originalYPositions.add(widget.method_46427());
        // Обновляем позицию сразу при добавлении
        updateWidgetPosition(widgets.size() - 1);
    }
    
    /**
     * Получает текущее смещение прокрутки
     */
    public double getScrollOffset() {
        return scrollOffset;
    }
    
    /**
     * Устанавливает смещение прокрутки
     */
    public void setScrollOffset(double offset) {
        // Clamps both ends: with maxScroll 150, a request of -5 becomes 0 and a request of 200
        // becomes 150.
        this.scrollOffset = Math.max(0, Math.min(maxScroll, offset));
        updateAllWidgetPositions();
    }
    
    /**
     * Обновляет позиции всех виджетов
     */
    private void updateAllWidgetPositions() {
        for (int i = 0; i < widgets.size(); i++) {
            updateWidgetPosition(i);
        }
    }
    
    /**
     * Обновляет позицию конкретного виджета
     */
    private void updateWidgetPosition(int index) {
        // Guards against an index past either list, so a length mismatch skips the widget instead
        // of throwing.
        if (index < 0 || index >= widgets.size() || index >= originalYPositions.size()) {
            return;
        }
        class_339 widget = widgets.get(index);
        int originalY = originalYPositions.get(index);
        // The cast truncates the fraction: a stored Y of 300 with offset 40.7 gives 259.
        widget.method_46419((int) (originalY - scrollOffset));
    }
    
    /**
     * Прокручивает контейнер
     */
    public void scroll(double amount) {
        setScrollOffset(scrollOffset + amount);
    }
    
    /**
     * Обрабатывает прокрутку колесиком мыши
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (isMouseOver(mouseX, mouseY) && maxScroll > 0) {
            // A positive verticalAmount lowers the offset by 20 per notch. The event is consumed
            // only over the container and only when there is something to scroll.
            scroll(-verticalAmount * 20); // 20 пикселей за один "щелчок"
            return true;
        }
        return false;
    }
    
    /**
     * Обрабатывает нажатие мыши
     */
    public boolean mouseClicked(class_11909 click, boolean doubled) {
        // A press anywhere in the scrollbar strip starts a drag, on or off the handle; the offset
        // does not jump to the press point.
        if (scrollbarEnabled && maxScroll > 0 && isMouseOverScrollbar(click.comp_4798(), click.comp_4799())) {
            isDraggingScrollbar = true;
            dragStartY = click.comp_4799();
            dragStartScroll = scrollOffset;
            return true;
        }
        return false;
    }
    
    /**
     * Обрабатывает отпускание кнопки мыши
     */
    public boolean mouseReleased(class_11909 click) {
        // Only a release that ends a drag is consumed, so other releases pass back to the caller.
        if (isDraggingScrollbar) {
            isDraggingScrollbar = false;
            return true;
        }
        return false;
    }
    
    /**
     * Обрабатывает перетаскивание
     */
    public boolean mouseDragged(class_11909 click, double deltaX, double deltaY) {
        if (isDraggingScrollbar) {
            double scrollbarHeight = getScrollbarHeight();
            double handleHeight = getScrollbarHandleHeight();
            double availableHeight = scrollbarHeight - handleHeight;
            
            // When the handle fills the whole track there is no travel, so the division is skipped
            // and the drag changes nothing while still being consumed.
            if (availableHeight > 0) {
                // Handle travel maps linearly onto the scroll range. Height 100 and content 250
                // give a 40-pixel handle, 60 pixels of travel and 2.5 scroll pixels per mouse
                // pixel, so moving the mouse 12 pixels down scrolls 30.
                double deltaScroll = (click.comp_4799() - dragStartY) * (maxScroll / availableHeight);
                setScrollOffset(dragStartScroll + deltaScroll);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Рендерит контейнер и его содержимое
     */
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Рисуем область для контента
        context.method_44379(x, y, x + width, y + height);
        
        // Рендерим все виджеты (они уже имеют позиции с учетом scrollOffset)
        for (class_339 widget : widgets) {
            // Проверяем, видим ли виджет
            if (widget.method_46427() + widget.method_25364() >= y && 
                widget.method_46427() <= y + height) {
                // Drawing uses the widget's current Y, which already includes the scroll; a widget
                // that just touches the top or bottom edge is still drawn.
                widget.method_25394(context, mouseX, mouseY, delta);
            }
        }
        
        // The method_44379 and method_44380 calls bracket only the widget draws; the scrollbar is
        // drawn after them.
        context.method_44380();
        
        // Рисуем полосу прокрутки
        if (scrollbarEnabled && maxScroll > 0) {
            // Skipped when maxScroll is 0, which also keeps renderScrollbar from dividing by it.
            renderScrollbar(context, mouseX, mouseY);
        }
    }
    
    /**
     * Рисует полосу прокрутки
     */
    private void renderScrollbar(class_332 context, int mouseX, int mouseY) {
        int scrollbarX = x + width - scrollbarWidth;
        int scrollbarY = y;
        int scrollbarHeight = getScrollbarHeight();
        
        // Фон полосы прокрутки
        context.method_25294(scrollbarX, scrollbarY, 
            scrollbarX + scrollbarWidth, scrollbarY + scrollbarHeight, 
            scrollbarColor);
        
        // Ползунок
        int handleHeight = getScrollbarHandleHeight();
        // The handle position is the offset's share of the range times the travel: offset 75 of
        // 150, with a 40-pixel handle in a 100-pixel track, puts it 30 pixels down.
        int handleY = scrollbarY + (int)((scrollOffset / maxScroll) * (scrollbarHeight - handleHeight));
        
        // The handle lightens while the mouse is anywhere over the strip, not only over the
        // handle, and stays light during a drag even after the mouse leaves.
        boolean hoveredHandle = isMouseOverScrollbar(mouseX, mouseY) || isDraggingScrollbar;
        int handleColor = hoveredHandle ? brighten(scrollbarHandleColor) : scrollbarHandleColor;
        
        context.method_25294(scrollbarX, handleY, 
            scrollbarX + scrollbarWidth, handleY + handleHeight, 
            handleColor);
    }
    
    /**
     * Проверяет, находится ли мышь над областью контейнера
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && 
               mouseY >= y && mouseY < y + height;
    }
    
    /**
     * Проверяет, находится ли мышь над полосой прокрутки
     */
    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        // The strip is the rightmost scrollbarWidth pixels of the container, overlapping the
        // widgets' area rather than sitting beside it.
        int scrollbarX = x + width - scrollbarWidth;
        return mouseX >= scrollbarX && mouseX < scrollbarX + scrollbarWidth && 
               mouseY >= y && mouseY < y + height;
    }
    
    /**
     * Получает высоту полосы прокрутки
     */
    private int getScrollbarHeight() {
        return height;
    }
    
    /**
     * Получает высоту ползунка
     */
    private int getScrollbarHandleHeight() {
        if (contentHeight <= 0) return height;
        // The handle height is the visible share of the content times the track height: 100/250 of
        // 100 gives 40. The result is then kept between 20 and height.
        int handleHeight = (int)((double)height / contentHeight * height);
        return Math.max(20, Math.min(height, handleHeight));
    }
    
    /**
     * Осветляет цвет
     */
    private int brighten(int color) {
        // Adds 30 to each colour channel, capped at 255, and keeps alpha: 0xFFCCCCCC becomes
        // 0xFFEAEAEA.
        int a = (color >> 24) & 0xFF;
        int r = Math.min(255, ((color >> 16) & 0xFF) + 30);
        int g = Math.min(255, ((color >> 8) & 0xFF) + 30);
        int b = Math.min(255, (color & 0xFF) + 30);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    
    /**
     * Обновляет размеры контейнера
     */
    public void updateDimensions(int newX, int newY, int newWidth, int newHeight, int newContentHeight) {
        this.x = newX;
        this.y = newY;
        this.width = newWidth;
        this.height = newHeight;
        this.contentHeight = newContentHeight;
        this.maxScroll = Math.max(0, newContentHeight - newHeight);
        // Shrinking the content can leave the offset past the new range, so it is pulled back to
        // maxScroll. Both values are already at least 0, so no lower bound is needed.
        this.scrollOffset = Math.min(scrollOffset, maxScroll);
        
        // Обновляем позиции всех виджетов
        updateAllWidgetPositions();
    }
    
    /**
     * Получает список всех виджетов в контейнере
     */
    public List<class_339> getWidgets() {
        // Returns the internal list itself, not a copy.
        return widgets;
    }
    
    /**
     * Очищает все виджеты
     */
    public void clearWidgets() {
        // Only the widgets and their stored positions are dropped; the scroll offset and
        // dimensions stay as they were.
        widgets.clear();
        originalYPositions.clear();
    }
}
