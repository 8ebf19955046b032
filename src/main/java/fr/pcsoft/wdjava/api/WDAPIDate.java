package fr.pcsoft.wdjava.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Fonctions de date.
 */
public class WDAPIDate
{
	/** La date du jour (AAAAMMJJ). */
	public static WDObjet dateSys()
	{
		// Locale.ROOT keeps ASCII digits whatever the device language is. The day is the one in
		// the device's time zone.
		return new WDDate(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
	}
}
