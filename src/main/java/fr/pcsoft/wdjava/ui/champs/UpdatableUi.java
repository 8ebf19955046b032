package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Interface dont le traitement de mise à jour tourne sur le thread UI.
 */
public interface UpdatableUi
{
	boolean isReleased();

	void updateUI_WL(WDObjet... parametres);
}
