/*
 * Solid-colour fill style that writes its colour and alpha into the draw context's shared paint
 * and clears any shader left there by a pattern fill.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import fr.pcsoft.wdjava.ui.color.ColorUtil;

class ColorPaint extends AbstractPaint implements ColorHolder {
    final DrawContext drawContext;
    @Override
    public int getColor() { return this.color; }

    private int color = 0;

    public ColorPaint(DrawContext drawContext, int color) {
        super(drawContext);
        this.drawContext = drawContext;

        this.color = color;
    }

    public ColorPaint(DrawContext drawContext, int color, int alpha) {
        super(drawContext);
        this.drawContext = drawContext;

        this.color = color;
        // Stored as given, without the 0-255 clamp that setAlpha applies.
        this.alpha = alpha;
    }

    @Override
    public void release() {}

    @Override
    public void apply() {
        drawContext.paint.setColor(color);
        // Set after the colour because Paint.setColor also sets alpha, so this value wins over the
        // colour's own alpha.
        drawContext.paint.setAlpha(alpha);
        drawContext.paint.setShader(null);
    }

    @Override
    public boolean isTransparent() {return ColorUtil.getAlpha(color) == 0 || alpha == 0;}
}
