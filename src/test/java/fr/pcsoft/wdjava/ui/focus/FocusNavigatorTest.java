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

	Champ champ(final String name, final UiComponent fen)
	{
		return new Champ() {
			public void prendreFocus() { focused += name; }
			public boolean isFenetre() { return false; }
			public UiComponent getFenetreMere() { return fen; }
		};
	}

	@Test
	public void focusMovesToTheNextAndPreviousControl()
	{
		Fenetre fen = new Fenetre() {
			public Champ getChampNavigablePrecedent() { return champ("A", this); }
			public Champ getChampNavigableSuivant() { return champ("C", this); }
			public void prendreFocus() {}
			public boolean isFenetre() { return true; }
			public UiComponent getFenetreMere() { return null; }
		};
		FocusNavigator nav = FocusNavigator.getInstance();
		nav.setOwner(champ("B", fen));
		assertTrue(nav.focusNext());
		assertTrue(nav.focusPrevious());
		nav.setOwner(fen);
		assertTrue(nav.focusNext());
		nav.setEnabled(false);
		assertFalse(nav.focusNext());
		nav.setEnabled(true);
		nav.setOwner(null);
		assertFalse(nav.focusPrevious());
		assertEquals("CAC", focused);
	}
}
