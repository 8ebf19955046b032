package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date au format AAAAMMJJ.
 */
public class WDDate extends WDObjet
{
	private String valeur = "";

	public WDDate()
	{
	}

	public WDDate(String aaaammjj)
	{
		valeur = aaaammjj;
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
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_ANNEE:
				return new WDEntier4(partie(0, 4));
			case PROP_MOIS:
				return new WDEntier4(partie(4, 6));
			case PROP_JOUR:
				return new WDEntier4(partie(6, 8));
			default:
				return super.getProp(prop);
		}
	}

	private int partie(int debut, int fin)
	{
		return valeur.length() >= fin ? Integer.parseInt(valeur.substring(debut, fin)) : 0;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDate(valeur);
	}
}
