package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date et heure au format AAAAMMJJHHMMSSmmm.
 */
public class WDDateHeure extends WDObjet
{
	private String valeur;

	/** Date et heure courantes. */
	public WDDateHeure()
	{
		this(String.format(Locale.ROOT, "%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%1$tL", Calendar.getInstance()));
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur(String v)
	{
		valeur = v;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		setValeur(v.getString());
	}

	private int partie(int debut, int fin)
	{
		return valeur.length() >= fin ? Integer.parseInt(valeur.substring(debut, fin)) : 0;
	}

	/** Calendrier UTC de la valeur (les écarts ne dépendent pas du fuseau). */
	public Calendar getCalendar()
	{
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		// Missing parts read as 0, so a date-only value gives midnight.
		c.set(getYear(), getMonth() - 1, getDay(), partie(8, 10), partie(10, 12), partie(12, 14));
		c.set(Calendar.MILLISECOND, partie(14, 17));
		return c;
	}

	public boolean isValid()
	{
		if (valeur == null || valeur.length() < 8 || !valeur.matches("\\d+"))
		{
			return false;
		}
		Calendar c = getCalendar();
		// The calendar is lenient: day 31 of month 4 rolls into month 5, so comparing the fields
		// back rejects it.
		return c.get(Calendar.YEAR) == getYear() && c.get(Calendar.MONTH) == getMonth() - 1 && c.get(Calendar.DAY_OF_MONTH) == getDay();
	}

	/** Signe de this - autre. */
	public int compare(WDDateHeure autre)
	{
		return getCalendar().compareTo(autre.getCalendar());
	}

	public int getYear()
	{
		return partie(0, 4);
	}

	public int getMonth()
	{
		return partie(4, 6);
	}

	public int getDay()
	{
		return partie(6, 8);
	}

	/** Nombre de jours depuis le 1er janvier 1970. */
	public int getDayNumber()
	{
		Calendar c = getCalendar();
		c.set(getYear(), getMonth() - 1, getDay(), 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		// UTC midnight is a whole number of days, so the division is exact; the day before the
		// epoch gives -1.
		return (int) (c.getTimeInMillis() / 86400000L);
	}

	/** Jour de la semaine, 1 pour lundi à 7 pour dimanche. */
	public int getDayOfWeek()
	{
		// Calendar gives Sunday 1 to Saturday 7: Sunday (1+5)%7+1 = 7, Monday (2+5)%7+1 = 1.
		return (getCalendar().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}
}
