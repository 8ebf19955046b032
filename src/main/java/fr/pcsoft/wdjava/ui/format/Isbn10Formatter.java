/*
 * Guides input of a hyphenated ten-digit ISBN one typed character at a time. Only a digit or '-'
 * is handled; other characters pass through. It splits the shown text on '-' and uses the index of
 * the last group to know which segment is being typed. A typed digit is dropped once a segment is
 * full, and a '-' is added automatically when a digit completes a segment. Typing the ninth digit
 * also appends the check digit.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class Isbn10Formatter implements TextFormatter {

	final InputMask mask;

	Isbn10Formatter(InputMask maskCtrl) {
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
		// The limit -1 keeps a trailing empty group, so "12345-" gives two groups and the next
		// digit counts as group 1.
		String[] groups = text.split("-", -1);
		int ind = groups.length - 1;
		int lastGroupLength = groups[ind].length();
		int cnt = 0;
		char digitChar;
		switch (ind) {
			case 0:
				// Group 0 holds at most five digits, so a sixth is discarded. Typing the fifth
				// digit, when four are shown, adds the hyphen, and the caret goes two past the old
				// end, e.g. "1234" becomes "12345-" with the caret at 6.
				if (lastGroupLength == 5 && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt) && lastGroupLength == 4) {
					leftPart = leftPart + '-';
					InputMask.selectionBounds[0] = text.length() + 2;
					InputMask.selectionBounds[1] = text.length() + 2;
				}
				break;
			case 1:
				// The second group may fill up to 8 digits minus those of the first group.
				if (lastGroupLength == 8 - groups[0].length() && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt) && lastGroupLength == (7 - groups[0].length())) {
					leftPart = leftPart + '-';
					InputMask.selectionBounds[0] = text.length() + 2;
					InputMask.selectionBounds[1] = text.length() + 2;
				}
				break;
			case 2:
				if (lastGroupLength == 9 - (groups[0].length() + groups[1].length()) && charAt != '-') {
					leftPart = "";
				} else if (Character.isDigit(charAt)
						&& lastGroupLength == 8 - (groups[0].length() + groups[1].length())) {
					leftPart = leftPart + '-';
					// The typed digit is spliced in at the caret and hyphens are removed, leaving
					// the nine data digits.
					String temp = text.substring(0, position) + leftPart + text.substring(position);
					String tmp = StringUtils.replace(temp, "-", "");
					int len = tmp.length();
					// Check digit: weights 10 down to 1, modulo 11
					for (int i = 0; i < len; i++) {
						digitChar = tmp.charAt(i);
						int mulFactor = 10 - i;
						cnt = cnt + (Character.digit(digitChar, 10)) * mulFactor;
					}
					// Example: for 030640615, cnt = 130 and 130 % 11 = 9, so res = 2 and "5-2" is
					// inserted. A remainder of 0 gives 11, which is stored as 0.
					int res = 11 - (cnt % 11);
					String strMod;
					if (res == 11) {
						res = 0;
					}
					// a check value of 10 is not appended
					if (res != 10) {
						strMod = "" + leftPart + res;
					} else {
						strMod = "" + leftPart + "";
					}
					leftPart = strMod;
					// The caret lands after the digit, the hyphen and any check digit that was
					// added.
					InputMask.selectionBounds[0] = text.length() + strMod.length();
					InputMask.selectionBounds[1] = text.length() + strMod.length();
				}
				break;
			case 3:
				// Since only digits and '-' reach this point, only a '-' is dropped in the last
				// group.
				if (!Character.isDigit(charAt) && charAt != 'X') {
					leftPart = "";
				}
			default:
				break;
		}
		return leftPart;
	}
}
