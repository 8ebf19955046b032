package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Implementation de la partie commune des objets de type StrokeStyle
 */
abstract class AbstractStrokeStyle implements StrokeStyle {
    final DrawContext drawContext;
    @Override
    public void setAlpha(final int alpha) { this.alpha = Math.min(Math.max(0, alpha), 255); }

    protected int alpha;

    @Override
    public int getAlpha() { return this.alpha; }

    AbstractStrokeStyle(final DrawContext drawContext) {
        this.drawContext = drawContext;
        this.alpha = 0xFF;
    }
}
