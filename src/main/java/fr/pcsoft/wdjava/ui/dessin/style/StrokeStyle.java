/*
 * Pen contract: width, cap, join, dash type, alpha, release and applying to the paint.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public interface StrokeStyle {
    void setAlpha(int alpha);

    int getAlpha();

    double getStrokeWidth();

    LineCap getCap();

    LineJoin getJoin();

    void release();


    DashType getDashType();

    void applyStroke();
}
