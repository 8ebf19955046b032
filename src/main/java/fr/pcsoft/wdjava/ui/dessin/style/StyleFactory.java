/*
 * Factory for colour paints and stroke styles used by drawing code.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public interface StyleFactory {
    PaintStyle createColorPaint(int color, int alpha);

    StrokeStyle createStrokeStyle(double width, DashType dashType, LineCap cap, LineJoin join);
}
