/*
 * Fills the panel's rectangle with one texture, either drawn once at the panel size or repeated in
 * texture-sized tiles from the top-left corner. The texture and its size are fixed at
 * construction, while uv() and mode() adjust the source offset and drawing mode afterwards. render
 * draws only the content, calling renderContent directly with the inherited x, y, width and
 * height.
 */
package org.dalmerio.super_gui_lib.client.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.dalmerio.super_gui_lib.client.gui.BaseComponent;

/**
 * Component for drawing textures
 */
@Environment(EnvType.CLIENT)
public class TexturePanel extends BaseComponent {
    private final class_2960 texture;
    /**
     * Tile size in TILED mode and the texture size given to each tile draw; both must be positive,
     * since the tile counts divide by them.
     */
    private final int textureWidth;
    private final int textureHeight;
    /**
     * Source offset used for every tile; STRETCHED drawing does not read it.
     */
    private int u = 0;
    private int v = 0;
    private TextureMode mode = TextureMode.TILED;
    
    @Environment(EnvType.CLIENT)
    public enum TextureMode {
        TILED,
        STRETCHED
    }
    
    public TexturePanel(int x, int y, int width, int height, class_2960 texture, int textureWidth, int textureHeight) {
        super(x, y, width, height);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public TexturePanel uv(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public TexturePanel mode(TextureMode mode) {
        this.mode = mode;
        return this;
    }
    
    public TextureMode getMode() {
        return mode;
    }
    
    @Override
    protected void renderContent(class_332 context, int mouseX, int mouseY, float delta) {
        if (mode == TextureMode.STRETCHED) {
            // STRETCHED passes the panel's own width and height both as the drawn size and as the
            // texture size, with offset 0, 0.
            context.method_25290(
                class_10799.field_56883,
                texture,
                x, y,
                0, 0,
                width, height,
                width, height
            );
        } else {
            // Ceiling division: a 100-wide panel with 32-wide tiles needs (100 + 31) / 32 = 4
            // columns.
            int tilesX = (width + textureWidth - 1) / textureWidth;
            int tilesY = (height + textureHeight - 1) / textureHeight;
            
            for (int tileY = 0; tileY < tilesY; tileY++) {
                for (int tileX = 0; tileX < tilesX; tileX++) {
                    int drawX = x + tileX * textureWidth;
                    int drawY = y + tileY * textureHeight;
                    
                    // Edge tiles are cut to what fits: in that example the fourth column starts 96
                    // in and draws only min(32, 4) = 4 pixels.
                    int drawWidth = Math.min(textureWidth, x + width - drawX);
                    int drawHeight = Math.min(textureHeight, y + height - drawY);
                    
                    context.method_25290(
                        class_10799.field_56883,
                        texture,
                        drawX, drawY,
                        u, v,
                        drawWidth, drawHeight,
                        textureWidth, textureHeight
                    );
                }
            }
        }
    }
    
    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        renderContent(context, mouseX, mouseY, delta);
    }
}
