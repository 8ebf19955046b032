/*
 * Time held as nine digits HHMMSSmmm. Each field is read or written at a fixed position. The
 * meridiem marker is kept apart and never appears in the text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Locale;

/**
 * Heure au format HHMMSSmmm.
 */
public class WDHeure extends WDObjet
{
	private String valeur = "000000000";
	private String meridien = "";

	public WDHeure()
	{
	}

	public WDHeure(String hhmmss)
	{
		// Short input is padded with zeros and long input is cut to nine chars, e.g. "1230"
		// becomes "123000000".
		valeur = (hhmmss + "000000000").substring(0, 9);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	private void set(int debut, int fin, int v)
	{
		// The number is zero-padded to the field width, e.g. setMinute(5) writes "05" at positions
		// 2 to 3.
		valeur = valeur.substring(0, debut) + String.format(Locale.ROOT, "%0" + (fin - debut) + "d", v) + valeur.substring(fin);
	}

	public String getHour()
	{
		return valeur.substring(0, 2);
	}

	public String getMinute()
	{
		return valeur.substring(2, 4);
	}

	public String getSecond()
	{
		return valeur.substring(4, 6);
	}

	public String getMillisecond()
	{
		return valeur.substring(6, 9);
	}

	public String getMeridiem()
	{
		return meridien;
	}

	public void setHour(int v)
	{
		set(0, 2, v);
	}

	public void setMinute(int v)
	{
		set(2, 4, v);
	}

	public void setSecond(int v)
	{
		set(4, 6, v);
	}

	public void setMillisecond(int v)
	{
		set(6, 9, v);
	}

	public void setMeridiem(String m)
	{
		meridien = m;
	}
}
