package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgEllipseNode
		extends SvgTransformableElement
{
	private final static String[] assertMessage = new String[]{
		decodeChars(toXorChars("")),
		decodeChars(toXorChars(""))
	} ;
	SvgLength	firstValue;
	SvgLength	secondValue;
	SvgLength	thirdValue;
	SvgLength	fourthValue;

	public SvgEllipseNode()
	{
		super() ;
	}

	
	@Override
	public void applyAttribute(PropertyKey name,SvgLength val) throws SvgParseException
	{
		switch(name)
		{
			case ry:
				firstValue = val;
				if(firstValue.getValue()<0)
				{
					throw new SvgParseException(assertMessage[1]);
				}
				break;
			case rx:
				secondValue = val;
				if(secondValue.getValue()<0)
				{
					throw new SvgParseException(assertMessage[1]);
				}
				break;
			case cy:
				thirdValue = val;
				break;
			case cx:
				fourthValue = val;
				break;
			default:
				DebugLog.fail(assertMessage[0]+name.name()) ;
		}
	}


	@Override
	public void detach()
	{
		super.detach() ;
		if(fourthValue!=null)
		{
			fourthValue.clear() ;
			fourthValue = null ;
		}
		if(thirdValue!=null)
		{
			thirdValue.clear() ;
			thirdValue = null ;
		}
		if(secondValue!=null)
		{
			secondValue.clear() ;
			secondValue = null ;
		}
		if(firstValue!=null)
		{
			firstValue.clear() ;
			firstValue = null ;
		}
	}





	private static String decodeChars(char[] value)
	{
		final int len = value.length;
		for(int k=0;len>k;k++)
		{
			int f;
			switch(k%5)
			{
				case  0:
					f = 0x47;
					break;
				case  1:
					f = 0x9;
					break;
				case  2:
					f = 0x75;
					break;
				case  3:
					f = 0x20;
					break;
				default:
					f = 0x58;
					break;
			}
			value[k] = (char) (value[k]^f);
		}
		return new String(value).intern();
	}
	
	private static char[] toXorChars(String value)
	{
		final char[] res = value.toCharArray();
		if(res.length==1)
		{
			res[0] = (char) (res[0]^0x58);
		}
		return res;
	}
}
