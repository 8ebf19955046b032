/*
 * Drawing context for one surface: it holds a single shared Paint, turns coordinates into pixels
 * and builds colour and stroke styles tied to itself. The scale is density in dp mode and 1
 * otherwise. drawLine resets the paint's style, colour and stroke each time, so a line does not
 * inherit settings left by an earlier call.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.Paint;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Contexte de dessin : le pinceau courant appliqu\u00e9 sur une surface, en unit\u00e9s dp si demand\u00e9.
 */
public class DrawContext implements StyleFactory {
    /**
     * One paint shared by every style made by this context; each draw call sets it up again.
     */
    public final Paint paint = new Paint();
    private final CanvasDrawer drawer;
    private final float scale;

    public DrawContext(CanvasDrawer drawer, boolean dpUnits) {
        this.drawer = drawer;
        // tracés nets (sans lissage) au pixel près
        paint.setAntiAlias(false);
        // In dp mode, with a density of 2.0 for example, a 10-unit length becomes 20 px.
        this.scale = dpUnits ? WDAppManager.getResources().getDisplayMetrics().density : 1f;
    }

    public float toPixels(double value) {
        return (float) (value * scale);
    }

    public PaintStyle createPaint(int color) {
        return new ColorPaint(this, color);
    }

    @Override
    public PaintStyle createColorPaint(int color, int alpha) {
        return new ColorPaint(this, color, alpha);
    }

    @Override
    public StrokeStyle createStrokeStyle(double width, DashType dashType, LineCap cap, LineJoin join) {
        // Miter limit is fixed at 10 for every stroke built here.
        return new DashStrokeStyle(this, width, cap, join, 10.0f, dashType);
    }

    public void drawLine(double x1, double y1, double x2, double y2, DrawState ds) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ds.getColor());
        StrokeStyle style = ds.getStyle();
        if (style != null) {
            style.applyStroke();
        } else {
            // With no style, width 0 gives Android's one-pixel hairline and the dash effect is
            // cleared.
            paint.setStrokeWidth(0);
            paint.setPathEffect(null);
        }
        drawer.canvas.drawLine(toPixels(x1), toPixels(y1), toPixels(x2), toPixels(y2), paint);
    }
}
