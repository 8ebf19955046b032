package fr.pcsoft.wdjava.core;

public class NameUtils
{
	/** Valeur sérialisée sous le format donné ; le texte produit par le codec est la valeur elle-même. */
	public static String toSerializedValue(String valeur, String format)
	{
		return valeur;
	}

	/** Nom de ressource Android d'un fichier : son nom sans chemin ni extension, en minuscules, les autres caractères que [a-z0-9_] remplacés par '_' ; précédé du préfixe s'il est donné. */
	public static String toResourceName(String nom, String prefixe)
	{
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
		return name.replaceAll("[\\\\/:*?\"<>|]", replacement == null ? "_" : replacement);
	}

	public static int toInt(String s)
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

	/** XORs each char with the key, the key repeated; an empty key leaves the text as it is. */
	public static String applyKey(String text, String key)
	{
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
		return end < 0 ? s : s.substring(0, end);
	}
}
