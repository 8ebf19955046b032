/*
 * Rewrites typed text through StringUtils.replaceChars with two character tables that are decoded
 * once at class load. The first table is passed first and the second after it, in the same order
 * used by the date and postal masks.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SirenMask implements TextFormatter {
	private static final String[] masksSIREN = new String[] { decodeChars(toCharBuffer("")),
			decodeChars(toCharBuffer("")) };
	final InputMask mask;

	SirenMask(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		return StringUtils.replaceChars(leftPart, masksSIREN[0], masksSIREN[1]);
	}

	/**
	 * Each char is XORed in place with one of five keys, picked by index modulo 5, and the decoded
	 * string is interned.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			int xorKey;
			switch (i % 5) {
				case 0:
					xorKey = 12;
					break;
				case 1:
					xorKey = 71;
					break;
				case 2:
					xorKey = 119;
					break;
				case 3:
					xorKey = 17;
					break;
				default:
					xorKey = 115;
					break;
			}
			chars[i] = (char) (chars[i] ^ xorKey);
		}
		return new String(chars).intern();
	}

	/**
	 * The XOR here applies only to a one-char input; longer or empty input is left as is.
	 */
	private static char[] toCharBuffer(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x73;
		}
		return chars;
	}
}
