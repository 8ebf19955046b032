package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Fenêtre : parcourt ses champs navigables depuis le champ qui a le focus.
 */
public interface Fenetre extends UiComponent
{
	Champ getChampNavigablePrecedent();

	/**
	 * In WDFenetre both directions wrap around, and null means no navigable field is shown.
	 */
	Champ getChampNavigableSuivant();
}
