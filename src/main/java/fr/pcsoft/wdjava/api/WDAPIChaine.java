/*
 * String helpers over WDObjet values: each function reads the value's text or bytes, works on
 * plain Java strings, and wraps the result in a new WDChaineU, WDChaineA, WDBuffer or number. The
 * UTF-8 functions pair up: chaineVersUTF8 encodes text into a buffer, and the two UTF8Vers
 * functions decode a buffer's bytes back into text. val reads a leading number with the shared
 * DEBUT_NOMBRE pattern.
 */
package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Fonctions de chaîne.
 */
public class WDAPIChaine
{
	/**
	 * Anchored at the start: an optional sign, then digits with optional decimals or a dot
	 * followed by digits, then an optional exponent, so "12.", ".5" and "-3e2" all match.
	 */
	private static final Pattern DEBUT_NOMBRE = Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	public static WDObjet taille(WDObjet s)
	{
		// Buffers count bytes; other values count the UTF-16 chars of their text.
		return new WDEntier4(s instanceof WDBuffer ? s.getBytes().length : s.getString().length());
	}

	public static WDObjet chaineVersUTF8(WDObjet s)
	{
		return new WDBuffer(s.getString().getBytes(StandardCharsets.UTF_8));
	}

	public static WDObjet UTF8VersUnicode(WDObjet s)
	{
		return new WDChaineU(new String(s.getBytes(), StandardCharsets.UTF_8));
	}

	public static WDObjet UTF8VersAnsi(WDObjet s)
	{
		return new WDChaineA(new String(s.getBytes(), StandardCharsets.UTF_8));
	}

	public static WDObjet UnicodeVersAnsi(WDObjet s)
	{
		return new WDChaineA(s.getString());
	}

	public static WDObjet ansiVersUnicode(WDChaineA s)
	{
		return new WDChaineU(s.getString());
	}

	/** La rang-ième partie (1-based) de la chaîne découpée sur le séparateur ; vide au-delà de la dernière. */
	public static WDObjet extraitChaine(WDObjet s, int rang, WDChaineU separateur)
	{
		// Limit -1 keeps trailing empty parts: "a;b;" split on ";" gives ["a","b",""], so rank 3
		// is "" and rank 4 falls outside the range check and is also "".
		String[] parties = s.getString().split(Pattern.quote(separateur.getString()), -1);
		return new WDChaineU(rang >= 1 && rang <= parties.length ? parties[rang - 1] : "");
	}

	/** Sens 0 : depuis le début. */
	public static WDObjet extraitChaine(WDObjet s, int rang, WDChaineU separateur, int sens)
	{
		return extraitChaine(s, rang, separateur);
	}

	public static WDObjet remplace(WDObjet s, WDChaineU ancien, WDChaineU nouveau)
	{
		String a = ancien.getString();
		// An empty target leaves the text unchanged, because String.replace with "" would insert
		// the new text between every char.
		return new WDChaineU(a.isEmpty() ? s.getString() : s.getString().replace(a, nouveau.getString()));
	}

	/** Le nombre écrit au début de la chaîne, 0 s'il n'y en a pas. */
	public static WDObjet val(WDObjet s)
	{
		if (s.isNumerique())
			return WDObjet.nombre(s.getBigDecimal());
		Matcher m = DEBUT_NOMBRE.matcher(s.getString().trim());
		// Example: "  12.5kg" is trimmed and matches "12.5"; "kg" finds no match and gives 0.
		return WDObjet.nombre(m.find() ? new BigDecimal(m.group().replace("+", "")) : BigDecimal.ZERO);
	}

	public static WDObjet gauche(WDObjet s, int n)
	{
		String v = s.getString();
		// n is clamped to [0, length]: "abc" with 5 gives "abc", and with -1 gives "".
		return new WDChaineU(v.substring(0, Math.max(0, Math.min(n, v.length()))));
	}

	public static WDObjet droite(WDObjet s, int n)
	{
		String v = s.getString();
		// Keeps the last n chars: "abcdef" with 2 starts at index 4 and gives "ef".
		return new WDChaineU(v.substring(v.length() - Math.max(0, Math.min(n, v.length()))));
	}
}
