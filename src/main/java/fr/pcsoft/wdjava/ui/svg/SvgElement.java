/*
 * Parent link shared by all SVG elements: each holds its parent, finds the root by walking up, and
 * drops the link on detach.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgElement implements SvgNode
{
	private final static String ENCODED_MESSAGE = DecodeString(ToCharArray(""));

	private SvgParent parent;
	
	
	@Override
	public SvgRoot getRoot()
	{
		// Delegates up one level at a time until a parent answers, so an element without a parent
		// yields null.
		if (parent != null)
		{
			return parent.getRoot();
		}
		return null;
	}

	@Override
	public void setParent(SvgParent p_parent) throws SvgParseException
	{
		// Asserts the element had no parent yet; linking an element twice trips the assertion.
		DebugLog.assertTrue(parent==null,ENCODED_MESSAGE);
		parent = p_parent;
	}
	
	@Override
	public void detach()
	{
		// Only this side of the link is cleared; the parent's children list is left as it is.
		parent = null;
	}

	@Override
	public final SvgParent getParent()
	{
		return parent;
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
					key = 81;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 56;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 18;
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
			chars[0] ^= 0x12;
		}
		return chars;
	}
	
}
