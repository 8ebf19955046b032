package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée, gardée sous sa forme texte.
 */
public class WDDuree extends WDObjet
{
	private String valeur;

	public WDDuree(String valeur)
	{
		this.valeur = valeur;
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
}
