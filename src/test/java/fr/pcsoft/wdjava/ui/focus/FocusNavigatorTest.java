/*
 * Checks that the shared focus navigator moves focus to the control after or before its owner,
 * even when the owner is a window, and that a disabled navigator or a null owner moves nothing;
 * each control that takes focus appends its name to one string.
 */
package fr.pcsoft.wdjava.ui.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

import org.junit.Test;

public class FocusNavigatorTest
{
	String focused = "";

	/** A window (no parent) whose navigable controls before and after the current one are A and C. */
	class Comp implements Champ, Fenetre
	{
		final String name;
		final Comp fen;

		Comp(String name, Comp fen)
		{
			this.name = name;
			this.fen = fen;
		}

		public void prendreFocus() { focused += name; }
		public boolean isFenetre() { return fen == null; }
		public UiComponent getFenetreMere() { return fen; }
		public Champ getChampNavigablePrecedent() { return new Comp("A", this); }
		public Champ getChampNavigableSuivant() { return new Comp("C", this); }
		public String getName() { return name; }
		public String getString() { return name; }
		public <T> T getObjOrParentOfType(Class<T> type) { return null; }
	}

	@Test
	public void focusMovesToTheNextAndPreviousControl()
	{
		Comp fen = new Comp("W", null);
		FocusNavigator nav = FocusNavigator.getInstance();
		nav.setOwner(new Comp("B", fen));
		assertTrue(nav.focusNext());
		assertTrue(nav.focusPrevious());
		nav.setOwner(fen);
		assertTrue(nav.focusNext());
		// The navigator comes from getInstance, so enabled is restored below before any later code
		// uses it.
		nav.setEnabled(false);
		assertFalse(nav.focusNext());
		nav.setEnabled(true);
		nav.setOwner(null);
		assertFalse(nav.focusPrevious());
		// C comes from B, A from B, and C from the window; the two refused moves add nothing.
		assertEquals("CAC", focused);
	}
}
