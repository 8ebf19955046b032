package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Implementation de la partie commune des objets de type PaintStyle
 */
abstract class AbstractPaint implements PaintStyle {
    final DrawContext drawContext;
    @Override
    public void setAlpha(final int alpha) { this.alpha = Math.min(Math.max(0, alpha), 255); }

    protected int alpha;

    @Override
    public int getAlpha() { return this.alpha; }

    AbstractPaint(final DrawContext drawContext) {
        this.drawContext = drawContext;
        this.alpha = 0xFF;
    }
}
