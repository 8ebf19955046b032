/*
 * Holds the position, size and corner radii of an SVG rect as SvgLength values set by
 * applyAttribute. A negative width, height, rx or ry is rejected with SvgParseException. Keys not
 * handled are logged and ignored, and detach clears and drops every length.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgRectNode extends SvgTransformableElement
{
	/**
	 * Each field stays null until its attribute arrives, so an rx or ry that is absent can be told
	 * apart from one set to zero.
	 */
	SvgLength y;
	SvgLength height;
	SvgLength x;
	SvgLength width;
	SvgLength rx;
	SvgLength ry;

	/**
	 * Entry 0 is the log prefix for keys that are not handled, 1 the message for a negative
	 * height, 2 the message shared by rx and ry, and 3 the message for a negative width.
	 */
	private static final String[] MESSAGES = {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};

	@Override
	public void applyAttribute(PropertyKey p_key, SvgLength p_attributeValue) throws SvgParseException
	{
		// cases follow the numbering of PropertyIndex.attributeOrdinals
		switch(PropertyIndex.attributeOrdinals[p_key.ordinal()])
		{
			// x and y take any value, negatives included, with no check.
			case 1:
			{
				x = p_attributeValue;
				break;
			}

			case 2:
			{
				y = p_attributeValue;
				break;
			}

			// The field is set before the check, so after the exception for a width of -5 the node
			// still holds that -5.
			case 5:
			{
				width = p_attributeValue;

				// Zero passes; only a value below 0 throws.
				if(p_attributeValue.getValue() < 0)
				{
					throw new SvgParseException(MESSAGES[3]);
				}

				break;
			}

			case 6:
			{
				height = p_attributeValue;

				if(p_attributeValue.getValue() < 0)
				{
					throw new SvgParseException(MESSAGES[1]);
				}

				break;
			}

			case 7:
			{
				rx = p_attributeValue;

				if(p_attributeValue.getValue() < 0)
				{
					throw new SvgParseException(MESSAGES[2]);
				}

				break;
			}

			case 8:
			{
				ry = p_attributeValue;

				// Uses the same message as rx, so the exception text does not say which radius was
				// negative.
				if(p_attributeValue.getValue() < 0)
				{
					throw new SvgParseException(MESSAGES[2]);
				}

				break;
			}

			default:
				DebugLog.log(MESSAGES[0] + p_key.name());
		}
	}

	@Override
	public void detach()
	{
		// The superclass is detached first, then each length is cleared and set to null, and the
		// null checks cover attributes that were never applied.
		super.detach();

		if(x != null)
		{
			x.clear();
			x = null;
		}

		if(y != null)
		{
			y.clear();
			y = null;
		}

		if(width != null)
		{
			width.clear();
			width = null;
		}

		if(height != null)
		{
			height.clear();
			height = null;
		}

		if(rx != null)
		{
			rx.clear();
			rx = null;
		}

		if(ry != null)
		{
			ry.clear();
			ry = null;
		}
	}
    
	// XOR with a five-value rotating key
	private static String decode(char[] p_data)
	{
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
					mask = 0X60;
					break;

				case 1:
					mask = 'O';
					break;

				case 2:
					mask = 0X0F;
					break;

				case 3:
					mask = 'e';
					break;

				default:
					mask = 0X50;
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
		// Only a one-char input is changed here, with 0x50, before decode applies its index-0
		// mask.
		char[] data = p_value.toCharArray();

		if(data.length == 1)
		{
			data[0] ^= 0x50;
		}

		return(data);
	}
	
}
