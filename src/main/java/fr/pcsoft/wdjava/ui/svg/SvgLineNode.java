/*
 * Holds the two end points of an SVG line as SvgLength values, which applyAttribute sets one
 * attribute at a time and detach releases. Keys other than the four coordinates are only logged,
 * not rejected, so parsing goes on.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgLineNode extends SvgTransformableElement
{
	/**
	 * The four coordinates stay null until their attribute is applied, and detach returns them to
	 * null.
	 */
	SvgLength x2;
	SvgLength y1;
	SvgLength y2;
	SvgLength x1;

	/**
	 * Built once when the class loads; it is the prefix written before the key name when a key is
	 * not handled.
	 */
	private static final String MESSAGE = decode(prepare(""));

	@Override
	public void applyAttribute(PropertyKey p_key, SvgLength p_attributeValue) throws SvgParseException
	{
		// cases follow the numbering of PropertyIndex.attributeOrdinals
		switch(PropertyIndex.attributeOrdinals[p_key.ordinal()])
		{
			// Cases 12 to 15 store x1, y1, x2 and y2 in turn, with no range check, so negative
			// coordinates are accepted.
			case 12:
			{
				x1 = p_attributeValue;
				break;
			}

			case 13:
			{
				y1 = p_attributeValue;
				break;
			}

			case 14:
			{
				x2 = p_attributeValue;
				break;
			}

			case 15:
			{
				y2 = p_attributeValue;
				break;
			}

			default:
				DebugLog.log(MESSAGE + p_key.name());
		}
	}

	@Override
	public void detach()
	{
		// The superclass releases its state before the coordinates are released.
		super.detach();

		if(x1 != null)
		{
			// Each length is cleared before its reference is dropped, and the null check lets
			// detach run on a node whose attribute was never set or that is already detached.
			x1.clear();
			x1 = null;
		}

		if(y1 != null)
		{
			y1.clear();
			y1 = null;
		}

		if(x2 != null)
		{
			x2.clear();
			x2 = null;
		}

		if(y2 != null)
		{
			y2.clear();
			y2 = null;
		}
	}
    
	// XOR with a five-value rotating key
	private static String decode(char[] p_data)
	{
		// Overwrites the passed array in place, one char per pass, then returns an interned String
		// built from it.
		int len = p_data.length;
		int mask = 0;
		int index = 0;

		do
		{
			if(len <= index)
			{
				break;
			}

			char value = p_data[index];

			switch(index % 5)
			{
				case 0:
					mask = 0X15;
					break;

				case 1:
					mask = 0X57;
					break;

				case 2:
					mask = '#';
					break;

				case 3:
					mask = ')';
					break;

				default:
					mask = 0X1D;
					break;
			}

			p_data[index] = (char)(value ^ mask);
			index = index + 1;
		}
		while(true);

		return( new String(p_data).intern());
	}

	
	private static char[] prepare(String p_value)
	{
		// Only a one-char input is changed here, so that char goes through two XORs: 0x1d here and
		// the index-0 mask inside decode.
		char[] data = p_value.toCharArray();

		if(data.length == 1)
		{
			data[0] ^= 0x1d;
		}

		return(data);
	}
	
}
