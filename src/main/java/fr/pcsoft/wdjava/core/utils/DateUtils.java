package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.core.types.WDDateHeure;

import java.time.LocalDate;

public class DateUtils
{
	/** Dernier jour du mois donné (mois 0 : décembre de l'année précédente). */
	public static LocalDate lastDayOfMonth(int annee, int mois)
	{
		// Months past 12 also roll over: 13 gives January of the next year.
		LocalDate d = LocalDate.of(annee, 1, 1).plusMonths(mois - 1);
		return d.withDayOfMonth(d.lengthOfMonth());
	}

	/** Écart en millisecondes de <code>debut</code> à <code>fin</code>. */
	public static long computeInterval(WDDateHeure debut, WDDateHeure fin)
	{
		// Negative when fin comes first; UTC keeps daylight-saving shifts out.
		return fin.getCalendar().getTimeInMillis() - debut.getCalendar().getTimeInMillis();
	}
}
