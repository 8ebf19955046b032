/*
 * Date held as AAAAMMJJ text. Fields are read and written by slicing fixed positions, and day and
 * month names come from the default-locale date symbols.
 */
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
		// Text shorter than the field gives 0, e.g. partie(6, 8) on "202403" is 0; a present field
		// must be all digits or parsing throws.
		return valeur.length() >= fin ? Integer.parseInt(valeur.substring(debut, fin)) : 0;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDate(valeur);
	}

	private static final java.text.DateFormatSymbols SYMBOLES = new java.text.DateFormatSymbols();

	private String texte()
	{
		// Getters and setters work on eight chars, so an empty or short value counts as
		// "00000000".
		return valeur.length() >= 8 ? valeur : "00000000";
	}

	public String getYear()
	{
		return texte().substring(0, 4);
	}

	public String getMonth()
	{
		return texte().substring(4, 6);
	}

	public String getDay()
	{
		return texte().substring(6, 8);
	}

	private void set(int debut, int fin, int v)
	{
		String t = texte();
		// The number is zero-padded to the field width, e.g. setMonth(3) on "20240115" gives
		// "20240315"; v must fit that width for the later fields to stay in place.
		valeur = t.substring(0, debut) + String.format(java.util.Locale.ROOT, "%0" + (fin - debut) + "d", v) + t.substring(fin);
	}

	public void setYear(int v)
	{
		set(0, 4, v);
	}

	public void setMonth(int v)
	{
		set(4, 6, v);
	}

	public void setDay(int v)
	{
		set(6, 8, v);
	}

	private int jourSemaine()
	{
		// GregorianCalendar months start at 0, hence the -1; DAY_OF_WEEK runs from 1 for Sunday to
		// 7 for Saturday, which is how the weekday symbol arrays are indexed.
		return new java.util.GregorianCalendar(partie(0, 4), partie(4, 6) - 1, partie(6, 8)).get(java.util.Calendar.DAY_OF_WEEK);
	}

	public String getDayName()
	{
		return SYMBOLES.getWeekdays()[jourSemaine()];
	}

	public String getShortDayName()
	{
		return SYMBOLES.getShortWeekdays()[jourSemaine()];
	}

	public String getMonthName()
	{
		// Months here count from 1, while the month symbol arrays start at 0 for January.
		return SYMBOLES.getMonths()[partie(4, 6) - 1];
	}

	public String getShortMonthName()
	{
		return SYMBOLES.getShortMonths()[partie(4, 6) - 1];
	}
}
