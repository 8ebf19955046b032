package fr.pcsoft.wdjava.core;

public final class NameUtils
{
	/** Valeur sérialisée sous le format donné ; le texte produit par le codec est la valeur elle-même. */
	public static String toSerializedValue(String valeur, String format)
	{
		return valeur;
	}

	public static double parseDouble(String s)
	{
		return Double.parseDouble(s);
	}

	public static int parseInt(String s)
	{
		return Integer.parseInt(s);
	}
}
