/*
 * Lower-cases the typed text using the default locale, and returns null unchanged.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class LowerCaseFormatter implements TextFormatter {

	final InputMask mask;

	LowerCaseFormatter(InputMask maskCtrl) {
		this.mask = maskCtrl;
	}

	@Override
	public String format(String leftPart, int position, ChampTexte champ) {
		return leftPart != null ? leftPart.toLowerCase() : leftPart;
	}

}
