package fr.pcsoft.wdjava.core;

public final class NameUtils
{
	public static double parseDouble(String s)
	{
		return Double.parseDouble(s);
	}

	public static int parseInt(String s)
	{
		return Integer.parseInt(s);
	}
}
