/*
 * Rewrites input text by handing it to StringUtils.replaceChars together with a two-entry static
 * table. The table is built during class loading by running each string through toXorBuffer and
 * then decodeString, so format itself does no decoding work per keystroke.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampTexte;

class PairReplaceFilterOne
	implements TextFormatter {
	// Liste des  de remplacement
	private static final String replacements[] = {
		decodeString(toXorBuffer("")),
		decodeString(toXorBuffer("")),
	};

	final InputMask inputMask;
	
	PairReplaceFilterOne( InputMask inputMask ){
		this.inputMask = inputMask;
	}

	/* (non Javadoc)
	 * @see fr.pcsoft.wdjava.ui.format.TextFormatter#format(java.lang.String, int, fr.pcsoft.wdjava.ui.champs.ChampTexte)
	 */
	@Override
	public String format(String texte, int touche, ChampTexte champ) {
		return StringUtils.replaceChars(texte, replacements[0], replacements[1]);
	}	

	/**
	 * Each character is XORed with one of five key values, picked by its index modulo 5. The
	 * interned result lets equal table entries share one String instance.
	 */
	private static String decodeString( char [] tableau_car ){
		int nbCar = tableau_car.length;
		for (int j = 0; nbCar > j; j++){
			int posi = j % 5;
			int w = (posi == 0) ? 'v' : (posi == 1) ? '\u0011' :
				(posi == 2) ? 'c' : (posi == 3) ? 'F' : '\u0011';
			tableau_car[j] =
				(char) (tableau_car[j] ^ w);
		}
		return new String(tableau_car).intern();
	}

	/**
	 * toCharArray returns a new array, so the in-place XOR here and in decodeString never alters
	 * the source string. Only a one-character input is XORed here, with the same value the key
	 * uses at index 4.
	 */
	private static char[] toXorBuffer( String texte ){
		char [] tableau_car = texte.toCharArray();
		if (tableau_car.length==1)
		{
			tableau_car[0] ^= '\u0011';
		}
		return tableau_car;
	}

}
