/*
 * Holds the presentation properties of one SVG element and records in changedFlags which of them
 * were set explicitly, one FLAG_* bit per property. Each setter writes a field and ORs its bit, so
 * hasFlag tells a set value apart from an untouched 0 or null. getDefault supplies one shared
 * instance with every property filled in and every bit set; isDefault recognises it by identity,
 * and release skips it. clone gives an independent copy of the dash array and font list, and
 * release frees the Releasable and SvgLength values the instance holds.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;
import java.util.LinkedList;
import java.util.List;

final class StyleProperties implements Cloneable
{
	
	private final static String LOG_TAG = DecodeString(ToCharArray(""));
	public final static String SHARED_TEXT = DecodeString(ToCharArray(""));
	static final long FLAG_FILL = 0x00000001;
	static final long FLAG_FILL_OPACITY = 0x00000002;
	static final long FLAG_STROKE = 0x00000004;
	static final long FLAG_STROKE_OPACITY = 0x00000008;
	static final long FLAG_STROKE_WIDTH = 0x00000010;
	static final long FLAG_LINE_CAP = 0x00000020;
	static final long FLAG_LINE_JOIN = 0x00000040;
	static final long FLAG_MITER_LIMIT = 0x00000080;
	static final long FLAG_DASH_ARRAY = 0x00000100;
	static final long FLAG_DASH_OFFSET = 0x00000200;
	static final long FLAG_OPACITY = 0x00000400;
	static final long FLAG_COLOR = 0x00000800;
	static final long FLAG_FONT_FAMILY = 0x00001000;
	static final long FLAG_FONT_SIZE = 0x00002000;
	static final long FLAG_FONT_WEIGHT = 0x00004000;
	static final long FLAG_FONT_STYLE = 0x00008000;
	static final long FLAG_TEXT_ANCHOR = 0x00010000;
	static final long FLAG_VISIBLE = 0x00020000;
	static final long FLAG_DISPLAYED = 0x00040000;
	static final long FLAG_STOP_COLOR = 0x00080000;
	static final long FLAG_STOP_OPACITY = 0x00100000;
	public final static int DEFAULT_STATE = 1;
	public final static int UNSET_VALUE = -1;
	public final static int FONT_WEIGHT_BOLD = 700;
	public final static int FONT_WEIGHT_NORMAL = 400;
	// bit set of the FLAG_* values whose property was explicitly set
	long changedFlags = 0X00000000;
	/**
	 * Shared instance built on the first getDefault call; until then it is null, so isDefault is
	 * false for every instance.
	 */
	private static StyleProperties DEFAULT;
	/**
	 * fill, stroke, color and stopColor may hold a shared Releasable constant such as
	 * Releasable.NONE, or null; the default stroke is null.
	 */
	Releasable fill;
	float fillOpacity;
	Releasable stroke;
	float strokeOpacity;
	SvgLength strokeWidth;
	LineCap lineCap;
	LineJoin lineJoin;
	float miterLimit;
	SvgLength[] dashArray;
	SvgLength dashOffset;
	float opacity;
	Releasable color;
	SvgLength fontSize;
	/**
	 * Numeric weight, for example FONT_WEIGHT_NORMAL (400) or FONT_WEIGHT_BOLD (700).
	 */
	int fontWeight;
	List<String> fontFamilies;
	int fontStyle;
	int textAnchor;
	boolean visible;
	boolean displayed;
	Releasable stopColor;
	float stopOpacity;

	
	StyleProperties()
	{
		super();
	}

	/**
	 * Only visibility, opacity and the stop color and opacity are reset; other fields and
	 * changedFlags keep their values, so set properties stay flagged.
	 */
	public final void reset()
	{
		visible = true;
		opacity = 1f;
		stopColor = Releasable.NONE;
		stopOpacity = 1f;
	}

	final static StyleProperties getDefault()
	{
		// Built once; every later call returns that same object, so a change made through one
		// caller is seen by all.
		if (DEFAULT == null)
		{
			DEFAULT = new StyleProperties();
			// 0XFFFFFFFF is the int -1, which widens to a long with all 64 bits set, so hasFlag is
			// true for every FLAG_* on the default.
			DEFAULT.changedFlags = 0XFFFFFFFF;
			DEFAULT.fill = Releasable.NONE;
			DEFAULT.fillOpacity = 1f;
			DEFAULT.stroke = null;
			DEFAULT.strokeOpacity = 1.0f;
			DEFAULT.strokeWidth = new SvgLength(1.0f);
			DEFAULT.lineCap = LineCap.BUTT;
			DEFAULT.lineJoin = LineJoin.MITER;
			DEFAULT.miterLimit = 4f;
			DEFAULT.dashArray = null;
			DEFAULT.dashOffset = new SvgLength(0f);
			DEFAULT.opacity = 1f;
			DEFAULT.color = Releasable.NONE;
			DEFAULT.fontFamilies = null;
			DEFAULT.fontSize = new SvgLength(12f,LengthUnit.pt);
			DEFAULT.fontWeight = FONT_WEIGHT_NORMAL;
			DEFAULT.fontStyle = 0;
			DEFAULT.textAnchor = 0;
			DEFAULT.visible = true;
			DEFAULT.displayed = true;
			DEFAULT.stopColor = Releasable.NONE;
			DEFAULT.stopOpacity = 1f;
		}
		return DEFAULT;
	}

	public final boolean hasFlag(long p_flag)
	{
		// True when any bit of p_flag is set, so a mask of several flags asks whether at least one
		// was set.
		return ((changedFlags & p_flag) != 0);
	}

	public final void setFill(Releasable p_fill)
	{
		// Like every setter here, stores the value and ORs its own bit; nothing in this class
		// clears a bit, so a property stays flagged even after reset or release.
		this.fill = p_fill;
		this.changedFlags = this.changedFlags | FLAG_FILL;
	}

	public final void setFillOpacity(float p_fillOpacity)
	{
		this.fillOpacity = p_fillOpacity;
		this.changedFlags = this.changedFlags | FLAG_FILL_OPACITY;
	}

	public final void setStroke(Releasable p_stroke)
	{
		this.stroke = p_stroke;
		this.changedFlags = this.changedFlags | FLAG_STROKE;
	}

	public final void setStrokeOpacity(float p_strokeOpacity)
	{
		this.strokeOpacity = p_strokeOpacity;
		this.changedFlags = this.changedFlags | FLAG_STROKE_OPACITY;
	}

	public final void setStrokeWidth(SvgLength p_strokeWidth)
	{
		this.strokeWidth = p_strokeWidth;
		this.changedFlags = this.changedFlags | FLAG_STROKE_WIDTH;
	}

	public final void setLineCap(LineCap p_lineCap)
	{
		this.lineCap = p_lineCap;
		this.changedFlags = this.changedFlags | FLAG_LINE_CAP;
	}

	public final void setLineJoin(LineJoin p_lineJoin)
	{
		this.lineJoin = p_lineJoin;
		this.changedFlags = this.changedFlags | FLAG_LINE_JOIN;
	}

	public final void setMiterLimit(float p_miterLimit)
	{
		this.miterLimit = p_miterLimit;
		this.changedFlags = this.changedFlags | FLAG_MITER_LIMIT;
	}

	public final void setDashArray(SvgLength[] p_dashArray)
	{
		this.dashArray = p_dashArray;
		this.changedFlags = this.changedFlags | FLAG_DASH_ARRAY;
	}

	public final void setDashOffset(SvgLength p_dashOffset)
	{
		this.dashOffset = p_dashOffset;
		this.changedFlags = this.changedFlags | FLAG_DASH_OFFSET;
	}

	public final void setOpacity(float p_opacity)
	{
		this.opacity = p_opacity;
		this.changedFlags = this.changedFlags | FLAG_OPACITY;
	}

	public final void setColor(Releasable p_color)
	{
		this.color = p_color;
		this.changedFlags = this.changedFlags | FLAG_COLOR;
	}

	public final void setFontFamilies(List<String> p_fontFamilies)
	{
		this.fontFamilies = p_fontFamilies;
		this.changedFlags = this.changedFlags | FLAG_FONT_FAMILY;
	}

	public final void setFontWeight(int p_weight)
	{
		this.fontWeight = p_weight;
		this.changedFlags = this.changedFlags | FLAG_FONT_WEIGHT;
	}

	public final void setFontStyle(int p_fontStyle)
	{
		this.fontStyle = p_fontStyle;
		this.changedFlags = this.changedFlags | FLAG_FONT_STYLE;
	}

	public final void setFontSize(SvgLength p_fontSize)
	{
		this.fontSize = p_fontSize;
		this.changedFlags = this.changedFlags | FLAG_FONT_SIZE;
	}

	public final void setFont(List<String> p_fontFamilies, int p_fontStyle, SvgLength p_size, int p_weight)
	{
		this.fontFamilies = p_fontFamilies;
		this.fontStyle = p_fontStyle;
		this.fontWeight = p_weight;
		this.fontSize = p_size;
		// Sets all four font fields and their four bits at once.
		this.changedFlags = this.changedFlags | FLAG_FONT_FAMILY | FLAG_FONT_STYLE | FLAG_FONT_WEIGHT | FLAG_FONT_SIZE;
	}

	public final void setTextAnchor(int p_textAnchor)
	{
		this.textAnchor = p_textAnchor;
		this.changedFlags = this.changedFlags | FLAG_TEXT_ANCHOR;
	}

	public final void setVisible(boolean p_visible)
	{
		this.visible = p_visible;
		this.changedFlags = this.changedFlags | FLAG_VISIBLE;
	}

	public final void setDisplayed(boolean p_displayed)
	{
		this.displayed = p_displayed;
		this.changedFlags = this.changedFlags | FLAG_DISPLAYED;
	}

	public final void setStopColor(Releasable p_stopColor)
	{
		this.stopColor = p_stopColor;
		this.changedFlags = this.changedFlags | FLAG_STOP_COLOR;
	}

	public final void setStopOpacity(float p_stopOpacity)
	{
		this.stopOpacity = p_stopOpacity;
		this.changedFlags = this.changedFlags | FLAG_STOP_OPACITY;
	}

	public final boolean isDefault()
	{
		// Identity test, not a value comparison: a copy with identical settings is not the
		// default.
		return (this == DEFAULT);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		try
		{
			// super.clone copies fields shallowly, so the copy shares the Releasable values and
			// the strokeWidth, dashOffset and fontSize objects.
			StyleProperties obj = (StyleProperties) super.clone();
			if (dashArray != null)
			{
				// New array, but its SvgLength elements are the same objects as the original's.
				obj.dashArray = dashArray.clone();
			}
			if (fontFamilies != null)
			{
				// A separate LinkedList, so release clearing one instance's families leaves the
				// other's list intact.
				obj.fontFamilies = new LinkedList<String>(fontFamilies);
			}
			return obj;
		}
		catch (CloneNotSupportedException e)
		{
			DebugLog.logError(LOG_TAG,e);
			// Logs and falls back to an empty instance with no flags set; since the class
			// implements Cloneable, Object.clone is not expected to throw here.
			return new StyleProperties();
		}
	}

	public void release()
	{
		// the shared default instance is never released
		if (isDefault())
		{
			return;
		}
		// Each Releasable is released before its reference is dropped, and each SvgLength is
		// cleared, which nulls its unit.
		if (fill != null)
		{
			fill.release();
			fill = null;
		}
		if (stroke != null)
		{
			stroke.release();
			stroke = null;
		}
		if (strokeWidth != null)
		{
			strokeWidth.clear();
			strokeWidth = null;
		}
		// These are only set to null; numeric fields, booleans and changedFlags keep their values.
		lineCap = null;
		lineJoin = null;
		dashArray = null;
		dashOffset = null;
		if (color != null)
		{
			color.release();
			color = null;
		}
		if (fontFamilies != null)
		{
			fontFamilies.clear();
			fontFamilies = null;
		}
		if (fontSize != null)
		{
			fontSize.clear();
			fontSize = null;
		}
		if (stopColor != null)
		{
			stopColor.release();
			stopColor = null;
		}

	}
	
	// XOR-decodes an obfuscated string with a five-value rolling key
	private static String DecodeString(char[] p_chars)
	{
		final int length = p_chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 61;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 36;
					break;
			}
			p_chars[i] = (char) (p_chars[i] ^ key);
		}
		// Interned, so equal results share one String instance.
		return new String(p_chars).intern();
	}

	// strings shorter than two characters get an extra XOR on their first character
	private static char[] ToCharArray(String p_code)
	{
		char[] chars = p_code.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x24;
		}
		return chars;
	}
}
