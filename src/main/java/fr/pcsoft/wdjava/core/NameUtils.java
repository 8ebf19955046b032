package fr.pcsoft.wdjava.core;

public final class NameUtils
{
	/** Valeur sérialisée sous le format donné ; le texte produit par le codec est la valeur elle-même. */
	public static String toSerializedValue(String valeur, String format)
	{
		// The format is ignored and the value is returned as given.
		return valeur;
	}

	/** Nom de ressource Android d'un fichier : son nom sans chemin ni extension, en minuscules, les autres caractères que [a-z0-9_] remplacés par '_' ; précédé du préfixe s'il est donné. */
	public static String toResourceName(String nom, String prefixe)
	{
		// Lowercased before the replacement, so an accented letter still becomes '_'. With the
		// prefix "img_" and the base "logo", the result is "img_logo".
		String base = fr.pcsoft.wdjava.file.FileResolver.extractPart(nom, 4).toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
		return prefixe != null ? prefixe + base : base;
	}

	/** Nom d'un code d'erreur : son numéro. */
	public static String getCodeName(int code)
	{
		return String.valueOf(code);
	}

	/** A name made safe as a file name: characters a file system refuses become '_'. */
	public static String toFileName(String name, String replacement)
	{
		// The replacement is a regex replacement string, so a '$' or '\' in it is treated as
		// special.
		return name.replaceAll("[\\\\/:*?\"<>|]", replacement == null ? "_" : replacement);
	}

	/** Entier lu dans la chaîne, 0 si elle n'en est pas un. */
	public static int parseInt(String s)
	{
		try
		{
			// Trimmed first: " 42 " gives 42. Text that overflows an int also gives 0.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** Réel lu dans la chaîne, 0 si elle n'en est pas un. */
	public static double parseDouble(String s)
	{
		try
		{
			// "3.5" gives 3.5. Text such as "NaN" or "Infinity" is accepted by parseDouble as it
			// is.
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** Date et heure au format AAAAMMJJHHMMSSmmm. */
	public static String formatDateTime(java.util.Date d)
	{
		// 17 digits: 24-hour clock, 3-digit milliseconds, ASCII digits via Locale.ROOT.
		return String.format(java.util.Locale.ROOT, "%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%1$tL", d);
	}

	/** Durée d'un écart en millisecondes ; le format de sa forme texte est sans effet ici. */
	public static fr.pcsoft.wdjava.core.types.WDDuree toDuration(long ms, String format)
	{
		return new fr.pcsoft.wdjava.core.types.WDDuree(ms);
	}

	/** XORs each char with the key, the key repeated; an empty key leaves the text as it is. */
	public static String applyKey(String text, String key)
	{
		// Without this, i % key.length() would divide by zero.
		if (key.equals(""))
			return text;
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length; i++)
			c[i] ^= key.charAt(i % key.length());
		return new String(c);
	}

	/** The text up to its first NUL char. */
	public static String toText(String s)
	{
		int end = s.indexOf('\0');
		// Text without a NUL is returned whole.
		return end < 0 ? s : s.substring(0, end);
	}
}
