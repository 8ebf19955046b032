package fr.pcsoft.wdjava.core.utils;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Locale;

public final class StringUtils
{
	private static final String ALPHANUMERIQUES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom ALEA = new SecureRandom();

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}

	public static String generateRandomString(int longueur)
	{
		StringBuilder sb = new StringBuilder(longueur);
		for (int i = 0; i < longueur; i++)
		{
			sb.append(ALPHANUMERIQUES.charAt(ALEA.nextInt(ALPHANUMERIQUES.length())));
		}
		return sb.toString();
	}

	/** Remplace chaque occurrence de la chaîne <code>from</code> (sans effet si elle est vide). */
	public static String replace(String s, String from, String to)
	{
		return isEmpty(s) || isEmpty(from) ? s : s.replace(from, to);
	}

	/** Retire les accents. */
	public static String normalize(String s)
	{
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Remplace %1, %2... par les paramètres. */
	public static String format(String s, String[] params)
	{
		for (int i = params.length; i > 0; i--)
		{
			s = replace(s, "%" + i, params[i - 1]);
		}
		return s;
	}

	/** Découpe la chaîne sur les virgules. */
	public static String[] split(String s)
	{
		return s.split(",", -1);
	}

	/** Options de normalize : 4 met en majuscules, 16 retire les accents ; le dernier argument n'est pas utilisé. */
	public static String normalize(String s, int options, int reserve)
	{
		s = s.trim();
		if ((options & 16) != 0)
		{
			s = normalize(s);
		}
		return (options & 4) != 0 ? s.toUpperCase(Locale.ROOT) : s;
	}

	/** Expression régulière d'un masque où * remplace toute suite de caractères et ? un caractère ; le reste est pris tel quel. */
	public static String wildcardToRegex(String mask, boolean whole)
	{
		StringBuilder sb = new StringBuilder(whole ? "^" : "");
		for (String part : mask.split("(?=[*?])|(?<=[*?])"))
		{
			sb.append(part.equals("*") ? ".*" : part.equals("?") ? "." : java.util.regex.Pattern.quote(part));
		}
		return sb.append(whole ? "$" : "").toString();
	}
}
