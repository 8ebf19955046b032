/*
 * Appends a computed check digit when a single digit is typed into a field that already shows
 * exactly seven characters, and then puts the shared selection at 8..9. Any other input is
 * returned unchanged.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class CheckDigitSuffixFormatter implements TextFormatter {

	final InputMask mask;

	CheckDigitSuffixFormatter(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		if (leftPart.length() != 1) {
			return leftPart;
		}
		char charAt = leftPart.charAt(0);
		if (!Character.isDigit(charAt)) {
			return leftPart;
		}
		String text = champ.getTexteAffiche();
		// The range test between '/' and ':' keeps only ASCII 0-9, which is narrower than isDigit.
		if (text.length() == 7 && charAt > '/' && charAt < ':') {
			leftPart = leftPart + StringUtils.computeCheckDigit(text + leftPart);
			InputMask.selectionBounds[0] = 8;
			InputMask.selectionBounds[1] = 9;
		}
		return leftPart;
	}
}
