package fr.pcsoft.wdjava.core.utils;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Locale;

public final class StringUtils
{
	private static final String ALPHANUMERIQUES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom ALEA = new SecureRandom();

	public static boolean isWhitespace(int c)
	{
		return Character.isWhitespace(c);
	}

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
		// An empty from is skipped because String.replace would insert to between every char.
		return isEmpty(s) || isEmpty(from) ? s : s.replace(from, to);
	}

	/** Remplace chaque caractère de <code>from</code> par celui de même rang dans <code>to</code>. */
	public static String replaceChars(String s, String from, String to)
	{
		if (isEmpty(s) || isEmpty(from))
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int n = from.indexOf(c);
			if (n < 0)
			{
				sb.append(c);
			}
			else if (n < to.length())
			{
				// Chars of from beyond the length of to are dropped: ("abc", "bc", "x") gives
				// "ax".
				sb.append(to.charAt(n));
			}
		}
		return sb.toString();
	}

	/** Clé de Luhn des chiffres donnés. */
	public static String computeCheckDigit(String digits)
	{
		int sum = 0;
		for (int i = digits.length() - 1, w = 2; i >= 0; i--, w = 3 - w)
		{
			int d = Character.digit(digits.charAt(i), 10) * w;
			sum += d > 9 ? d - 9 : d;
		}
		// Digits only. For "7992739871" the weighted sum is 67, so the key is 3; a multiple of 10
		// gives 0.
		return String.valueOf((10 - sum % 10) % 10);
	}

	/** Retire les accents. */
	public static String normalize(String s)
	{
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Remplace %1, %2... par les paramètres. */
	public static String format(String s, String[] params)
	{
		// Goes from the highest index down so %12 is replaced before %1 could take its prefix.
		for (int i = params.length; i > 0; i--)
		{
			s = replace(s, "%" + i, params[i - 1]);
		}
		return s;
	}

	/** Découpe la chaîne sur les virgules. */
	public static String[] split(String s)
	{
		// The -1 limit keeps trailing empty fields: "a,,b," gives four parts.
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
		// Locale.ROOT keeps upper-casing the same whatever the device language.
		return (options & 4) != 0 ? s.toUpperCase(Locale.ROOT) : s;
	}

	/** Expression régulière d'un masque où * remplace toute suite de caractères et ? un caractère ; le reste est pris tel quel. */
	public static String wildcardToRegex(String mask, boolean whole)
	{
		StringBuilder sb = new StringBuilder(whole ? "^" : "");
		// The split keeps each * and ? as its own part: "a*b?" gives "\Qa\E.*\Qb\E.".
		for (String part : mask.split("(?=[*?])|(?<=[*?])"))
		{
			sb.append(part.equals("*") ? ".*" : part.equals("?") ? "." : java.util.regex.Pattern.quote(part));
		}
		return sb.append(whole ? "$" : "").toString();
	}

	/** Première lettre en majuscule. */
	public static String capitalize(String s)
	{
		return isEmpty(s) ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/** Complète la chaîne à droite avec <code>pad</code> jusqu'à la longueur donnée (sans effet si pad est vide). */
	public static String padToLength(String s, int longueur, String pad)
	{
		StringBuilder sb = new StringBuilder(s);
		// The last pad may overshoot: ("ab", 4, "xyz") gives "abxyz".
		while (!isEmpty(pad) && sb.length() < longueur)
		{
			sb.append(pad);
		}
		return sb.toString();
	}

	/** Text written as hexadecimal pairs back to its chars; other text is returned as it is. */
	public static String decode(String hex)
	{
		if (hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*"))
			return hex;
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 2)
			b.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		return b.toString();
	}
}
