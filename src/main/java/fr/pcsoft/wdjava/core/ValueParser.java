package fr.pcsoft.wdjava.core;

/**
 * Turns the text of an SQL date, time or datetime into the runtime's digit form (YYYYMMDD, HHMMSSCC, YYYYMMDDHHMMSSCCC).
 */
public class ValueParser {
	public static Object parseDate(String s) {
		return digits(s, 8);
	}

	public static Object parseTime(String s) {
		return digits(s, 8);
	}

	public static Object parseDateTime(String s) {
		return digits(s, 17);
	}

	private static String digits(String s, int length) {
		// Non-digits are stripped, then the result is cut or padded with zeros: "12:34:56" as a
		// time gives "12345600".
		StringBuilder b = new StringBuilder(s.replaceAll("[^0-9]", ""));
		if (b.length() > length) b.setLength(length);
		while (b.length() < length) b.append('0');
		return b.toString();
	}
}
