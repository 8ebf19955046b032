/*
 * Returns an array's element count as an integer, through WDAPIVM.getTableau, which raises an
 * error when the value is not an array.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Fonctions de tableau.
 */
public class WDAPITableau
{
	public static WDObjet tableauOccurrence(WDObjet tableau)
	{
		return new WDEntier4(WDAPIVM.getTableau(tableau).getOccurrence());
	}
}
