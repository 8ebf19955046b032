/*
 * Circle shape node that keeps the cx, cy and r lengths handed to it by applyAttribute and clears
 * them on detach.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgCircleNode
		extends SvgTransformableElement
{
	private final static String[] assertMessage = new String[]{
		decodeChars(toXorChars("")),
		decodeChars(toXorChars(""))
	} ;
	SvgLength	cy;
	SvgLength	r;
	SvgLength	cx;

	public SvgCircleNode()
	{
		super() ;
	}

	
	@Override
	public void applyAttribute(PropertyKey name,SvgLength val) throws SvgParseException
	{
		switch(name)
		{
			case cy:
				cy = val;
				break;
			case cx:
				cx = val;
				break;
			case r:
				r = val;
				// r is stored before the check, so a negative radius is kept in the field when
				// SvgParseException is thrown.
				if(val.getValue()<0)
				{
					throw new SvgParseException(assertMessage[1]);
				}
				break;
			default:
				// Any other key goes to DebugLog.fail with its name appended; no field changes.
				DebugLog.fail(assertMessage[0]+name.name()) ;
		}
	}


	@Override
	public void detach()
	{
		// Parent cleanup runs first; each length is then cleared and set to null, so a second
		// detach skips them.
		super.detach() ;
		if(cx!=null)
		{
			cx.clear();
			cx = null ;
		}
		if(cy!=null)
		{
			cy.clear();
			cy = null ;
		}
		if(r!=null)
		{
			r.clear();
			r = null ;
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
					f = 0x76;
					break;
				case  1:
					f = 0x21;
					break;
				case  2:
					f = 0x23;
					break;
				case  3:
					f = 0x28;
					break;
				default:
					f = 0x25;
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
			res[0] = (char) (res[0]^0x25);
		}
		return res;
	}
}
