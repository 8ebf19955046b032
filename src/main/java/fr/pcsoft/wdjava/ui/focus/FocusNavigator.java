/*
 * Moves keyboard focus to the previous or next navigable control of the window that owns this
 * navigator, through one lazily created shared instance. Each move returns false and does nothing
 * when navigation is disabled, when no window is reached through the owner, or when the window
 * reports no neighbouring control.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

public class FocusNavigator extends FocusNavigatorBase {

	protected static FocusNavigator instance = null;

	private FocusNavigator() {
		super();
	}

	public static final FocusNavigator getInstance() {
		if (instance == null) {
			instance = new FocusNavigator();
		}
		return instance;
	}

	public boolean focusPrevious() {
		boolean b = false;
		if (enabled) {
			Fenetre fenetre = getWindow();
			if (fenetre != null) {
				Champ precedent = fenetre.getChampNavigablePrecedent();
				if (precedent != null) {
					precedent.prendreFocus();
					// Reported as true only after the focus request has been issued on the found
					// control.
					b = true;
				}
			}
		}
		return b;
	}

	public boolean focusNext() {
		boolean b = false;
		if (enabled) {
			Fenetre fenetre = getWindow();
			if (fenetre != null) {
				Champ suivant = fenetre.getChampNavigableSuivant();
				if (suivant != null) {
					suivant.prendreFocus();
					b = true;
				}
			}
		}
		return b;
	}
}
