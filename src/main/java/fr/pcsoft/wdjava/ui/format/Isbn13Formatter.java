/*
 * Guides input of a hyphenated ISBN-13 one character at a time. Only digits and '-' are handled,
 * and other characters pass unchanged. The shown text is split on '-', and the index of the last
 * group picks the rule. Segment limits are a three-digit prefix, a group of up to five, and two
 * more groups that share a budget with the second. A '-' is auto-inserted when a digit completes a
 * segment, and typing the twelfth digit also appends the check digit. Extra digits in a full
 * segment are dropped.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class Isbn13Formatter implements TextFormatter {

	final InputMask mask;

	Isbn13Formatter(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		if (leftPart.length() != 1) {
			return leftPart;
		}
		char charAt = leftPart.charAt(0);
		if (!Character.isDigit(charAt) && charAt != '-') {
			return leftPart;
		}
		String text = champ.getTexteAffiche();
		// The limit -1 keeps a trailing empty segment after a just-typed hyphen.
		String[] groups = text.split("-", -1);
		int ind = groups.length - 1;
		int lastGroupLength = groups[ind].length();
		char digitChar;
		switch (ind) {
			case 0:
				// The prefix group takes three digits: typing the third adds the hyphen, for
				// example "97" becomes "978-" with the caret at 4.
				if (lastGroupLength == 3 && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt) && lastGroupLength == 2) {
					leftPart = leftPart + '-';
					InputMask.selectionBounds[0] = text.length() + 2;
					InputMask.selectionBounds[1] = text.length() + 2;
				}
				break;
			case 1:
				if (lastGroupLength == 5 && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt) && lastGroupLength == 4) {
					leftPart = leftPart + '-';
					InputMask.selectionBounds[0] = text.length() + 2;
					InputMask.selectionBounds[1] = text.length() + 2;
				}
				break;
			case 2:
				// Group 2 may hold up to 8 digits minus the length of group 1.
				if (lastGroupLength == (8 - groups[1].length()) && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt) && lastGroupLength == (7 - groups[1].length())) {
					leftPart = leftPart + '-';
					InputMask.selectionBounds[0] = text.length() + 2;
					InputMask.selectionBounds[1] = text.length() + 2;
				}
				break;
			case 3:
				// Groups 1 to 3 together hold nine digits, and with the three-digit prefix that
				// makes 12 data digits.
				if (lastGroupLength == (9 - (groups[1].length() + groups[2].length())) && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt)
						&& lastGroupLength == (8 - (groups[1].length() + groups[2].length()))) {
					leftPart = leftPart + '-';
					String temp = text.substring(0, position) + leftPart + text.substring(position);
					String tmp = StringUtils.replace(temp, "-", "");
					int len = tmp.length();
					int cnt = 0;
					// Check digit: alternating weights 1 and 3, modulo 10
					for (int i = 0; i < len; i++) {
						digitChar = tmp.charAt(i);
						if (i % 2 == 0) {
							cnt = cnt + Character.digit(digitChar, 10);
						} else {
							cnt = cnt + (Character.digit(digitChar, 10)) * 3;
						}
					}
					// Example: 978030640615 gives cnt = 93 and 93 % 10 = 3, so the check digit is
					// 7. A remainder of 0 gives 10, which becomes 0.
					int res = 10 - (cnt % 10);
					String strMod;
					if (res == 10) {
						res = 0;
					}
					if (res != 10) {
						strMod = "" + leftPart + res;
					} else {
						strMod = "" + leftPart + "";
					}
					leftPart = strMod;
					// The caret is placed after the inserted digit, hyphen and check digit.
					InputMask.selectionBounds[0] = text.length() + strMod.length();
					InputMask.selectionBounds[1] = text.length() + strMod.length();
				}
				break;
			case 4:
				// After the check digit only digits are kept, so a typed '-' is discarded.
				if (!Character.isDigit(charAt)) {
					leftPart = "";
				}
			default:
				break;
		}
		return leftPart;
	}
}
