/*
 * Inserts a space before every third character, counting from the left, with at most three spaces
 * added, so "1234567" becomes "123 456 7".
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class ThreeDigitGroupingFormatter implements TextFormatter {

	final InputMask mask;

	ThreeDigitGroupingFormatter(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		int length = leftPart.length();
		StringBuffer sb = new StringBuffer(length + 3);
		int cnt = 0;
		for (int i = 0; i < length; i++) {
			char charAt = leftPart.charAt(i);
			// The limit cnt <= 9 stops after three spaces, so 13 characters give "123 456 789
			// 0123".
			if (cnt > 0 && cnt % 3 == 0 && cnt <= 9) {
				sb.append(' ');
			}
			sb.append(charAt);
			cnt++;

		}
		return sb.toString();
	}

}
