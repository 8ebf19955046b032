package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class UppercaseSpacedFilter implements TextFormatter {

	final InputMask inputMask;
	
	UppercaseSpacedFilter( InputMask inputMask ){
		this.inputMask = inputMask;
	}
	
	/**
	 * Modification du texte en fonction du nombre saisi.
	 * @param nouveauTexte Texte à analyser.
	 * @param touche La touche à l'origine de l'appel de la méthode.
	 * @param champ Le champ en cours.
	 * @return  La valeur formattée.
	 */
	@Override
	public String format(String nouveauTexte, int touche, ChampTexte champ) {
		String nouveauTexte_maj = nouveauTexte.toUpperCase();
		if (nouveauTexte_maj.length()!=1)
			return nouveauTexte_maj;
		
		char ch = nouveauTexte_maj.charAt(0);
		if (! (Character.isDigit(ch) || ch==' ' ) )
			return nouveauTexte_maj;
		
		String code = champ.getTexteAffiche();
		String codeAverifier = StringUtils.replace(code, " ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if ((codeAverifier.length()%4==3) && codeAverifier.length()<42) {
			InputMask.selectionBounds[0] = code.length()+2;
			InputMask.selectionBounds[1] = code.length()+2;
			nouveauTexte_maj += ' ';
		} 
		return nouveauTexte_maj;
	}
}
