package fr.pcsoft.wdjava.ui.champs.layout;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDConteneur;

/**
 * Cellule d'un champ disposition : ses champs sont placés relativement à elle.
 */
public class WDCellule extends WDConteneur
{
	/**
	 * The field joins this cell's children; nothing here positions it.
	 */
	public void ajouterChamp(WDChamp champ)
	{
		fils.add(champ);
	}
}
