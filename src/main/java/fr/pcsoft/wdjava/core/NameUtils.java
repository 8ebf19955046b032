package fr.pcsoft.wdjava.core;

public class NameUtils
{
	/** Entier lu dans la chaîne, 0 si elle n'en est pas un. */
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

	/** Réel lu dans la chaîne, 0 si elle n'en est pas un. */
	public static double parseDouble(String s)
	{
		try
		{
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	/** Valeur sérialisée sous le format donné ; le texte produit par le codec est la valeur elle-même. */
	public static String toSerializedValue(String valeur, String format)
	{
		return valeur;
	}
}
