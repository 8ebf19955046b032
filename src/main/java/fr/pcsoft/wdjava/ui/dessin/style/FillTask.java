/*
 * Packages one flood fill of a bitmap as a BlockingCallable: call runs ToleranceFill and fallback
 * runs ExactFill. Both use the same start pixel, fill colour and boundary colour, and both write
 * into the bitmap in place.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.utils.BlockingCallable;

class FillTask extends BlockingCallable<Void> {
    final DrawContext drawContext;
    final Bitmap      bitmap;
    final int startX;
    final int startY;
    final int fillColor;
    final int boundaryColor;

    FillTask(DrawContext dc, Bitmap bitmap, final int x_, final int y_, final int fillColor_, final int boundaryColor_) {
        super();
        this.drawContext = dc;
        this.bitmap = bitmap;
        this.startX = x_;
        this.startY = y_;
        this.fillColor = fillColor_;
        this.boundaryColor = boundaryColor_;
    }

    @Override
    protected void fallback() {
        new ExactFill().fill(this.bitmap, this.startX, this.startY, this.fillColor, this.boundaryColor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Void call() throws Exception {
        new ToleranceFill().fill(this.bitmap, this.startX, this.startY, this.fillColor, this.boundaryColor);
        // Void result; the effect is the change made to the bitmap.
        return null;
    }
}
