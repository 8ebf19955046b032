package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Fonctions des zones répétées.
 */
public class WDAPIZoneRepetee
{
	/** Ajoute une ligne à la fin ; renvoie son indice. */
	public static WDObjet zoneRepeteeAjoute(WDZoneRepetee zr)
	{
		// The returned index is the line count after the addition (1-based): a zone with 3 lines
		// returns 4.
		zr.ajouterLigne();
		return new WDEntier4(zr.getNbLignes());
	}

	public static void zoneRepeteeSupprimeTout(WDZoneRepetee zr)
	{
		zr.supprimerTout();
	}
}
