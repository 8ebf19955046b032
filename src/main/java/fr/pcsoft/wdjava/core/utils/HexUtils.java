package fr.pcsoft.wdjava.core.utils;

public class HexUtils
{
	/** Valeur d'un nombre écrit en hexadécimal. */
	public static long parseHex(String hex)
	{
		return Long.parseLong(hex, 16);
	}
}
