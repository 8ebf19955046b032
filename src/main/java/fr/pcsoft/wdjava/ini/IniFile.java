package fr.pcsoft.wdjava.ini;

import java.util.Locale;

public class IniFile
{
	/** Les clés d'un fichier ini ne distinguent ni la casse ni les espaces autour. */
	public static String normalizeKey(String key)
	{
		// Locale.ROOT keeps lowercasing the same under every device locale, e.g. Turkish.
		return key.trim().toLowerCase(Locale.ROOT);
	}
}
