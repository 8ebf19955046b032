/*
 * Rewrites entered text by passing it to StringUtils.replaceChars with two strings from a table
 * that is built once, when the class loads. The first table entry is passed as the characters to
 * find and the second as their replacements.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class PairReplaceFilterFour implements TextFormatter {

	// Liste des  de remplacement
	private static final String replacements[] = {
		decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")),
	};
	
	final InputMask inputMask;
	
	PairReplaceFilterFour( InputMask inputMask ){
		this.inputMask = inputMask;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String format(String texte, int touche, ChampTexte champ) {
		return StringUtils.replaceChars(texte, replacements[0], replacements[1]);
	}

	/**
	 * XORs each character in place with a key value chosen by its index modulo 5, so index 5
	 * reuses the key of index 0. It then interns the result, so equal strings share one instance.
	 */
	private static String decodeString( char [] tableau_car ){
		int nbCar = tableau_car.length;
		for (int j = 0; nbCar > j; j++){
			int posi = j % 5;
			int w = (posi == 0) ? 'l' : (posi == 1) ? 'B' :
				(posi == 2) ? '\u0018' : (posi == 3) ? '\u001a' : '\u0018';
			tableau_car[j] =
				(char) (tableau_car[j] ^ w);
		}
		return new String(tableau_car).intern();
	}

	private static char[] toXorBuffer( String texte ){
		char [] tableau_car = texte.toCharArray();
		if (tableau_car.length==1)
		{
			tableau_car[0] ^= '\u0018';
		}
		return tableau_car;
	}
	
}
