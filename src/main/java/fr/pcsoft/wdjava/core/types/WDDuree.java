/*
 * Duration kept as text. The component getters read that text as a count of milliseconds and split
 * it into days, hours, minutes and seconds.
 */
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

	/** Durée en millisecondes. */
	public WDDuree(long ms)
	{
		this(String.valueOf(ms));
	}

	public long getDuree()
	{
		return Long.parseLong(valeur);
	}

	public int getDays()
	{
		// E.g. 90061000 ms gives 1 day and 1 for each of hours, minutes and seconds, since each
		// smaller getter keeps only the remainder within its larger unit.
		return (int) (getDuree() / 86400000L);
	}

	public int getHours()
	{
		return (int) (getDuree() / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (getDuree() / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (getDuree() / 1000L % 60);
	}
}
