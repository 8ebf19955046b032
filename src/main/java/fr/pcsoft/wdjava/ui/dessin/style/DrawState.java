/*
 * Holds the current brush, colour, stroke style, fill paint and width of a drawing context, with a
 * single save slot for colour, style and paint. save and restore take a bit mask of the FLAG_
 * constants. updatePaint and updateStyle rebuild the paint or the stroke through a StyleFactory
 * only when the requested settings differ from the current ones, and reset releases what is held.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import fr.pcsoft.wdjava.ui.color.ColorValue;
import fr.pcsoft.wdjava.ui.value.StyleValue;

/**
 * Ensemble des styles courants d'un contexte de dessin (couleur, trait, remplissage, pinceau),
 * avec sauvegarde et restauration s\u00e9lectives.
 */
public class DrawState {
    /**
     * Bit flags combined with |, e.g. FLAG_COLOR | FLAG_PAINT = 5; FLAG_BRUSH is not read by save
     * or restore.
     */
    public final static int FLAG_COLOR = 1;
    public final static int FLAG_STYLE = 2;
    public final static int FLAG_PAINT = 4;
    public final static int FLAG_BRUSH = 8;

    private StyleValue   brush         = null;

    private int          color         = 0;
    private StrokeStyle  style         = null;
    private PaintStyle   paint         = null;

    private int          savedColor    = ColorValue.NO_COLOR;
    private StrokeStyle  savedStyle    = null;
    private PaintStyle   savedPaint    = null;
    private double width = 0;

    public final <T extends StyleValue> T getBrush() {
        return (T) brush;
    }

    public final StrokeStyle getStyle() {return style;}

    public final void setStyle(StrokeStyle style) { this.style = style; }

    public final <T extends StyleValue> void setBrush(T v) {
        brush = v;
    }

    public final void setWidth(double width) {
        this.width = width;
    }

    public void setColor(int color) {this.color = color;}

    public final int getColor() {return color;}

    public void save(int base) {
        // Each call overwrites all three slots, and a flag left out clears its slot, e.g. save(5)
        // keeps colour and paint and sets savedStyle to null.
        savedColor = (base & FLAG_COLOR) == 1 ? color : ColorValue.NO_COLOR;
        savedStyle = ((base & FLAG_STYLE) == 2) ? this.style : null;
        savedPaint = ((base & FLAG_PAINT) == 4) ? this.paint : null;
    }

    public void restore(int base) {
        // Only the flagged values come back; restoring a flag that the last save omitted writes
        // NO_COLOR or null.
        if ((base & FLAG_COLOR) == 1) {
            this.color = savedColor;
        }
        if ((base & FLAG_STYLE) == 2) {
            this.style = savedStyle;
        }
        if ((base & FLAG_PAINT) == 4) {
            this.paint = savedPaint;
        }
    }

    public void reset() {
        brush = null;
        // Styles are released before being dropped; colour and width are left as they are.
        if (style != null) {
            style.release();
            style = null;
        }
        if (paint != null) {
            paint.release();
            paint = null;
        }

        if (savedStyle != null) {
            savedStyle.release();
            savedStyle = null;
        }
        if (savedPaint!= null) {
            savedPaint.release();
            savedPaint = null;
        }
    }

    public final PaintStyle getPaint() {return paint;}

    public final void setPaint(PaintStyle paint) { this.paint = paint; }

    public final void updatePaint(int color, int alpha, StyleFactory creator) {
        // A new colour paint is made only when the current paint is missing, is not a ColorHolder,
        // or differs in alpha or colour.
        if (paint == null || !(paint instanceof ColorHolder) ||
            paint.getAlpha() != alpha || color != ((ColorHolder)paint).getColor())
        {
            paint = creator.createColorPaint(color, alpha);
        }
    }

    public final void updateStyle(double width, LineCap cap, DashType dashType, LineJoin join, StyleFactory creator) {
        // Non-positive widths count as 1, both for the comparison and for the new style; the width
        // field is left unchanged.
        if (width <= 0) {
            width = 1;
        }
        // An invisible line with no current style creates nothing.
        if (dashType == DashType.INVISIBLE && style == null) {
            return;
        }

        if (style == null || (style != null
            && (style.getStrokeWidth() != width
            || style.getCap() != cap
            || style.getDashType() != dashType
            || style.getJoin() != join))) {

           style = creator.createStrokeStyle(width, dashType, cap, join);
        }
    }

    public final double getWidth() {return width;}
}
