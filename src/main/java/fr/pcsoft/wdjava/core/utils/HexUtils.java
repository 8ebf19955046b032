package fr.pcsoft.wdjava.core.utils;

public final class HexUtils
{
	/** Valeur d'une cha\u00eene hexad\u00e9cimale (sans pr\u00e9fixe). */
	public static long parseHex(String hex)
	{
		return Long.parseLong(hex, 16);
	}
}
