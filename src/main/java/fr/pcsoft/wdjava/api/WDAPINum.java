/*
 * Converts numbers to text. The formatted variant parses a printf-like spec with FORMAT, rounds
 * half-up to the precision, then pads to the width with zeros or spaces.
 */
package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions numériques.
 */
public class WDAPINum
{
	// [drapeaux][largeur][séparateur décimal '.' ou ',' et précision] puis d (entier) ou f (réel)
	private static final Pattern FORMAT = Pattern.compile("^([-+0]*)(\\d*)(?:([.,])(\\d+))?([df])$");

	public static WDObjet numeriqueVersChaine(WDObjet n)
	{
		return new WDChaineU(WDObjet.nombre(n.getBigDecimal()).getString());
	}

	public static WDObjet numeriqueVersChaine(WDObjet n, String format)
	{
		Matcher m = FORMAT.matcher(format);
		if (!m.matches())
		{
			WDErreurManager.raiseError("Format invalide : " + format);
			return null;
		}
		String drapeaux = m.group(1);
		int largeur = m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2));
		// d forces 0 decimals; f without a precision uses 6.
		int precision = m.group(5).equals("d") ? 0 : m.group(4) != null ? Integer.parseInt(m.group(4)) : 6;
		BigDecimal v = n.getBigDecimal().setScale(precision, RoundingMode.HALF_UP);
		String texte = v.abs().toPlainString();
		if (",".equals(m.group(3)))
			texte = texte.replace('.', ',');
		// A negative value always shows '-'; the '+' flag adds a sign to the others.
		String signe = v.signum() < 0 ? "-" : drapeaux.contains("+") ? "+" : "";
		StringBuilder r = new StringBuilder(texte);
		boolean zeros = drapeaux.contains("0") && !drapeaux.contains("-");
		// Example: -3.14159 with "+08.2f" gives text "3.14" and sign "-"; zeros pad it to
		// "0003.14", and the sign then gives "-0003.14". The '-' flag pads with spaces on the
		// right; with neither flag this loop is skipped.
		while (r.length() + signe.length() < largeur && (zeros || drapeaux.contains("-")))
		{
			if (zeros)
				r.insert(0, '0');
			else
				r.append(' ');
		}
		r.insert(0, signe);
		// Any width still left is filled with leading spaces, which right-aligns the result.
		while (r.length() < largeur)
			r.insert(0, ' ');
		return new WDChaineU(r.toString());
	}
}
