/*
 * Rewrites typed text with StringUtils.replaceChars, using two strings decoded once at class load.
 * They are passed in reverse order, the second before the first, as the currency mask also does.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class SiretMask implements TextFormatter {

	private static final String[] masksSIRET = new String[] { decodeChars(toCharBuffer("")),
			decodeChars(toCharBuffer("")) };
	final InputMask mask;

	SiretMask(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		return StringUtils.replaceChars(leftPart, masksSIRET[1], masksSIRET[0]);
	}

	/**
	 * Decoding happens in place: each char is XORed with a key from a five-value cycle indexed by
	 * position modulo 5, then interned.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			int xorKey;
			switch (i % 5) {
				case 0:
					xorKey = 56;
					break;
				case 1:
					xorKey = 77;
					break;
				case 2:
					xorKey = 25;
					break;
				case 3:
					xorKey = 114;
					break;
				default:
					xorKey = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ xorKey);
		}
		return new String(chars).intern();
	}

	/**
	 * An XOR is applied only when the input holds exactly one char; other inputs are returned
	 * unchanged.
	 */
	private static char[] toCharBuffer(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x09;
		}
		return chars;
	}
}
