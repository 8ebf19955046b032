package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class AmpersandFilter
	implements TextFormatter {

	final InputMask inputMask;
	
	AmpersandFilter( InputMask inputMask ){
		this.inputMask = inputMask;
	}
	
	/**
	 * Remplace les caractères '&' du texte.
	 * @param texte Texte à analyser.
	 * @param touche La touche à l'origine de l'appel de la méthode.
	 * @param champ Le champ en cours.
	 * @return  La valeur formattée.
	 */
	@Override
	public String format(String texte, int touche, ChampTexte champ) {
		if( texte!=null ){
			texte = StringUtils.replace(texte, "&", "1"); //$NON-NLS-1$
		}
		return texte;
	}
}
