/*
 * Rewrites typed text through StringUtils.replaceChars, with two tables decoded once at class
 * load. The first table is passed first and the second after it, the same ordering the date and
 * phone masks use.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ZipCodeMask implements TextFormatter {
	private static final String[] masksCP = new String[] { decodeChars(toCharBuffer("")),
			decodeChars(toCharBuffer("")) };
	final InputMask mask;

	ZipCodeMask(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		return StringUtils.replaceChars(leftPart, masksCP[0], masksCP[1]);
	}

	/**
	 * Each char is XORed in place with the key at its index modulo 5, from a cycle of five, and
	 * the decoded string is interned.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			int xorKey;
			switch (i % 5) {
				case 0:
					xorKey = 112;
					break;
				case 1:
					xorKey = 111;
					break;
				case 2:
					xorKey = 106;
					break;
				case 3:
					xorKey = 94;
					break;
				default:
					xorKey = 77;
					break;
			}
			chars[i] = (char) (chars[i] ^ xorKey);
		}
		return new String(chars).intern();
	}

	/**
	 * Only a one-char input gets XORed here; any other length goes to decodeChars untouched.
	 */
	private static char[] toCharBuffer(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x4D;
		}
		return chars;
	}
}
