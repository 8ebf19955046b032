/*
 * Keeps the current fill and stroke Paint objects together with a StyleProperties record, and
 * turns style properties into Paint settings for rendering. reset gives both paints their flags,
 * styles and default typeface, and restores the default properties. applyProperties then merges
 * only the properties flagged in its argument, re-deriving colour, stroke geometry, dash effect,
 * text size and typeface when their inputs change. applyFrom applies one element's style. clone
 * gives a copy with its own paints and cloned properties, so a nested state can change without
 * touching its source.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Iterator;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * État de rendu regroupant les pinceaux de remplissage et de contour ainsi que
 * les propriétés de style courantes.
 *
 */

final class PaintState implements Cloneable {
    /**
     * Entries 1 to 5 are the family names that findTypeface recognises, entry 3 is also the
     * fallback family, and entry 0 is the log message for a failed clone.
     */
    private static final String[] strings = {
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars(""))};

    public Paint fillPaint;
    /**
     * Becomes true only when a fill property with a non-null value is applied; reset sets it back
     * to false, and hasStroke follows the same rule for strokes.
     */
    public boolean hasFill;
    public Paint strokePaint;
    public boolean hasStroke;
    public StyleProperties props;
    public RectF bounds;
    public RectF clipBounds;
    /**
     * Converts lengths and font sizes to pixels; it is kept through reset and passed on by clone.
     */
    final Renderer renderer;

    /**
     * The paints are nulled before reset so that reset allocates new Paint objects rather than
     * resetting existing ones.
     */
    public PaintState(Renderer renderer) {
        this.renderer = renderer;
        this.fillPaint = null;
        this.hasFill = false;
        this.strokePaint = null;
        this.hasStroke = false;
        this.reset();
    }

    /**
     * Bit 2 of style selects italic, and a weight above 500 selects bold: weight 600 with style 2
     * gives BOLD_ITALIC, while weight 500 stays non-bold. An unrecognised name returns null so the
     * caller can try the next family.
     */
    private Typeface findTypeface(String name, int weight, int style) {
        boolean italic = (style & 2) > 0;
        boolean bold = weight > 500;

        int effectiveStyle;
        if (bold) {
            effectiveStyle = italic ? Typeface.BOLD_ITALIC : Typeface.BOLD;
        } else {
            effectiveStyle = italic ? Typeface.ITALIC : Typeface.NORMAL;
        }

        Typeface base;
        if (name.equals(strings[4])) {
            base = Typeface.SERIF;
        } else if (name.equals(strings[3])) {
            base = Typeface.SANS_SERIF;
        } else if (name.equals(strings[5])) {
            base = Typeface.MONOSPACE;
        } else {
            // Two more names also map to sans-serif; any other name yields null.
            if (!name.equals(strings[2]) && !name.equals(strings[1])) {
                return null;
            }
            base = Typeface.SANS_SERIF;
        }

        return Typeface.create(base, effectiveStyle);
    }

    /**
     * INHERIT is replaced by the current color property. Only an RgbColor changes the paint,
     * combined by Renderer.resolveColor with the fill or stroke opacity; any other value leaves
     * the paint colour as it was.
     */
    private void applyColor(boolean isFill, Releasable shader) {
        if (shader == Releasable.INHERIT) {
            shader = this.props.color;
        }

        if (shader instanceof RgbColor) {
            int color = Renderer.resolveColor(
                    ((RgbColor) shader).getRgb(),
                    isFill ? this.props.fillOpacity : this.props.strokeOpacity);
            (isFill ? this.fillPaint : this.strokePaint).setColor(color);
        }
    }

    /**
     * Déchiffre une chaîne masquée par un XOR cyclique sur cinq valeurs.
     */
    private static String decodeString(char[] array) {
        // Same in-place XOR with a cycle of five masks, using this class's own mask values.
        int len = array.length;

        for (int i = 0; len > i; ++i) {
            char ch = array[i];
            char mask;
            switch (i % 5) {
                case 0:
                    mask = '`';
                    break;
                case 1:
                    mask = 'r';
                    break;
                case 2:
                    mask = 'l';
                    break;
                case 3:
                    mask = ';';
                    break;
                default:
                    mask = 'W';
            }

            array[i] = (char) (ch ^ mask);
        }

        return new String(array).intern();
    }

    /**
     * Only a one-character key is changed, XORed with 87; other keys are returned unchanged.
     */
    private static char[] toKeyChars(String key) {
        char[] array = key.toCharArray();
        if (array.length == 1) {
            char[] dummy = array;
            int index = 0;
            dummy[index] = (char) (array[0] ^ 87);
        }

        return array;
    }

    /**
     * Existing Paint objects are reused through Paint.reset, which also clears their flags, so the
     * flags and style are set again after it.
     */
    final void reset() {
        this.hasFill = false;
        if (this.fillPaint == null) {
            this.fillPaint = new Paint();
        } else {
            this.fillPaint.reset();
        }

        this.fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setTypeface(Typeface.DEFAULT);
        this.hasStroke = false;
        if (this.strokePaint == null) {
            this.strokePaint = new Paint();
        } else {
            this.strokePaint.reset();
        }

        this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setTypeface(Typeface.DEFAULT);
        this.props = StyleProperties.getDefault();
        this.bounds = null;
        this.clipBounds = null;
    }

    /**
     * Each field is copied only when its flag is set on the incoming properties. Derived paint
     * settings are recomputed under a combined mask of the flags that feed them, after all of
     * those inputs have been stored.
     */
    final void applyProperties(StyleProperties props) {
        if (props.hasFlag(StyleProperties.FLAG_COLOR)) {
            this.props.color = props.color;
        }

        // Opacity overwrites both fill and stroke opacity, and the specific opacities checked
        // later in the same call take precedence. For example, opacity 0.5 with fill-opacity 0.8
        // gives a fill of 0.8 and a stroke of 0.5.
        if (props.hasFlag(StyleProperties.FLAG_OPACITY)) {
            this.props.opacity = props.opacity;
            this.props.fillOpacity = props.opacity;
            this.props.strokeOpacity = props.opacity;
        }

        if (props.hasFlag(StyleProperties.FLAG_FILL)) {
            this.props.fill = props.fill;
            this.hasFill = props.fill != null;
        }

        if (props.hasFlag(StyleProperties.FLAG_FILL_OPACITY)) {
            this.props.fillOpacity = props.fillOpacity;
        }

        // The fill colour is recomputed only after color, opacity, fill and fill-opacity have all
        // been stored, so it uses the final values of this call.
        if (props.hasFlag(StyleProperties.FLAG_FILL | StyleProperties.FLAG_FILL_OPACITY | StyleProperties.FLAG_OPACITY | StyleProperties.FLAG_COLOR)) {
            this.applyColor(true, this.props.fill);
        }

        if (props.hasFlag(StyleProperties.FLAG_STROKE)) {
            this.props.stroke = props.stroke;
            this.hasStroke = props.stroke != null;
        }

        if (props.hasFlag(StyleProperties.FLAG_STROKE_OPACITY)) {
            this.props.strokeOpacity = props.strokeOpacity;
        }

        if (props.hasFlag(StyleProperties.FLAG_STROKE | StyleProperties.FLAG_STROKE_OPACITY | StyleProperties.FLAG_OPACITY | StyleProperties.FLAG_COLOR)) {
            this.applyColor(false, this.props.stroke);
        }

        if (props.hasFlag(StyleProperties.FLAG_STROKE_WIDTH)) {
            this.props.strokeWidth = props.strokeWidth;
            // The stroke width is stored in its SVG form and set on the paint in pixels through
            // the renderer.
            this.strokePaint.setStrokeWidth(this.renderer.lengthToPixels(props.strokeWidth));
        }

        if (props.hasFlag(StyleProperties.FLAG_LINE_CAP)) {
            this.props.lineCap = props.lineCap;
            // lineCapMap turns the enum ordinal into a case number; an index with no case leaves
            // the paint's cap unchanged, and lineJoinMap below works the same way.
            switch (StrokeEnumIndex.lineCapMap[props.lineCap.ordinal()]) {
                case 1:
                    this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 2:
                    this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    break;
                case 3:
                    this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            }
        }

        if (props.hasFlag(StyleProperties.FLAG_LINE_JOIN)) {
            this.props.lineJoin = props.lineJoin;
            switch (StrokeEnumIndex.lineJoinMap[props.lineJoin.ordinal()]) {
                case 1:
                    this.strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    break;
                case 3:
                    this.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
            }
        }

        if (props.hasFlag(StyleProperties.FLAG_MITER_LIMIT)) {
            this.props.miterLimit = props.miterLimit;
            this.strokePaint.setStrokeMiter(props.miterLimit);
        }

        float[] dash;
        int i;
        if (props.hasFlag(StyleProperties.FLAG_DASH_ARRAY)) {
            this.props.dashArray = props.dashArray;
        }

        if (props.hasFlag(StyleProperties.FLAG_DASH_OFFSET)) {
            this.props.dashOffset = props.dashOffset;
        }

        // An odd-length list is read twice over to get an even count: [5,3,2] becomes 5,3,2,5,3,2
        // in pixels. A total length of zero, or no dash array at all, removes the path effect. A
        // negative offset is brought positive: -3 with a total of 20 gives -3 % 20 + 20 = 17.
        if (props.hasFlag(StyleProperties.FLAG_DASH_ARRAY | StyleProperties.FLAG_DASH_OFFSET)) {
            if (this.props.dashArray != null) {
                int n = this.props.dashArray.length;
                // Une liste de longueur impaire est répétée pour obtenir un nombre pair.
                if (n % 2 != 0) {
                    n *= 2;
                }

                dash = new float[n];
                float length = 0.0F;

                for (i = 0; i < n; ++i) {
                    dash[i] = this.renderer.lengthToPixels(this.props.dashArray[i % this.props.dashArray.length]);
                    length += dash[i];
                }

                if (length != 0.0F) {
                    float offset = this.renderer.lengthToPixels(this.props.dashOffset);
                    if (offset < 0.0F) {
                        offset = offset % length + length;
                    }

                    this.strokePaint.setPathEffect(new DashPathEffect(dash, offset));
                } else {
                    this.strokePaint.setPathEffect(null);
                }
            } else {
                this.strokePaint.setPathEffect(null);
            }
        }

        if (props.hasFlag(StyleProperties.FLAG_FONT_SIZE)) {
            // The previous text size is passed in so the renderer can resolve the new size against
            // it, and both paints receive the same result.
            float f = this.fillPaint.getTextSize();
            this.props.fontSize = props.fontSize;
            this.fillPaint.setTextSize(this.renderer.fontSizeToPixels(props.fontSize, f));
            this.strokePaint.setTextSize(this.renderer.fontSizeToPixels(props.fontSize, f));
        }

        if (props.hasFlag(StyleProperties.FLAG_FONT_FAMILY)) {
            this.props.fontFamilies = props.fontFamilies;
        }

        if (props.hasFlag(StyleProperties.FLAG_FONT_WEIGHT)) {
            // Values -1 and 1 step the current weight down or up by 100 within 100 to 900: 400
            // with -1 gives 300, and 400 with 1 gives 500. Any other value replaces the weight.
            if (props.fontWeight == -1 && this.props.fontWeight > 100) {
                this.props.fontWeight -= 100;
            } else if (props.fontWeight == 1 && this.props.fontWeight < 900) {
                this.props.fontWeight += 100;
            } else {
                this.props.fontWeight = props.fontWeight;
            }
        }

        if (props.hasFlag(StyleProperties.FLAG_FONT_STYLE)) {
            this.props.fontStyle = props.fontStyle;
        }

        // The first family that findTypeface recognises wins; if none is recognised, the fallback
        // family is used with the same weight and style, and both paints share the result.
        if (props.hasFlag(StyleProperties.FLAG_FONT_FAMILY | StyleProperties.FLAG_FONT_WEIGHT | StyleProperties.FLAG_FONT_STYLE)) {
            Typeface typeface = null;
            if (this.props.fontFamilies != null) {
                Iterator<String> iterator = this.props.fontFamilies.iterator();

                while (iterator.hasNext()) {
                    String family = iterator.next();
                    typeface = this.findTypeface(
                            family, this.props.fontWeight, this.props.fontStyle);
                    if (typeface != null) {
                        break;
                    }
                }
            }

            if (typeface == null) {
                typeface = this.findTypeface(
                        strings[3], this.props.fontWeight, this.props.fontStyle);
            }

            this.fillPaint.setTypeface(typeface);
            this.strokePaint.setTypeface(typeface);
        }

        if (props.hasFlag(StyleProperties.FLAG_TEXT_ANCHOR)) {
            this.props.textAnchor = props.textAnchor;
        }

        if (props.hasFlag(StyleProperties.FLAG_VISIBLE)) {
            this.props.visible = props.visible;
        }

        if (props.hasFlag(StyleProperties.FLAG_DISPLAYED)) {
            this.props.displayed = props.displayed;
        }

        if (props.hasFlag(StyleProperties.FLAG_STOP_COLOR)) {
            this.props.stopColor = props.stopColor;
        }

        if (props.hasFlag(StyleProperties.FLAG_STOP_OPACITY)) {
            this.props.stopOpacity = props.stopOpacity;
        }
    }

    /**
     * Only the properties record is reset; the paints keep their current settings unless the
     * element's flagged properties change them, and an element without a style applies nothing.
     */
    final void applyFrom(SvgBaseElement elem) {
        this.props.reset();
        StyleProperties elemProps = elem.getStyle();
        if (elemProps != null) {
            this.applyProperties(elemProps);
        }
    }

    /**
     * Leaves props and both paints null, so this state must not be reset through applyProperties
     * or cloned afterwards; the renderer reference is kept.
     */
    public void clear() {
        this.props = null;
        this.fillPaint = null;
        this.strokePaint = null;
        this.clipBounds = null;
        this.bounds = null;
    }

    @Override
    protected Object clone() {
        // super.clone copies every field shallowly, including hasFill, hasStroke and the bounds
        // rectangles, which stay shared with the source; only props and the two paints are
        // replaced. If cloning fails, the error is logged and a new default state on the same
        // renderer is returned.
        try {
            PaintState obj = (PaintState) super.clone();
            obj.props = (StyleProperties) this.props.clone();
            obj.fillPaint = new Paint(this.fillPaint);
            obj.strokePaint = new Paint(this.strokePaint);
            return obj;
        } catch (CloneNotSupportedException ex) {
            DebugLog.logError(strings[0], ex);
            return new PaintState(this.renderer);
        }
    }
}
