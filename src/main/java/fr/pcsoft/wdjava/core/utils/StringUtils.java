package fr.pcsoft.wdjava.core.utils;

public final class StringUtils
{
	public static boolean isWhitespace(int c)
	{
		return Character.isWhitespace(c);
	}
}
