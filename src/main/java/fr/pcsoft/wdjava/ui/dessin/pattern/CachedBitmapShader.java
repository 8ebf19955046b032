/*
 * Builds a repeating bitmap shader whose tile is drawn once by ShaderCache.drawPattern for a given
 * pattern type and colour, and carries the key that ShaderCache uses to find it again in its
 * cache.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;

import fr.pcsoft.wdjava.ui.dessin.style.CanvasDrawer;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

/**
 * Android specific implementation of a bitmap shader
 */
public class CachedBitmapShader extends BitmapShader implements CachedShader {
    private long key = 0;

    public CachedBitmapShader(long key, int type, int color) {
        // The tile is built in a static helper because nothing can run before super(); REPEAT on
        // both axes makes the small tile cover any filled area.
        super(createTile(color, type), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.key = key;
    }

    private static Bitmap createTile(int color, int type) {
        Bitmap bitmap = Bitmap.createBitmap(UiUtils.dpToPx(ShaderCache.TILE_SIZE, 2),
                UiUtils.dpToPx(ShaderCache.TILE_SIZE, 2),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        CanvasDrawer drawContext = new CanvasDrawer(canvas, bitmap);
        ShaderCache.drawPattern(drawContext, type, color);
        return bitmap;
    }

    @Override
    public long getKey() {return key;}

    @Override
    public void release() {}
}
