package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

/**
 * Vérification du nombre saisi.
 */
class ChecksumDigitFilter implements TextFormatter {
	
	final InputMask inputMask;
	
	ChecksumDigitFilter( InputMask inputMask ){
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
		if (nouveauTexte.length()!=1)
			return nouveauTexte;
		
		char ch = nouveauTexte.charAt(0);
		if (! Character.isDigit(ch))
			return nouveauTexte;
		
		String codeAverifier = champ.getTexteAffiche();
		if ((codeAverifier.length()==7) && ( ch>'/' && ch<':')) {
			// Ajout de la clé de contrôle calculée sur le code saisi
			nouveauTexte += StringUtils.computeCheckDigit(codeAverifier+nouveauTexte);

			InputMask.selectionBounds[0] = 8;
			InputMask.selectionBounds[1] = 9;
		} 
		return nouveauTexte;
	}
}
