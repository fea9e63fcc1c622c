/*
 * Builds a six-page gallery of GuiBuilder panels, each with a different panel background colour
 * and labels that name it. createPage builds the whole screen for one page: the title, the page
 * content chosen by a switch, a page counter, Previous and Next buttons, and a button back to the
 * examples menu. The static currentPage records the last page built, and the navigation callbacks
 * read it to pick which page to build next. Each move makes a new screen with createPage and
 * passes it to method_1507.
 */
package org.dalmerio.super_gui_lib.client.gui.examples;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.super_gui_lib.client.api.GuiBuilder;
import org.dalmerio.super_gui_lib.client.gui.ExamplesMenuScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;
import org.dalmerio.super_gui_lib.client.gui.components.StyledButton;
import org.dalmerio.super_gui_lib.client.gui.components.StyledLabel;

/**
 * Пример демонстрирующий различные стили фона.
 * Показывает как создавать полупрозрачные и цветные фоны.
 * Включает навигацию по страницам.
 */
@Environment(EnvType.CLIENT)
public class BackgroundStylesExample {
    
    /**
     * Shared by every screen this class builds. createPage writes it, and the Previous and Next
     * callbacks read it when pressed instead of keeping their own page number.
     */
    private static int currentPage = 0;
    /**
     * Has to equal the number of switch cases, 0 through 5. A page outside that range would get no
     * content labels, only the counter and buttons.
     */
    private static final int TOTAL_PAGES = 6;
    
    public static class_437 create() {
        // Always opens on the first page, whatever page was last shown.
        return createPage(0);
    }
    
    private static class_437 createPage(int page) {
        // Set before any callback is built, so pressing a button on this screen steps from this
        // page.
        currentPage = page;
        StyledLabel[] pageLabel = new StyledLabel[1];
        StyledButton[] prevButton = new StyledButton[1];
        StyledButton[] nextButton = new StyledButton[1];
        
        // Pages are 0-based inside the code and 1-based when shown, so page 2 gets the title
        // "Background Styles - Page 3/6".
        GuiBuilder builder = GuiBuilder.create("Background Styles - Page " + (page + 1) + "/" + TOTAL_PAGES)
            .panelSize(400, 300)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(10);
        
        // Добавляем контент в зависимости от страницы
        switch (page) {
            case 0:
                // Page 0 calls no backgroundColor, so the panel keeps whatever background the
                // builder uses when none is set.
                builder.label("Standard Dark Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("Default semi-transparent dark gray")
                    .color(0xFFAAAAAA)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
                
            case 1:
                // The top byte 0x40 is the alpha of this ARGB value, so the panel is about a
                // quarter opaque black.
                builder.backgroundColor(0x40000000);
                
                builder.label("Transparent Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("ARGB: 0x40000000")
                    .color(0xFFAAAAAA)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
                
            case 2:
                // The alpha byte 0x80 here and on the next pages gives about half opacity. The
                // other three bytes set red, green and blue.
                builder.backgroundColor(0x800033FF);
                
                builder.label("Transparent Blue Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("ARGB: 0x800033FF")
                    .color(0xFF66CCFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
                
            case 3:
                builder.backgroundColor(0x80FF0000);
                
                builder.label("Transparent Red Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("ARGB: 0x80FF0000")
                    .color(0xFFFFAAAA)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
                
            case 4:
                builder.backgroundColor(0x8000FF00);
                
                builder.label("Transparent Green Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("ARGB: 0x8000FF00")
                    .color(0xFFAAFFAA)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
                
            case 5:
                builder.backgroundColor(0x80330066);
                
                builder.label("Purple Background")
                    .color(0xFFFFFFFF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                
                builder.label("ARGB: 0x80330066")
                    .color(0xFFCC99FF)
                    .textAlignment(StyledLabel.TextAlignment.CENTER)
                    .add();
                break;
        }
        
        // Навигация
        builder.label("Page " + (page + 1) + " of " + TOTAL_PAGES)
            .color(0xFFFFFF00)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .onBuild(label -> pageLabel[0] = label)
            .add();
        
        builder.button("< Previous")
            .size(120, 20)
            .alignment(GuiBuilder.Alignment.LEFT)
            .surface(Surface.flat(0xFF444444).and(Surface.outline(0xFF888888)))
            .onBuild(button -> prevButton[0] = button)
            .onPress(() -> {
                // On page 0 the press does nothing, so the page number never goes below 0.
                if (currentPage > 0) {
                    // Builds a whole new screen for the next page instead of changing the one on
                    // display.
                    class_310.method_1551().method_1507(createPage(currentPage - 1));
                }
            })
            .add();
        
        builder.button("Next >")
            .size(120, 20)
            .alignment(GuiBuilder.Alignment.RIGHT)
            .surface(Surface.flat(0xFF444444).and(Surface.outline(0xFF888888)))
            .offsetY(-25)
            .onBuild(button -> nextButton[0] = button)
            .onPress(() -> {
                // On the last page, index 5, the test 5 < 5 fails and the press does nothing.
                if (currentPage < TOTAL_PAGES - 1) {
                    class_310.method_1551().method_1507(createPage(currentPage + 1));
                }
            })
            .add();
        
        builder.button("Back to Menu")
            .size(200, 25)
            .alignment(GuiBuilder.Alignment.CENTER)
            .surface(Surface.flat(0xFF660000).and(Surface.outline(0xFFFF0000)))
            .onPress(() -> {
                // Leaves the gallery without resetting currentPage. The next create() call sets it
                // back to 0.
                class_310.method_1551().method_1507(ExamplesMenuScreen.create());
            })
            .add();
        
        return builder.build();
    }
}
