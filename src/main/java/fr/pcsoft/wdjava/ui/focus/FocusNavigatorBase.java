/*
 * Holds the owning UI component and an enabled flag that subclasses read. It resolves the owner's
 * window: the owner itself if it is a window, otherwise its parent window, and null when no owner
 * has been set.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

public abstract class FocusNavigatorBase {

	private UiComponent owner = null;

	protected boolean enabled;

	public FocusNavigatorBase() {
		enabled = true;
	}

	public Fenetre getWindow() {
		Fenetre fenetre = null;
		UiComponent parent = getOwner();
		if (parent != null) {
			if (parent.isFenetre()) {
				fenetre = (Fenetre) parent;
			} else {
				fenetre = (Fenetre) parent.getFenetreMere();
			}
		}
		return fenetre;
	}

	public final void setOwner(UiComponent owner) {
		this.owner = owner;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final UiComponent getOwner() {
		return owner;
	}

}
