package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgLineNode extends SvgTransformableElement
{
	SvgLength fillValue;
	SvgLength strokeValue;
	SvgLength fontValue;
	SvgLength colorValue;

	private static final String MESSAGE = decode(prepare(""));

	@Override
	public void applyAttribute(PropertyKey p_key, SvgLength p_attributeValue) throws SvgParseException
	{
		// cases follow the numbering of PropertyIndex.attributeOrdinals
		switch(PropertyIndex.attributeOrdinals[p_key.ordinal()])
		{
			case 12:
			{
				colorValue = p_attributeValue;
				break;
			}

			case 13:
			{
				strokeValue = p_attributeValue;
				break;
			}

			case 14:
			{
				fillValue = p_attributeValue;
				break;
			}

			case 15:
			{
				fontValue = p_attributeValue;
				break;
			}

			default:
				DebugLog.log(MESSAGE + p_key.name());
		}
	}

	@Override
	public void detach()
	{
		super.detach();

		if(colorValue != null)
		{
			colorValue.clear();
			colorValue = null;
		}

		if(strokeValue != null)
		{
			strokeValue.clear();
			strokeValue = null;
		}

		if(fillValue != null)
		{
			fillValue.clear();
			fillValue = null;
		}

		if(fontValue != null)
		{
			fontValue.clear();
			fontValue = null;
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
		char[] data = p_value.toCharArray();

		if(data.length == 1)
		{
			data[0] ^= 0x1d;
		}

		return(data);
	}
	
}
