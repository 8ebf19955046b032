/*
 * Spells an amount out in words. formatAmount splits the value into a whole part and cents rounded
 * to the hundredth, and spells each with integerToWords. It inserts optional unit names whose
 * plural marker is resolved by applyPluralMarker. integerToWords cuts the number into three-digit
 * groups from the highest power of 1000 down and passes each to appendGroup, which chooses a group
 * speller and appends the scale name. The project's current language selects the localized or the
 * plain tables, and the JVM default locale picks one of the two localized spellers. All word
 * tables are static and are built once at class load through decode.
 */
package fr.pcsoft.wdjava.numbers;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.utils.LanguageUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * NumberToWords — Converts numeric values into their textual (written-out) representation.
 * 
 * Supports an optional unit name for the integer part and for the fractional (hundredths) part.
 * 
 */
public final class NumberToWords {
	private static final String zeroMasculine = decode(toCharArray(""));
	private static final String centsWordLocalized = decode(toCharArray(""));
	private static final String centsWord = decode(toCharArray(""));
	private static final String minusWord = decode(toCharArray(""));
	private static final String hundredWord = decode(toCharArray(""));
	private static final String zeroFeminine = decode(toCharArray(""));
	private static final String conjunctionWord = decode(toCharArray(""));
	private static final String conjunctionWordAlt = decode(toCharArray(""));
	private static final String hundredsWord = decode(toCharArray(""));
	private static final String minusWordAlt = decode(toCharArray(""));
	private static final String[] specialWords = new String[] {
			decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")) };
	private static final String[] scaleNames = {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	private static final String[] scaleNamesAlt = {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	/**
	 * Indexed by value minus one, so it covers 1 to 19; the entry at index 2 reuses
	 * specialWords[4].
	 */
	private static final String[] unitWords = new String[] {
			decode(toCharArray("")), decode(toCharArray("")),
			specialWords[4], decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	private static final String[] unitWordsAlt = new String[] {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	/**
	 * Seven entries are enough because groupToWordsLocalB maps tens 7 to 6 and 9 to 8, so only
	 * tens 2 to 8 are looked up at index tens - 2.
	 */
	private static final String[] tensWordsLocalized = new String[] {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	private static final String[] tensWords = new String[] {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")) };
	private static final String[] tensWordsAlt = new String[] {
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")),
			decode(toCharArray("")), decode(toCharArray("")) };

	/**
	 * Counts the divisions by 10 needed to fall below 10, which is the digit count minus one; e.g.
	 * 45678 gives 4. Any value below 10, negatives included, gives 0.
	 */
	private static long floorLog10(long base) {
		long exp = 0;

		while (base >= 10) {
			base /= 10;
			exp++;
		}

		return exp;
	}

	/**
	 * Spells a 0–999 group with the localized tables: an optional hundreds word (the digit is
	 * omitted when it is 1), then a tens word for 20–99, then a units word for 1–19. A value of 1
	 * after tens is joined with conjunctionWord. For a group of 1 at scale 3 it returns an empty
	 * string, since appendGroup writes the scale word alone in that case.
	 */
	private static String groupToWordsLocalA(long number, int scaleIndex) {
		if ((scaleIndex == 3) && (number == 1))
			return "";

		StringBuilder result = new StringBuilder();
		boolean mustPluralize = false;
		boolean tensHandled = false;

		if (number >= 100) {
			int hundreds = (int) number / 100;

			if (hundreds != 1) {
				result.append(unitWords[hundreds - 1]);
				mustPluralize = true;
			}

			appendSeparator(result);
			result.append(hundredWord);
			number -= hundreds * 100;
		}

		if (number >= 20) {
			int tens = (int) (number / 10);

			// Overwrites the flag set by the hundreds: 280 stays marked, while 250 clears it, so
			// only a final eighty or a bare multiple of a hundred gets the plural ending.
			mustPluralize = tens == 8;

			appendSeparator(result);
			result.append(tensWords[tens - 2]);
			number -= tens * 10;
			tensHandled = true;
		}
		else {
			tensHandled = false;
		}

		if (number > 0) {
			if (tensHandled) {
				if (number == 1) {
					result.append(' ');
					result.append(conjunctionWord);
					result.append(' ');
				}
				else {
					result.append("");
				}
			}
			else {
				appendSeparator(result);
			}

			// number is 1..19 here because tens were removed only when it was at least 20.
			result.append(unitWords[(int) (number - 1)]);
			mustPluralize = false;
		}

		if (mustPluralize) {
			result.append("");
		}

		return result.toString();
	}

	/**
	 * Spells a 0–999 group with the alternate tables. isFirstInGroup is true when nothing but a
	 * minus word was written before this group.
	 */
	private static String groupToWordsPlain(long number, int scaleGroup, boolean isFirstInGroup) {
		boolean hasTensOrUnits = false;
		StringBuilder result = new StringBuilder();

		if (number >= 100) {
			int hundreds = (int) number / 100;
			result.append(unitWordsAlt[hundreds - 1]);
			result.append(" ");
			result.append(hundredsWord);
			number -= hundreds * 100;
			hasTensOrUnits = true;
		}

		// The linking word goes only into the last (units) group, and only when hundreds were
		// written or earlier groups exist; e.g. 1005 gives a link before the five, while 5 alone
		// does not.
		if ((hasTensOrUnits || !isFirstInGroup) && number > 0 && scaleGroup == 0) {
			result.append(specialWords[6]);
		}

		if (number >= 20) {
			int tens = (int) (number / 10);
			result.append(" ");
			result.append(tensWordsAlt[tens - 2]);
			number -= tens * 10;
			hasTensOrUnits = true;
		}
		else {
			// The flag is reused to mean that a tens word was written, which decides the joining
			// text before the units word.
			hasTensOrUnits = false;
		}

		if (number > 0) {
			if (!hasTensOrUnits) {
				result.append(" ");
			}
			else {
				result.append("");
			}
			result.append(unitWordsAlt[(int) (number - 1)]);
		}

		return result.toString();
	}

	/**
	 * Zero returns one of two zero words, depending on language. Negative values emit a minus word
	 * and are then negated. exp is the power rounded down to a multiple of 3; e.g. 1234567 has
	 * power 6, so divisor is 10^6 and the groups 1, 234 and 567 are sent with exp 6, 3 and 0.
	 */
	private static String integerToWords(long number, boolean isFrench) {
	    if (number == 0)
	        return isFrench ? zeroFeminine : zeroMasculine;

	    StringBuilder result = new StringBuilder();
	    if (number < 0) {
	        String negative = isFrench ? minusWord : minusWordAlt;
	        result.append(negative);
	        number = -number;
	    }

	    long power = floorLog10(number);
	    int exp = (int) ((power / 3) * 3);

	    long divisor = 1;
	    for (int i = 0; i < exp; i++) {
	        divisor *= 10;
	    }

	    while (true) {
	        long group = number / divisor;
	        appendGroup(result, group, exp, isFrench);
	        number -= group * divisor;
	        exp -= 3;
	        divisor /= 1000;

	        // Stopping as soon as the remainder is zero skips trailing empty groups, so 2000000
	        // ends after its first group.
	        if (exp < 0 || number == 0) {
	            break;
	        }
	    }

	    return result.toString();
	}
	
	/**
	 * Returns the amount in words, with euroUnit after the whole part and centsUnit after the
	 * cents when given.
	 */
	public static final String formatAmount(WDObjet amount, String euroUnit, String centsUnit) {
		StringBuilder builder = new StringBuilder();
		boolean hasEuroUnit = !StringUtils.isEmpty(euroUnit);

		BigDecimal value = amount.getBigDecimal();

		// Arrondi de la partie décimale au centième
		int cents = (int) Math.abs(Math.floor(value.abs().remainder(BigDecimal.ONE).doubleValue() * 100D + .5D));
		// longValue truncates toward zero, so -12.996 gives -12, and signum moves a rounded-up 100
		// cents to -13.
		long euros = value.longValue();
		if (cents == 100) {
			euros += value.signum();
			cents = 0;
		}

		boolean isFrench = LanguageUtils.getLanguageCode(WDProjet.getInstance().getLangueCourante()) == 12;

		// Ajout de la partie entière
		builder.append(integerToWords(euros, isFrench));

		// Pluriel si > 1 ou < -1
		boolean isPlural = euros >= 2 || euros <= -2;

		if (hasEuroUnit) {
			appendSeparator(builder);

			if (isFrench) {
				// For a nonzero multiple of one million, a linking word goes before the unit:
				// specialWords[1] when the unit starts with an ASCII vowel, otherwise
				// specialWords[2]. charAt(0) cannot fail here because hasEuroUnit guarantees a
				// non-empty unit.
				boolean isRoundMillion = (euros % 1_000_000L == 0) && (euros != 0);
				boolean isVowel = isVowel(euroUnit.charAt(0));
				if (isRoundMillion && isVowel) {
					builder.append(specialWords[1]);
				}
				else if (isRoundMillion) {
					builder.append(specialWords[2]);
				}
			}

			// Values 1, 0 and -1 keep the singular form.
			String workingEuroUnit = applyPluralMarker(euroUnit, isPlural);
			builder.append(workingEuroUnit);
		}

		// Partie centimes
		if (cents != 0) {
			// With no euro unit, a cents word separates the fractional number from the whole part.
			if (!hasEuroUnit) {
				appendSeparator(builder);
				builder.append(isFrench ? centsWordLocalized : centsWord);
			}

			String centsWords = integerToWords(cents, isFrench);

			// Rien à ajouter si les centimes ne donnent aucun mot
			if (StringUtils.isEmpty(centsWords)) {
				return builder.toString();
			}

			// The conjunction goes in only when a cents unit will follow the cents number.
			if (!StringUtils.isEmpty(centsUnit)) {
				appendSeparator(builder);
				builder.append(isFrench ? conjunctionWord : conjunctionWordAlt);
			}

			appendSeparator(builder);
			builder.append(centsWords);

			if (!StringUtils.isEmpty(centsUnit)) {
				appendSeparator(builder);
				String workingCentsUnit = applyPluralMarker(centsUnit, cents >= 2);
				builder.append(workingCentsUnit);
			}
		}
		// Pas de centimes, rien d'autre à faire

		return builder.toString();
	}

	/**
	 * Looks for the first occurrence of specialWords[0]. If it is absent, the unit comes back
	 * unchanged. Otherwise the marker is removed, and the plural text is put in its place when
	 * isPlural.
	 */
	private static String applyPluralMarker(String unit, boolean isPlural) {
		int markerIndex = unit.indexOf(specialWords[0]);
		if (markerIndex < 0) {
			// Pas de marqueur : on retourne l'unité telle quelle
			return unit;
		}

		// Le marqueur (3 caractères) est remplacé selon le pluriel
		StringBuilder markedUnit = new StringBuilder(unit.substring(0, markerIndex));
		if (isPlural)
			markedUnit.append("");
		// Skips exactly three characters, so the marker must be three long; any other length would
		// leave part of it or cut the unit.
		int workIndex = markerIndex + 3;
		markedUnit.append(unit.substring(workIndex));
		return markedUnit.toString();
	}



	/**
	 * Adds a space only when text already exists, so results never start with a space.
	 */
	private static void appendSeparator(StringBuilder builder) {
		if (builder.length() > 0) {
			builder.append(' ');
		}
	}

	/**
	 * Appends one group and its scale name. Zero groups add nothing, so 1000005 has no words for
	 * its middle group. On the localized path a group of 1 at the thousands scale writes the scale
	 * word alone.
	 */
	private static void appendGroup(StringBuilder builder, long groupNumber, int exp, boolean isFrench) {
		if (groupNumber == 0)
			return;

		if (isFrench && (groupNumber == 1) && (exp == 3)) {
			appendSeparator(builder);
			builder.append(scaleNames[0]);
		}
		else {
			String numWords;

			if (isFrench) {
				String defaultLanguage = Locale.getDefault().getLanguage();
				if (defaultLanguage.equalsIgnoreCase(specialWords[5])) {
					numWords = groupToWordsLocalA(groupNumber, exp);
				}
				else {
					numWords = groupToWordsLocalB(groupNumber, exp);
				}
			}
			else {
				// Only a builder that is empty or holds just a minus word counts as the first
				// group, which controls the linking word in groupToWordsPlain.
				boolean firstGroup = builder.length() == 0
						|| builder.toString().equals(minusWordAlt)
						|| builder.toString().equals(minusWord);
				numWords = groupToWordsPlain(groupNumber, exp, firstGroup);
			}

			if (isFrench) {
				appendSeparator(builder);
				builder.append(numWords);

				if (exp == 3 && builder.toString().endsWith("")
						&& !(builder.toString().endsWith(specialWords[4]))) {
					builder.deleteCharAt(builder.length() - 1);
				}

				if (exp >= 3) {
					appendSeparator(builder);
					// Scale names are indexed exp / 3 - 1: thousands is 0, millions is 1.
					builder.append(scaleNames[exp / 3 - 1]);

					// Scales above thousands get the plural ending when the group is above 1.
					if (groupNumber > 1 && exp > 3) {
						builder.append("");
					}
				}
			}
			else {
				appendSeparator(builder);
				builder.append(numWords);

				if (exp > 0) {
					appendSeparator(builder);
					builder.append(scaleNamesAlt[exp / 3 - 1]);
				}
			}
		}
	}

	/**
	 * Only the ASCII letters a, e, i, o and u count, in either case; accented letters and y do
	 * not.
	 */
	private static boolean isVowel(char theChar) {

		return theChar == 'a' || theChar == 'A' || theChar == 'e' || theChar == 'E' || theChar == 'i'
				|| theChar == 'I' || theChar == 'o' || theChar == 'O' || theChar == 'u' || theChar == 'U';
	}
	/**
	 * Works like groupToWordsLocalA, but tens in the 70s and 90s are built from the 60 or 80 word
	 * plus a teen word. For 75, tens becomes 6, amount becomes 15, and unitWords[14] is used.
	 * specialWords[3] joins 1 or 11 after tens, except in the 90s. The plural flag survives only
	 * for exactly eighty or for bare multiples of a hundred.
	 */
	private static String groupToWordsLocalB(long amount, int scaleExponent) {
		if (scaleExponent == 3 && amount == 1) {
			return "";
		}

		StringBuilder output = new StringBuilder();
		// Starts true and is cleared only when the remaining amount is below 20.
		boolean tensHandled = true;
		boolean mustPluralize;
		boolean isNinetyRange;

		if (amount >= 100) {
			int hundreds = (int) (amount / 100);

			if (hundreds != 1) {
				output.append(unitWords[hundreds - 1]);
				mustPluralize = true;
			}
			else {
				mustPluralize = false;
			}

			appendSeparator(output);
			output.append(hundredWord);
			amount -= hundreds * 100;
		}
		else {
			mustPluralize = false;
		}

		if (amount >= 20) {
			int tens = (int) (amount / 10);

			if (tens == 8) {
				mustPluralize = true;
				isNinetyRange = false;
			}
			else if (tens == 9) {
				tens = 8;
				isNinetyRange = true;
				mustPluralize = false;
			}
			else {
				if (tens == 7) {
					tens = 6;
				}

				isNinetyRange = false;
				mustPluralize = false;
			}

			appendSeparator(output);
			output.append(tensWordsLocalized[tens - 2]);
			amount -= tens * 10;
		}
		else {
			isNinetyRange = false;
			tensHandled = false;
		}

		if (amount > 0) {
			if (tensHandled) {
				if ((amount == 1 || amount == 11) && isNinetyRange == false) {
					output.append(specialWords[3]);
				}
				else {
					output.append("");
				}
			}
			else {
				appendSeparator(output);
			}

			output.append(unitWords[(int) (amount - 1)]);
			mustPluralize = false;
		}

		if (mustPluralize == true) {
			output.append("");
		}

		return output.toString();
	}
	/**
	 * Decodes a stored string by XOR-ing each character with a key chosen by its position modulo
	 * 5, then interns the result.
	 */
	private static String decode(char[] input) {
		for (int i = 0, n = input.length; n > i; i++) {
			char xor;
			switch (i % 5) {
			case 0: {
				xor = 9;
				break;
			}
			case 1: {
				xor = 70 ^ 85;
				break;
			}
			case 2: {
				xor = 87;
				break;
			}
			case 3: {
				xor = 31 ^ 108;
				break;
			}
			default: {
				xor = 67 ^ 16;
			}
			}
			input[i] = (char) (input[i] ^ xor);
		}

		return new String(input).intern();
	}

	/**
	 * A single-character string gets an extra XOR with 0x53 before decode processes it.
	 */
	private static char[] toCharArray(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x53);
		}
		return chars;
	}
}
