package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne de caractères.
 */
public class WDChaine extends WDObjet
{
	protected String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		valeur = v.getString();
	}

	@Override
	public WDObjet getClone()
	{
		return new WDChaineU(valeur);
	}

	@Override
	public String toString()
	{
		return valeur;
	}
}
