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
