/*
 * Stores the parsed outline of an SVG path element and checks its pathLength, and declares one
 * char constant for each path command letter. applyAttribute is overloaded by value type: the Path
 * version keeps the value of key d, and the float version only checks pathLength. Any other key is
 * logged and ignored in both versions. After detach drops the stored Path, getPath returns null.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgPathNode extends SvgTransformableElement
{
	/**
	 * As in SVG path data, an upper-case letter takes absolute coordinates and a lower-case letter
	 * takes coordinates relative to the current point, for example LINE_TO 'L' and LINE_TO_REL
	 * 'l'.
	 */
	public static final char LINE_TO_REL = 'l';
	public static final char CUBIC_TO = 'C';
	public static final char QUAD_TO = 'Q';
	public static final char SMOOTH_QUAD = 'T';
	public static final char ARC_REL = 'a';
	public static final char CUBIC_REL = 'c';
	public static final char MOVE_TO_REL = 'm';
	public static final char SMOOTH_CUBIC_REL = 's';
	public static final char CLOSE = 'Z';
	public static final char QUAD_REL = 'q';
	public static final char SMOOTH_QUAD_REL = 't';
	public static final char MOVE_TO = 'M';
	public static final char HORIZONTAL_REL = 'h';
	public static final char LINE_TO = 'L';
	public static final char ARC = 'A';
	public static final char VERTICAL_REL = 'v';
	public static final char SMOOTH_CUBIC = 'S';
	public static final char HORIZONTAL = 'H';
	public static final char VERTICAL = 'V';
	public static final char CLOSE_REL = 'z';
	
	/**
	 * Stays null until a d attribute is applied.
	 */
	private Path path = null;

    /**
     * Entry 0 is the log prefix for keys that are not handled, and entry 1 is the exception
     * message for a negative pathLength.
     */
    private static final String[] MESSAGES = {decode(prepare("")), decode(prepare(""))};

	@Override
	public void applyAttribute(PropertyKey p_key, float p_attributeValue) throws SvgParseException
	{
		if(p_key == PropertyKey.pathLength)
		{
			// Only values below zero throw; 0 or 12.5 pass the check and are then dropped, because
			// no field keeps the value.
			if(p_attributeValue < 0)
			{
				throw new SvgParseException(MESSAGES[1]);
			}
		}
		else
			DebugLog.log(MESSAGES[0] +p_key.name());
	}

	@Override
	public void applyAttribute(PropertyKey p_key, Path p_path)  throws SvgParseException
	{
		if(p_key == PropertyKey.d)
		{
			// The reference is stored without a copy, and a later d attribute replaces the earlier
			// Path.
			path = p_path;
		}
		else 
			DebugLog.log(MESSAGES[0] +p_key.name());
	}

	@Override
	public void detach()
	{
		super.detach();

		// Done after super.detach(), so the superclass state is released first.
		path = null;
	}
	
	public final Path getPath()
	{
		return path;
	}
    
	// XOR with a five-value rotating key
	private static String decode(char[] p_data)
	{
		// Overwrites the passed array in place and returns the interned String built from the
		// result.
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
					mask = 0X48;
					break;

				case 1:
					mask = '[';
					break;

				case 2:
					mask = ']';
					break;

				case 3:
					mask = 'c';
					break;

				default:
					mask = 0X0E;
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
		// Only a one-char input is changed before decode, XORed with 0x0e in addition to the
		// index-0 mask applied there.
		char[] data = p_value.toCharArray();

		if(data.length == 1)
		{
			data[0] ^= 0x0e;
		}

		return(data);
	}
	
}
