package fr.pcsoft.wdjava.core.utils;

public class StringUtils {
	/** Replaces %1, %2... in the pattern by the arguments. */
	public static String format(String pattern, String[] args) {
		for (int i = args.length; i > 0; i--) {
			pattern = replace(pattern, "%" + i, args[i - 1]);
		}
		return pattern;
	}

	/** Plain replacement; an empty target leaves the text as it is. */
	public static String replace(String text, String target, String replacement) {
		if (text == null || target == null || target.equals("")) return text;
		return text.replace(target, replacement == null ? "" : replacement);
	}

	/** Text written as hexadecimal pairs back to its chars; other text is returned as it is. */
	public static String decode(String hex) {
		if (hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) return hex;
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 2) b.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		return b.toString();
	}
}
