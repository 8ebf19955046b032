/*
 * Fill style contract: alpha, applying to the shared paint, release, transparency.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

public interface PaintStyle {
    void setAlpha(int alpha);

    int  getAlpha();

    void release();

    void apply();

    boolean isTransparent();
}
