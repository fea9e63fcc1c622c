/*
 * Builds one of three pages on a centred panel and switches pages by building a new screen for the
 * neighbouring page. createPage assembles each page in a fixed order: a page-number label, the
 * content chosen by index, then the Previous, Next and Close buttons. The Previous and Next
 * handlers call createPage again with the index minus or plus one and hand the result to
 * method_1507, so every page switch rebuilds all components. currentPage is static, so create()
 * reopens whichever page was built last.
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
 * Пример многостраничного GUI — демонстрирует переключение между страницами.
 */
@Environment(EnvType.CLIENT)
public class MultiPageExample {
    
    /**
     * Zero-based index of the page most recently built; createPage writes it and create reads it.
     */
    private static int currentPage = 0;
    /**
     * Valid page indices run from 0 to TOTAL_PAGES - 1; the Next guard and the "of N" text both
     * read this value.
     */
    private static final int TOTAL_PAGES = 3;
    
    public static class_437 create() {
        return createPage(currentPage);
    }
    
    /**
     * Each call makes a new builder and new components, so nothing carries over between pages
     * except currentPage.
     */
    private static class_437 createPage(int page) {
        // Recorded before building, so that a later create() reopens this page.
        currentPage = page;
        // A one-element array lets the onBuild lambda hand the built label out, since a lambda
        // cannot assign a local variable.
        StyledLabel[] pageLabel = new StyledLabel[1];
        
        // The displayed number is one-based: index 1 shows "Page 2 of 3".
        var builder = GuiBuilder.create("Multi-Page Example")
            .panelSize(350, 300)
            .alignment(GuiBuilder.Alignment.CENTER)
            .componentSpacing(10)
            
            // Номер страницы
            .label("Page " + (page + 1) + " of " + TOTAL_PAGES)
                .color(0xFFFFFF00)
                .shadow(true)
                .textAlignment(StyledLabel.TextAlignment.CENTER)
                .onBuild(label -> pageLabel[0] = label)
                .add();
        
        // Контент в зависимости от страницы
        switch (page) {
            // An index outside 0 to 2 matches no case, so that page gets only the number label and
            // the navigation buttons.
            case 0 -> addPage1Content(builder);
            case 1 -> addPage2Content(builder);
            case 2 -> addPage3Content(builder);
        }
        
        // Навигационные кнопки
        builder.button("< Previous")
            .size(100, 20)
            .alignment(GuiBuilder.Alignment.LEFT)
            .offsetX(15)
            .surface(page > 0 ? Surface.VANILLA_TRANSLUCENT : Surface.flat(0xFF333333))
            .onPress(() -> {
                // The flat grey surface only changes how Previous looks on the first page; this
                // guard is what stops it from building page -1.
                if (page > 0) {
                    class_310.method_1551().method_1507(createPage(page - 1));
                }
            })
            .add();
        
        // Mirrors Previous with a negated X offset and adds a Y offset of -25, which Previous does
        // not have.
        builder.button("Next >")
            .size(100, 20)
            .alignment(GuiBuilder.Alignment.RIGHT)
            .offsetX(-15)
            .offsetY(-25)
            .surface(page < TOTAL_PAGES - 1 ? Surface.VANILLA_TRANSLUCENT : Surface.flat(0xFF333333))
            .onPress(() -> {
                // On the last page (index 2 of 3) the condition is false, so Next does nothing
                // there.
                if (page < TOTAL_PAGES - 1) {
                    class_310.method_1551().method_1507(createPage(page + 1));
                }
            })
            .add();
        
        // Close passes null to method_1507 instead of a new screen; currentPage keeps its value,
        // so the next create() reopens this page.
        builder.button("Close")
            .size(120, 20)
            .surface(Surface.DARK_PANEL)
            .onPress(() -> class_310.method_1551().method_1507(null))
            .add();
        
        return builder.build();
    }
    
    /**
     * Two centred labels and a button whose handler sends "Action 1 executed!" through
     * field_1724.method_7353.
     */
    private static void addPage1Content(GuiBuilder builder) {
        builder.label("Welcome to Page 1!")
            .color(0xFFFFFFFF)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add()
            
            .label("This is a multi-page GUI example.")
            .color(0xFFAAAAAA)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .size(300, 40)
            .add()
            
            .button("Action 1")
            .size(150, 20)
            .onPress(() -> {
                var client = class_310.method_1551();
                // If either the class_310 instance or its field_1724 is null, the press does
                // nothing.
                if (client != null && client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Action 1 executed!"), false);
                }
            })
            .add();
    }
    
    /**
     * The sliders start at 0.5 and 0.7 and have no onChange handler, so no code in this class
     * reacts when they move.
     */
    private static void addPage2Content(GuiBuilder builder) {
        builder.label("Page 2 Content")
            .color(0xFF00FFFF)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add()
            
            .slider("Setting A")
            .size(200, 20)
            .value(0.5)
            .fillColor(0xFF0066FF)
            .add()
            
            .slider("Setting B")
            .size(200, 20)
            .value(0.7)
            .fillColor(0xFFFF6600)
            .add();
    }
    
    /**
     * On the last page, Finish sends a message and then does what Close does.
     */
    private static void addPage3Content(GuiBuilder builder) {
        builder.label("Final Page")
            .color(0xFF00FF00)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add()
            
            .label("Thank you for viewing!")
            .color(0xFFFFFFFF)
            .textAlignment(StyledLabel.TextAlignment.CENTER)
            .add()
            
            .button("Finish")
            .size(150, 20)
            .surface(Surface.flat(0xFF006600).and(Surface.outline(0xFF00FF00)))
            .onPress(() -> {
                var client = class_310.method_1551();
                if (client != null && client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Completed multi-page tour!"), false);
                }
                // The message depends on both null checks passing, but this call runs either way.
                class_310.method_1551().method_1507(null);
            })
            .add();
    }
}
