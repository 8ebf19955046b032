/*
 * Base for parsed SVG elements that carry an id, a bounds rectangle and an optional
 * StyleProperties. The parser hands attribute values through one applyAttribute overload per value
 * type; the versions here accept nothing and pass the property name and concrete class name to
 * DebugLog.fail, so a subclass overrides only the overloads for the keys it takes. ensureStyle
 * creates the style on demand and detach releases it.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgBaseElement extends SvgElement
{
	/**
	 * Message fragments: index 1 goes before the property name, index 0 between it and the class
	 * name.
	 */
	private final static String[] ENCODED_NAMES = {DecodeString(ToCharArray("")),DecodeString(ToCharArray(""))};

	private RectF bounds = null;
	private String id = null;
	private StyleProperties style = null;
	
	
	public void applyAttribute(PropertyKey p_propKey, float p_value) throws SvgParseException
	{
		DebugLog.fail(ENCODED_NAMES[1]+p_propKey.name()+ENCODED_NAMES[0]+getClass().getName());
	}

	public void applyAttribute(PropertyKey p_propKey, String p_value) throws SvgParseException
	{
		DebugLog.fail(ENCODED_NAMES[1]+p_propKey.name()+ENCODED_NAMES[0]+getClass().getName());
	}

	public void applyAttribute(PropertyKey p_propKey, Path p_value) throws SvgParseException
	{
		DebugLog.fail(ENCODED_NAMES[1]+p_propKey.name()+ENCODED_NAMES[0]+getClass().getName());
	}

	public void applyAttribute(PropertyKey p_propKey, RectF p_value) throws SvgParseException
	{
		DebugLog.fail(ENCODED_NAMES[1]+p_propKey.name()+ENCODED_NAMES[0]+getClass().getName());
	}

	public void applyAttribute(PropertyKey p_propKey, SvgLength p_value) throws SvgParseException
	{
		DebugLog.fail(ENCODED_NAMES[1]+p_propKey.name()+ENCODED_NAMES[0]+getClass().getName());
	}

	@Override
	public void detach()
	{
		super.detach();
		// The parent link is dropped first, then the style is released so its Releasable and
		// SvgLength values are freed; bounds is kept.
		id = null;
		if (style != null)
		{
			style.release();
			style = null;
		}
	}

	public final String getId()
	{
		return id;
	}

	public final void setId(String p_id)
	{
		id = p_id;
	}

	public final RectF getBounds()
	{
		return bounds;
	}

	public final void setBounds(RectF p_bounds)
	{
		bounds = p_bounds;
	}

	public final StyleProperties getStyle()
	{
		return style;
	}

	public final StyleProperties ensureStyle()
	{
		// A new StyleProperties has changedFlags 0, so no property reads as set until a setter
		// runs; getStyle returns null until this is called.
		if (style == null)
		{
			style = new StyleProperties();
		}
		return style;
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
					key = 113;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 95;
					break;
				default:
					key = 64;
					break;
			}
			p_chars[i] = (char) (p_chars[i] ^ key);
		}
		return new String(p_chars).intern();
	}

	// strings shorter than two characters get an extra XOR on their first character
	private static char[] ToCharArray(String p_code)
	{
		char[] chars = p_code.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x40;
		}
		return chars;
	}
}
