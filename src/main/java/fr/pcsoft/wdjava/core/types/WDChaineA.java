package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne ANSI : le texte est gardé tel quel, les conversions d'encodage sont faites par les fonctions de chaîne.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
		super();
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	@Override
	public WDChaine getClone()
	{
		// Keeps the ANSI type on copy, where WDChaine's clone is Unicode.
		return new WDChaineA(valeur);
	}
}
