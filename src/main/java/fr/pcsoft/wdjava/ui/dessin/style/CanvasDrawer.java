package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Surface de dessin : un canvas et le bitmap qu'il remplit.
 */
public class CanvasDrawer {
    /**
     * The canvas draws into this bitmap; both are fixed once set.
     */
    final Canvas canvas;
    final Bitmap bitmap;

    public CanvasDrawer(Canvas canvas, Bitmap bitmap) {
        this.canvas = canvas;
        this.bitmap = bitmap;
    }
}
