/*
 * Collects the numbers of an SVG points attribute into a FloatList, one applyAttribute call per
 * number, so x and y values alternate in the order they are parsed. Other keys are logged and
 * skipped, and detach drops the list.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.FloatList;

class SvgPointsNode extends SvgTransformableElement
{
	/**
	 * Each node gets its own list, so the numbers of separate elements never mix; the argument 8
	 * matches four x,y pairs.
	 */
	FloatList points = new FloatList(8);

	private static final String MESSAGE = decode(prepare(""));

	@Override
	public void applyAttribute(PropertyKey p_key, float p_num) throws SvgParseException
	{
		if(p_key == PropertyKey.points)
		{
			// Values are added without checks, so an odd count or a negative value is kept just as
			// parsed.
			points.add(p_num);
		}
		else
			DebugLog.log(MESSAGE + p_key.name());
	}

	@Override
	public void detach()
	{
		super.detach();

		// Unlike the length fields of other nodes, the list is released only by dropping the
		// reference, and the field stays null afterwards.
		points = null;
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
					mask = 0X46;
					break;

				case 1:
					mask = 0X46;
					break;

				case 2:
					mask = '\177';
					break;

				case 3:
					mask = 's';
					break;

				default:
					mask = 0X51;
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
		// Only a one-char input is changed here, with 0x51, before decode applies its index-0
		// mask.
		char[] data = p_value.toCharArray();

		if(data.length == 1)
		{
			data[0] ^= 0x51;
		}

		return(data);
	}
}
