/*
 * Drives the holder creation and modification windows: fills the creation form for a card number,
 * saves while answering three yes-or-no prompts, then checks the details window that opens and the
 * record read back through the API. A refused creation keeps the form open, and a modification
 * started from the details menu updates that window. The server starts once per class, and the app
 * is relaunched before each test.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static info.zentalin.backoffice_lvc.wdgen.GWDFFEN_Informations_porteursTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

// The holder creation and modification windows from the app's start, against the stand-in server.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FenetresFormulairePorteurTest
{
	/**
	 * Runs once before all tests of the class; arreteServeur undoes it once after the last one.
	 */
	@BeforeClass
	public static void demarreServeur() throws Exception
	{
		demarre();
	}

	@AfterClass
	public static void arreteServeur()
	{
		arrete();
	}

	@Before
	public void lanceApplication() throws Exception
	{
		new GWDFFEN_Informations_porteursTest().lanceApplication();
	}

	private static Activity creation(String carte) throws Exception
	{
		// The card number is passed as the child window's single parameter.
		WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur, new WDObjet[] {new WDChaineU(carte)});
		Activity a = lance();
		assertEquals("Création porteur", a.getTitle().toString());
		return a;
	}

	private static Spinner liste(Activity a, String nom)
	{
		// Controls are found through their view tag, which holds the control's name.
		return (Spinner) a.getWindow().getDecorView().findViewWithTag(nom);
	}

	// The user picks a row of the list, as a tap in its drop-down does.
	private static void choisit(Activity a, String nom, String ligne) throws Exception
	{
		Spinner s = liste(a, nom);
		// Calls the list's selection listener directly with each position whose row equals the
		// text; if no row matches, nothing is selected.
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).equals(ligne))
				s.getOnItemSelectedListener().onItemSelected(s, null, i, i);
		assertNull(attend());
	}

	private static void enregistre(Activity a, String... optIns) throws Exception
	{
		tape(a, "BTN_Enregistrer");
		// Each answer goes to the next prompt in turn, so the answers must come in the order the
		// prompts appear.
		for (String reponse : optIns)
			repond(null, reponse, null);
	}

	@Test
	public void creation() throws Exception
	{
		Activity a = creation("2900000000109");
		assertEquals("2900000000109", texte(a, "SAI_Carte"));
		assertEquals("Monsieur", liste(a, "COMBO_Civilite").getSelectedItem());
		assertEquals("FRANCE", liste(a, "COMBO_Pays").getSelectedItem());
		choisit(a, "COMBO_Civilite", "Madame");
		choisit(a, "COMBO_Sexe", "Femme");
		saisit(a, "SAI_Nom", "PETIT");
		saisit(a, "SAI_Prenom", "Ana");
		saisit(a, "SAI_Ddn", "19900517");
		saisit(a, "SAI_Telephone", "023456789");
		saisit(a, "SAI_NumVoie", "3");
		saisit(a, "SAI_Ligne3", "rue Neuve");
		View cp = a.getWindow().getDecorView().findViewWithTag("SAI_CodePostal");
		saisit(a, "SAI_CodePostal", "1000");
		// Losing focus starts the commune lookup for the postal code; with FRANCE still chosen,
		// the list stays empty.
		cp.getOnFocusChangeListener().onFocusChange(cp, false);
		assertNull(attend());
		assertEquals(0, liste(a, "COMBO_Commune").getCount());
		choisit(a, "COMBO_Pays", "BELGIQUE");
		// Switching the country reruns the lookup, which now fills the list and selects a commune.
		assertEquals("BRUXELLES", liste(a, "COMBO_Commune").getSelectedItem());
		// The three answers become the email, SMS and postal mail opt-ins checked at the end: yes,
		// no, yes.
		enregistre(a, "Oui", "Non", "Oui");
		assertEquals("Création porteur réussie,\r\nAjouter une transaction ?", repond("Création porteur", "Ajouter", null));
		Activity b = lance();
		assertTrue(a.isFinishing());
		assertEquals("N° Carte : 2900000000109", texte(b, "LIB_NumCarte"));
		assertEquals("Ana PETIT", texte(b, "LIB_Porteur"));
		assertEquals("Née le : 17/05/1990", texte(b, "LIB_DDN"));
		assertEquals("Tel : 023456789", texte(b, "BTN_Tel"));
		assertEquals("3 rue Neuve\r\n1000 BRUXELLES\r\nBELGIQUE", texte(b, "LIB_Adresses").trim());
		WDObjet p = api().fWD_client_details(new WDChaineU("2900000000109")).get("reponse");
		// The civility chosen as Madame is stored as MME.
		assertEquals("MME", p.get("Civilite").getString());
		assertTrue(p.get("AccepteEmail").getBoolean() && !p.get("AccepteSMS").getBoolean() && p.get("AccepteCourrierPostal").getBoolean());
	}

	@Test
	public void creationRefusee() throws Exception
	{
		Activity a = creation(CLAIRE);
		saisit(a, "SAI_Nom", "DOUBLE");
		// The card is already taken, so saving shows an error and leaves the form open.
		enregistre(a, "Non", "Non", "Non");
		assertEquals("Carte déjà attribuée ou absente : " + CLAIRE, repond("Création porteur", "OK", null));
		assertNull(attend());
		assertFalse(a.isFinishing());
	}

	@Test
	public void modification() throws Exception
	{
		Activity a = ouvre(CLAIRE);
		// Menu item 1 of the details window opens the modification form for the same holder.
		shadowOf(a).clickMenuItem(1);
		Activity m = lance();
		assertEquals("Modification porteur", m.getTitle().toString());
		assertEquals("Madame", liste(m, "COMBO_Civilite").getSelectedItem());
		assertEquals("19840321", texte(m, "SAI_Ddn"));
		assertEquals("LYON", liste(m, "COMBO_Commune").getSelectedItem());
		saisit(m, "SAI_Telephone", "0478999999");
		enregistre(m, "Oui", "Oui", "Non");
		// Saving closes the form, and the details window then shows the new phone number.
		assertNull(attend());
		assertTrue(m.isFinishing());
		assertEquals("N° Carte : " + CLAIRE, texte(a, "LIB_NumCarte"));
		assertEquals("Tel : 0478999999", texte(a, "BTN_Tel"));
		assertEquals("Née le : 21/03/1984", texte(a, "LIB_DDN"));
		assertEquals("E-mail : claire.durand@mail.example", texte(a, "BTN_Email"));
	}
}
