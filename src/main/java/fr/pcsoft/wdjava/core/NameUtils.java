package fr.pcsoft.wdjava.core;

public class NameUtils
{
	/** Valeur sérialisée sous le format donné ; le texte produit par le codec est la valeur elle-même. */
	public static String toSerializedValue(String valeur, String format)
	{
		return valeur;
	}
}
