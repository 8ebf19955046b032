/*
 * Ellipse shape node that keeps the cx, cy, rx and ry lengths from applyAttribute, rejects
 * negative radii and clears the lengths on detach.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgEllipseNode
		extends SvgTransformableElement
{
	private final static String[] assertMessage = new String[]{
		decodeChars(toXorChars("")),
		decodeChars(toXorChars(""))
	} ;
	SvgLength	ry;
	SvgLength	rx;
	SvgLength	cy;
	SvgLength	cx;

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
				ry = val;
				// The negative check runs after the store, so ry is kept even when
				// SvgParseException is thrown; rx below behaves the same way.
				if(ry.getValue()<0)
				{
					throw new SvgParseException(assertMessage[1]);
				}
				break;
			case rx:
				rx = val;
				if(rx.getValue()<0)
				{
					throw new SvgParseException(assertMessage[1]);
				}
				break;
			case cy:
				cy = val;
				break;
			case cx:
				cx = val;
				break;
			default:
				// Other keys are passed to DebugLog.fail with the key name appended and leave
				// every field unchanged.
				DebugLog.fail(assertMessage[0]+name.name()) ;
		}
	}


	@Override
	public void detach()
	{
		// Parent cleanup runs first, then each non-null length is cleared and nulled, so a
		// repeated detach finds them already null.
		super.detach() ;
		if(cx!=null)
		{
			cx.clear() ;
			cx = null ;
		}
		if(cy!=null)
		{
			cy.clear() ;
			cy = null ;
		}
		if(rx!=null)
		{
			rx.clear() ;
			rx = null ;
		}
		if(ry!=null)
		{
			ry.clear() ;
			ry = null ;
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
