/*
 * Gradient definition element: a group that takes only SvgStopNode children and reads the
 * gradientUnits, spreadMethod and href attributes. gradientUnits maps one of two accepted strings
 * onto userSpaceUnits, which stays false until set. The transform matrix is held through
 * Transformable, and detach drops the transform, spread method and href after the group teardown.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgGradientElement extends SvgGroup implements Transformable
{
    private static final String[] ENCODED_NAMES = {DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray("")), DecodeString(ToCharArray(""))};

    public String href;
    public SpreadMethod spreadMethod;
    public boolean userSpaceUnits=false;
    public Matrix transform;
	SvgGradientElement()
	{
		super();
	}

	@Override
	public void addChild(final SvgElement p_element) throws SvgParseException
	{
		// A null element also fails instanceof, so it is rejected with the same exception.
		if (p_element instanceof SvgStopNode==false)
		{
			throw new SvgParseException(ENCODED_NAMES[5]);
		}
		super.addChild(p_element);
	}


    @Override
	public void applyAttribute(PropertyKey key, String content) throws SvgParseException
	{
    	switch (key)
    	{
    		case gradientUnits:
    			// ENCODED_NAMES[3] gives false and [4] gives true; any other text throws, and null
    			// content makes equals throw NullPointerException.
    			if (content.equals(ENCODED_NAMES[3])) userSpaceUnits=false;
    			else  if (content.equals(ENCODED_NAMES[4])) userSpaceUnits=true;
    			else throw new SvgParseException(ENCODED_NAMES[1]);
    			break;
    		case spreadMethod:
    			// valueOf needs the exact constant name, case included; a mismatch becomes an
    			// SvgParseException, while null content raises NullPointerException, which is not
    			// caught.
    			try {this.spreadMethod=SpreadMethod.valueOf(content);}				
    			catch(IllegalArgumentException e) {throw new SvgParseException(ENCODED_NAMES[2]);}
    			break;
    		case href:
    			this.href=content;
    			break;
    		default:
    			DebugLog.fail(ENCODED_NAMES[0]+ key.name());
    			break;
    	}
	}

	@Override
	public void detach()
	{
		super.detach();
		// userSpaceUnits is not reset.
		transform = null;
		spreadMethod=null;
		href=null;
	}

	@Override
	public Matrix getTransform()
	{
		return transform;
	}
	
	@Override
	public void setTransform(Matrix p_value)
	{
		this.transform = p_value;
	}

	public final String getHref()
	{
		return href;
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
					key = 60;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 42;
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
			chars[0] ^= 0x2a;
		}
		return chars;
	}

}
