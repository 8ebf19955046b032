/*
 * Document-level SVG element: it keeps the viewBox rectangle and the x, y, width and height
 * lengths, and passes the version attribute to the tree's root. Each applyAttribute overload
 * accepts only its own keys and reports any other to DebugLog.fail. A negative width or height
 * raises SvgParseException, and detach clears the lengths after the group teardown.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class SvgDocument extends SvgGroup
{

	/**
	 * Message texts: index 0 prefixes an unsupported property name, 1 and 2 go with negative width
	 * and height, 3 and 4 with the two version failures.
	 */
	private final static String[] ENCODED_NAMES = {DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray(""))};

	SvgLength x = null;
	
	SvgLength y = null;
	
	SvgLength width = null;
	
	SvgLength height = null;
	
	private RectF viewBox = null;

	public SvgDocument()
	{
		super();
	}

	
	public final RectF getViewBox()
	{
		return viewBox;
	}
	
	@Override
	public void applyAttribute(PropertyKey p_propKey, RectF p_value) throws SvgParseException
	{
		if (p_propKey == PropertyKey.viewBox)
		{
			this.viewBox = p_value;
			return;
		}
		DebugLog.fail(ENCODED_NAMES[0]+p_propKey.name());
	}

	@Override
	public void applyAttribute(PropertyKey p_propKey, SvgLength p_value) throws SvgParseException
	{
		switch (p_propKey)
		{
			case x:
				this.x = p_value;
				break;
			case y:
				this.y = p_value;
				break;
			case width:
				this.width = p_value;
				// The length is stored before the sign check, so after the exception the field
				// still holds the negative value; zero passes.
				if (p_value.getValue()<0)
				{
					throw new SvgParseException(ENCODED_NAMES[1]);
				}
				break;
			case height:
				this.height = p_value;
				if (p_value.getValue()<0)
				{
					throw new SvgParseException(ENCODED_NAMES[2]);
				}
				break;
			default:
				DebugLog.fail(ENCODED_NAMES[0]+p_propKey.name());
				break;
		}
	}

	@Override
	public void applyAttribute(PropertyKey p_propKey, String p_value) throws SvgParseException
	{
		if(p_propKey==PropertyKey.version)
		{
			// getRoot walks the parent chain, so setParent must already have linked the document
			// for the version to reach the root.
			final SvgRoot root = getRoot();
			if (root!=null)
			{
				// only the root document carries the version
				if (root.getDocument()==this)
				{
					root.setVersion(p_value);
					return;
				}
				DebugLog.fail(ENCODED_NAMES[3]);
			}
			else
			{
				DebugLog.fail(ENCODED_NAMES[4]);
			}
		}
		else
		{
			DebugLog.fail(ENCODED_NAMES[0]+p_propKey.name());
		}
	}

	@Override
	public void detach()
	{
		// Group and base teardown run first, detaching children and releasing the style; then each
		// length is cleared, which nulls its unit.
		super.detach();
		viewBox = null; 
		if (x!=null)
		{
			x.clear();
			x = null;
		}
		if (y!=null)
		{
			y.clear();
			y = null;
		}
		if (height!=null)
		{
			height.clear();
			height = null;
		}
		if (width!=null)
		{
			width.clear();
			width = null;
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
					key = 52;
					break;
				case 1:
					key = 76;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 82;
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
			chars[0] ^= 0x52;
		}
		return chars;
	}

}
