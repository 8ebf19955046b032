/*
 * Base for flood fills that recolour a bitmap region from a start pixel.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Bitmap;

public abstract class BitmapFiller {
    public abstract void fill(Bitmap layer, int pixelX, int pixelY, int pixelColor, int borderColor);
}
