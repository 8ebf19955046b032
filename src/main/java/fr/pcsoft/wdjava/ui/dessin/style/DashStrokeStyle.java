/*
 * Describes a pen (width, cap, join, miter limit and dash pattern) and copies it onto the draw
 * context's shared Paint when applyStroke is called before a shape is drawn. The dash pattern is
 * built once in the constructor as a DashPathEffect whose lengths go through drawContext.toPixels,
 * and release drops it. Settings a constructor does not receive keep the field defaults.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Retourne un objet pathDashEffect qui met en oeuvre le motif choisi (tirets, etc.).
 */
class DashStrokeStyle extends AbstractStrokeStyle {
    /**
     * Built once at class load; decodeString rewrites the char array in place before interning it.
     */
    private static final String errorMessage = decodeString(toXorChars(""));

    final DrawContext drawContext;
    protected double strokeWidth = 1.0;
    protected LineCap cap = LineCap.SQUARE;
    protected DashType dashType = DashType.CONTINUOUS;
    protected LineJoin join = LineJoin.MITER;
    protected float miterLimit = 10.0f;
    protected PathEffect pathEffect = null;

    /**
     * Simple stroke style (similar to a pen) with standard color
     */
    public DashStrokeStyle(DrawContext drawContext, double strokeWidth) {
        // Keeps the field defaults: square cap, miter join, limit 10, continuous line, no path
        // effect.
        super(drawContext);
        this.drawContext = drawContext;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Parameterized stroke style
     */
    public DashStrokeStyle(DrawContext drawContext, double lineWidth, LineCap lineCap, LineJoin lineJoin,
        float miterLimit, DashType dashType) {
        super(drawContext);
        this.drawContext = drawContext;

        this.strokeWidth = lineWidth;
        this.cap = lineCap;
        this.join = lineJoin;
        this.miterLimit = miterLimit;

        this.dashType = dashType;
        switch (this.dashType) {
            case DASH:
                // Intervals alternate drawn and skipped lengths, here 18 drawn then 6 skipped,
                // repeating; phase 0 starts the pattern at the start of the path.
                this.pathEffect = new DashPathEffect(new float[] { drawContext.toPixels(18),
                    drawContext.toPixels(6) }, 0);
                break;

            case DOTTED:
                this.pathEffect = new DashPathEffect(new float[] { drawContext.toPixels(3),
                    drawContext.toPixels(6) }, 0);
                break;
            case DASH_AND_DOT:
                this.pathEffect = new DashPathEffect(new float[] { drawContext.toPixels(3),
                    drawContext.toPixels(3) }, 0);
                break;
            case DOT_AND_DASH:
                // Four intervals: 9 drawn, 6 skipped, 3 drawn, 6 skipped.
                this.pathEffect = new DashPathEffect(new float[] { drawContext.toPixels(9),
                    drawContext.toPixels(6), drawContext.toPixels(3),
                    drawContext.toPixels(6) }, 0);
                break;
            case DASH_AND_DOUBLE_DOT:
                this.pathEffect = new DashPathEffect(new float[] { drawContext.toPixels(9),
                    drawContext.toPixels(3), drawContext.toPixels(3),
                    drawContext.toPixels(3), drawContext.toPixels(3),
                    drawContext.toPixels(3) }, 0);
                break;

            // These keep pathEffect null, so applyStroke removes any effect a previous style left
            // on the shared paint.
            case CONTINUOUS:
            case INVISIBLE:
                // no stroke effect needed in these modes
                break;
            default:
                // Reached only for a DashType value none of the cases cover; pathEffect stays
                // null.
                DebugLog.log(errorMessage);
        }

    }

    @Override
    public LineCap getCap() { return this.cap; }

    @Override
    public double getStrokeWidth() { return this.strokeWidth; }

    @Override
    public LineJoin getJoin() { return this.join; }

    @Override
    public void release() { this.pathEffect = null; }

    @Override
    public DashType getDashType() { return this.dashType; }

    private static String decodeString(final char[] chars)
    {
        for (int i = 0, n = chars.length; i < n; i++) {
            final int z;
            // The key cycles with the index modulo 5, so positions 0, 5, 10 and so on share one
            // key.
            switch (i % 5) {
                case 0:
                    z = 0x44;
                    break;
                case 1:
                    z = 0x32;
                    break;
                case 2:
                    z = 0x12;
                    break;
                case 3:
                    z = 0x7d;
                    break;
                default:
                    z = 0x7e;
                    break;
            }
            chars[i] = (char) (chars[i] ^ z);
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(final String value) {
        final char[] chars = value.toCharArray();
        // Only a single-character string is altered; longer or empty input passes through
        // unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 0x7e);
        }
        return chars;
    }

    /** Must be called prior to drawing any shape */
    @Override
    public void applyStroke() {
        // Any cap other than BUTT or ROUNDED, SQUARE included, maps to Paint.Cap.SQUARE.
        switch (this.cap) {
            case BUTT:
                this.drawContext.paint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case ROUNDED:
                this.drawContext.paint.setStrokeCap(Paint.Cap.ROUND);
                break;
            default:
                this.drawContext.paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        switch (this.join) {
            case BEVEL:
                this.drawContext.paint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            case ROUND:
                this.drawContext.paint.setStrokeJoin(Paint.Join.ROUND);
                break;
            default:
                this.drawContext.paint.setStrokeJoin(Paint.Join.MITER);
        }

        // une \u00e9paisseur <= 1 donne un trait d'un pixel (largeur 0)
        double effectiveWidth = (strokeWidth <=1) ? 0 : strokeWidth;
        // A width of 3 is converted with toPixels like the dash lengths; the hairline case passes
        // 0 through the same conversion.
        this.drawContext.paint.setStrokeWidth(drawContext.toPixels(effectiveWidth));
        this.drawContext.paint.setStrokeMiter(this.miterLimit);
        // A null effect, as for continuous lines or after release, removes any dash pattern left
        // on the shared paint.
        this.drawContext.paint.setPathEffect(this.pathEffect);

        // Clears a shader that ShaderPaint may have set, so the stroke is drawn with the paint's
        // colour rather than a pattern.
        this.drawContext.paint.setShader(null);
        // Only alpha is applied here; the stroke colour must already be on the paint.
        this.drawContext.paint.setAlpha(this.alpha);
    }
}
