/*
 * Shader that tiles, in both directions, a square bitmap drawn from a drawable resource at a given
 * opacity. The tile is built once in the constructor, and the key passed in is returned unchanged
 * by getKey.
 */
package fr.pcsoft.wdjava.ui.dessin.pattern;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Motif r\u00e9p\u00e9tant l'image ressource id, en carr\u00e9 de size pixels, d'opacit\u00e9 opacity (0-255).
 */
public class ImagePattern extends BitmapShader implements CachedShader {
    private final long key;

    public ImagePattern(long key, int opacity, int id, int size) {
        // The tile comes from a static helper because the superclass call must come first and
        // can't use instance state.
        super(createTile(opacity, id, size), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.key = key;
    }

    private static Bitmap createTile(int opacity, int id, int size) {
        Drawable image = WDAppManager.getResources().getDrawable(id, null);
        // A size × size ARGB tile; the image is stretched to fill the whole square.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, size, size);
        // Opacity is baked into the tile pixels before drawing, so the shader itself carries no
        // alpha.
        image.setAlpha(opacity);
        image.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public long getKey() {return key;}

    @Override
    public void release() {}
}
