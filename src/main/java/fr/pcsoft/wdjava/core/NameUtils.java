package fr.pcsoft.wdjava.core;

public class NameUtils
{
	/** Entier lu dans la cha\u00eene, 0 si elle n'en est pas un. */
	public static int parseInt(String s)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
