/*
 * Appends a '.' after a single digit typed at the very end of the text. This happens only with no
 * active selection, right after another digit, and while the text is short enough. The shared
 * caret then moves two places forward, past both the digit and the dot.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class DecimalSeparatorFormatter implements TextFormatter {

	final InputMask mask;

	DecimalSeparatorFormatter(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		if (leftPart.length() != 1) {
			return leftPart;
		}
		String text = champ.getTexteAffiche();
		if (champ.getDebutSelection() == champ.getFinSelection() && position >= 1 && position == text.length()
				&& Character.isDigit(text.charAt(position - 1)) && Character.isDigit(leftPart.charAt(0))
				&& text.length() + 1 < 14) {
			leftPart = leftPart + ".";
			InputMask.selectionBounds[0] = champ.getDebutSelection() + 2;
			InputMask.selectionBounds[1] = champ.getDebutSelection() + 2;
		}
		return leftPart;
	}
}
