/*
 * Drives the search and card exchange windows by taps and typing, starting from the main window
 * that GWDFFEN_MainTest.principale reaches after a real installation, since this class has none of
 * the holder test's per-test setup. The server and the helpers for taps, waits and dialogs come
 * from GWDFFEN_Informations_porteursTest by static import, so the server is one static instance
 * that both classes start and stop through the same methods.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static info.zentalin.backoffice_lvc.wdgen.GWDFFEN_Informations_porteursTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

// The search and card exchange windows from the app's start, against the stand-in server.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FenetresPorteurTest
{
	@BeforeClass
	public static void demarreServeur() throws Exception
	{
		// This is the shared start that retries while the port is still bound, and it fills the
		// static field that arrete later stops.
		demarre();
	}

	@AfterClass
	public static void arreteServeur()
	{
		arrete();
	}

	@Test
	public void rechercheParNom() throws Exception
	{
		tape(GWDFFEN_MainTest.principale(), "BTN_Recherche");
		// lance first waits for the click's code to end, then builds the window that the click
		// started.
		Activity a = lance();
		assertEquals("Recherche porteurs", a.getTitle().toString());
		saisit(a, "SAI_Nom", "BERNARD");
		tape(a, "BTN_Rechercher");
		assertNull(attend());
		// The rows of the looping zone are the children of the ScrollView's only child, so one
		// child means the name BERNARD matched exactly one holder.
		ViewGroup lignes = (ViewGroup) trouve(a.getWindow().getDecorView().findViewWithTag("ZR_Porteurs"), ScrollView.class).getChildAt(0);
		assertEquals(1, lignes.getChildCount());
		assertEquals("Hugo BERNARD", vue(lignes.getChildAt(0), "LIB_Porteur").getText().toString());
		tape(a, "LIB_Porteur");
		assertNull(attend());
		Activity b = lance();
		// A click on the row opens the holder window with that row's card, here HUGO's.
		assertEquals("N° Carte : " + HUGO, texte(b, "LIB_NumCarte"));
	}

	@Test
	public void echangeDeCarte() throws Exception
	{
		// The holder is opened from a search row, so its card is the row's value, which the exchange then changes.
		tape(GWDFFEN_MainTest.principale(), "BTN_Recherche");
		Activity r = lance();
		saisit(r, "SAI_Prenom", "Claire");
		tape(r, "BTN_Rechercher");
		assertNull(attend());
		tape(r, "LIB_Porteur");
		Activity a = lance();
		tape(a, "BTN_Echanger");
		// This answers the confirmation with Changer. Only then is the exchange window started,
		// which lance picks up.
		repond("Échange de carte", "Changer", null);
		Activity e = lance();
		assertEquals("Échange de carte", e.getTitle().toString());
		saisit(e, "SAI_NouvelleCarte", HUGO);
		tape(e, "BTN_Echanger");
		// HUGO's card already has a holder, so the service refuses it. The window stays open for
		// another try.
		assertEquals("Nouvelle carte déjà attribuée ou absente : " + HUGO, repond("Échange de carte", "OK", null));
		assertNull(attend());
		assertFalse(e.isFinishing());
		// This card belongs to no holder, so the exchange succeeds, the window closes, and the
		// holder window shows the card it returns.
		saisit(e, "SAI_NouvelleCarte", "2900000000999");
		tape(e, "BTN_Echanger");
		assertNull(attend());
		assertTrue(e.isFinishing());
		assertEquals("N° Carte : 2900000000999", texte(a, "LIB_NumCarte"));
	}
}
