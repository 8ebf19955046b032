package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.ChampTexte;

/** 
 * Insère des espaces entre chaque groupe de trois caractères.
 */
class GroupingSpaceFilter implements TextFormatter {

	final InputMask inputMask;
	
	GroupingSpaceFilter( InputMask inputMask ){
		this.inputMask = inputMask;
	}

	/**
	 * Insère une espace tous les trois caractères.
	 * @param texte texte à formater.
	 * @param touche Touche utilisateur.
	 * @param champ Champ texte en cours.
	 * @return Le texte avec les espaces insérées.
	 */	
	@Override
	public String format(String texte, int touche, ChampTexte champ) {
		int lg = texte.length();
		StringBuffer buffer=new StringBuffer(lg+2);   
		int cpt=0;
		for(int i=0;i<lg;i++) {
		    char c = texte.charAt(i);
			if (cpt > 0 && ((cpt % 3) == 0)) {
				buffer.append( ' ' );
			}
			buffer.append( c );
			cpt++;
		}
		return buffer.toString();
	}
}
