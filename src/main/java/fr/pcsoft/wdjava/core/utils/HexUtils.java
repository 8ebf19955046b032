package fr.pcsoft.wdjava.core.utils;

public final class HexUtils
{
	/** Valeur d'un nombre écrit en hexadécimal (sans préfixe). */
	public static long parseHex(String hex)
	{
		// "ff" gives 255; sixteen f digits overflow and throw NumberFormatException.
		return Long.parseLong(hex, 16);
	}
}
