/*
 * Rewrites typed text with StringUtils.replaceChars, using two strings decoded once when the class
 * loads. The second decoded string is passed before the first, the reverse of the order used by
 * the date, phone and postal masks.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class CurrencyMask implements TextFormatter {
	private static final String[] masksEuros = new String[] { decodeChars(toCharBuffer("")),
			decodeChars(toCharBuffer("")) };
	final InputMask mask;

	CurrencyMask(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		return StringUtils.replaceChars(leftPart, masksEuros[1], masksEuros[0]);
	}

	/**
	 * Decodes the array in place: each char is XORed with one of five keys, chosen by its index
	 * modulo 5, and the resulting string is interned so equal results share one instance.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			int xorKey;
			switch (i % 5) {
				case 0:
					xorKey = 27;
					break;
				case 1:
					xorKey = 72;
					break;
				case 2:
					xorKey = 60;
					break;
				case 3:
					xorKey = 54;
					break;
				default:
					xorKey = 107;
					break;
			}
			chars[i] = (char) (chars[i] ^ xorKey);
		}
		return new String(chars).intern();
	}

	/**
	 * An extra XOR is applied only when the input has exactly one char; longer or empty input goes
	 * to decodeChars untouched.
	 */
	private static char[] toCharBuffer(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x6B;
		}
		return chars;
	}
}
