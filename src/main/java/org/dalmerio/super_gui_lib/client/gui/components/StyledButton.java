/*
 * Draws a clickable button with a configurable background, a hover highlight, centred text and an
 * optional cooldown counted in ticks read from client.field_1687.method_75260(). A click first
 * checks the cooldown, then plays clickSound through client.field_1724, records the click time
 * when a cooldown is set, and finally runs the onPress callback. isOnCooldown and
 * getCooldownProgress both compare the current time with lastClickTime. Rendering uses them to
 * darken the button from the top and grey its text until the cooldown ends. While
 * client.field_1687 is null, the button is never on cooldown and no click time is stored.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6382;

import org.dalmerio.super_gui_lib.client.gui.BaseGuiScreen;
import org.dalmerio.super_gui_lib.client.gui.Surface;

/**
 * Кнопка с настраиваемым фоном, звуком клика и перезарядкой
 */
@Environment(EnvType.CLIENT)
public class StyledButton extends BaseGuiScreen.CustomWidget {
    private class_2561 text;
    private Runnable onPressCallback;
    private boolean hovered = false;
    private Surface surface = Surface.DARK_PANEL;
    /**
     * Default click sound; if clickSound is given null, clicks are silent rather than failing.
     */
    private class_3414 clickSound = class_3417.field_15015.comp_349();
    private long cooldownTicks = 0;
    /**
     * Long.MIN_VALUE marks a button that has never been clicked. isOnCooldown tests for it before
     * subtracting, which also stops currentTime minus it from overflowing.
     */
    private long lastClickTime = Long.MIN_VALUE;
    private boolean cooldownEnabled = false;
    
    public StyledButton(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.text = text;
    }
    
    public StyledButton onPress(Runnable onPress) {
        this.onPressCallback = onPress;
        return this;
    }
    
    public StyledButton surface(Surface surface) {
        this.surface = surface;
        return this;
    }
    
    /**
     * Устанавливает звук клика
     */
    public StyledButton clickSound(class_3414 sound) {
        this.clickSound = sound;
        return this;
    }
    
    /**
     * Изменяет текст кнопки
     */
    public StyledButton setText(class_2561 newText) {
        this.text = newText;
        return this;
    }
    
    /**
     * Устанавливает задержку перед следующим нажатием (в игровых тиках)
     * 20 тиков = 1 секунда
     */
    public StyledButton cooldown(long ticks) {
        this.cooldownTicks = ticks;
        // A zero or negative value turns the cooldown off completely, though the number is still
        // stored.
        this.cooldownEnabled = ticks > 0;
        return this;
    }
    
    /**
     * Устанавливает задержку в секундах
     */
    public StyledButton cooldownSeconds(double seconds) {
        // Truncates to whole ticks: 1.5 seconds gives 30 ticks, and anything under 0.05 seconds
        // gives 0, which turns the cooldown off.
        return cooldown((long)(seconds * 20));
    }
    
    /**
     * Проверяет, находится ли кнопка на перезарядке
     */
    public boolean isOnCooldown() {
        if (!cooldownEnabled) return false;
        
        class_310 client = class_310.method_1551();
        // Without client.field_1687 there is no time to measure against, so the button counts as
        // ready.
        if (client.field_1687 == null) return false;
        
        long currentTime = client.field_1687.method_75260();
        // A button that was never clicked is never on cooldown.
        return lastClickTime != Long.MIN_VALUE && (currentTime - lastClickTime) < cooldownTicks;
    }
    
    /**
     * Получает оставшееся время перезарядки в процентах (0.0 - 1.0)
     */
    public float getCooldownProgress() {
        if (!cooldownEnabled || !isOnCooldown()) return 0.0f;
        
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return 0.0f;
        
        long currentTime = client.field_1687.method_75260();
        long elapsed = currentTime - lastClickTime;
        // Returns the fraction still remaining: with a 40-tick cooldown and 10 ticks elapsed, 1 -
        // 10/40 = 0.75. It falls toward 0, and is exactly 0 once isOnCooldown turns false.
        return 1.0f - ((float)elapsed / cooldownTicks);
    }
    
    public StyledButton setText(String newText) {
        this.text = class_2561.method_43470(newText);
        return this;
    }
    
    public class_2561 getText() {
        return text;
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Hover is worked out again from the mouse position on every draw.
        boolean hovered = this.method_25405(mouseX, mouseY);
        this.hovered = hovered; // Обновляем локальное состояние
        
        boolean onCooldown = cooldownEnabled && isOnCooldown();
        
        // Рисуем фон
        surface.draw(context, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());
        
        // Если на перезарядке, рисуем прогресс
        if (onCooldown) {
            float progress = getCooldownProgress();
            // The dark overlay covers the remaining fraction from the top down: a 20-pixel button
            // at 0.75 gets a 15-pixel band that shrinks as the cooldown runs out.
            int cooldownHeight = (int)(this.method_25364() * progress);
            context.method_25294(
                this.method_46426(),
                this.method_46427(),
                this.method_46426() + this.method_25368(),
                this.method_46427() + cooldownHeight,
                0x80000000
            );
        }
        
        // Эффект hover
        if (hovered && !onCooldown) {
            // The hover tint is inset 2 pixels on each side and is not drawn during a cooldown.
            context.method_25294(
                this.method_46426() + 2, 
                this.method_46427() + 2,
                this.method_46426() + this.method_25368() - 2,
                this.method_46427() + this.method_25364() - 2,
                0x40FFFFFF
            );
        }
        
        // Рисуем текст
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_327 textRenderer = client.field_1772;
        int textWidth = textRenderer.method_27525(this.text);
        // Centres by integer halving: a 100-wide button with 40-wide text starts the text 30
        // pixels in. Text wider than the button starts to the left of it.
        int textX = this.method_46426() + (this.method_25368() - textWidth) / 2;
        int textY = this.method_46427() + (this.method_25364() - textRenderer.field_2000) / 2;
        
        // Cooldown grey takes priority over the yellow hover colour, which takes priority over
        // white.
        int textColor = onCooldown ? 0xFF888888 : (hovered ? 0xFFFFFF00 : 0xFFFFFFFF);
        context.method_51439(textRenderer, this.text, textX, textY, textColor, false);
    }
    
    @Override
    public void onClick(class_11909 click) {
        // A click during a cooldown is dropped entirely: no sound, no new timestamp and no
        // callback.
        if (cooldownEnabled && isOnCooldown()) {
            return; // Игнорируем клик если на перезарядке
        }
        
        // Воспроизводим настраиваемый звук клика
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && clickSound != null) {
            client.field_1724.method_5783(clickSound, 1.0f, 1.0f);
        }
        
        // Запоминаем время клика
        if (cooldownEnabled && client != null && client.field_1687 != null) {
            // The timestamp is taken before the callback runs, so the cooldown starts even if the
            // callback throws. While client.field_1687 is null no time is stored, and such clicks
            // never start a cooldown.
            lastClickTime = client.field_1687.method_75260();
        }
        
        if (onPressCallback != null) {
            onPressCallback.run();
        }
    }
    
    @Override
    protected void method_47399(class_6382 builder) {
        // Passes the builder to the inherited method_37021, the same as StyledLabel does.
        this.method_37021(builder);
    }
}
