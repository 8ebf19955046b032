/*
 * Starts the whole app through its launcher and drives the holder window the way a user would,
 * through taps, typed text and dialog answers. It also provides the static helpers and the server
 * start and stop that the other window test classes import. lance turns the next intent the app
 * started into a built activity. attend runs the main looper until the window's code ends or a
 * dialog waits for an answer. repond answers that dialog, and tape, saisit, texte and vue reach
 * fields by their tag. Before each test, the app is launched and the till of MAG01 is installed on
 * the project's shared api object.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import stubs.LoyaltyServer;

// The holder window from the app's start, against the stand-in server: what it shows, and each thing a user does on it.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class GWDFFEN_Informations_porteursTest
{
	/**
	 * Cards of two holders the server knows, used by the other test classes as well.
	 */
	static final String CLAIRE = "2900000000017", HUGO = "2900000000024";
	/**
	 * Set only by demarre and reset to null by arrete, which lets the next class start a new
	 * server.
	 */
	private static LoyaltyServer serveur;

	@BeforeClass
	public static void demarre() throws Exception
	{
		// Port 443 may be held a while by another run of the stand-in on this machine.
		for (long fin = System.currentTimeMillis() + 300000; serveur == null; Thread.sleep(1000))
		{
			try
			{
				serveur = LoyaltyServer.demarre();
			}
			catch (java.net.BindException e)
			{
				// Each bind failure waits one second, and after 300000 ms the exception is thrown
				// and the class fails.
				if (System.currentTimeMillis() > fin)
					throw e;
			}
		}
	}

	@AfterClass
	public static void arrete()
	{
		serveur.stop();
		// Needed because the loop in demarre runs only while this field is null.
		serveur = null;
	}

	// The launcher starts the project, which opens its first window; then the store's till is installed.
	@Before
	public void lanceApplication() throws Exception
	{
		// Robolectric gives each test a new application with nothing installed, so the first
		// window is Installation.
		Robolectric.buildActivity(GWDPBack_Office_LVC.WDLanceur.class).setup();
		assertEquals("Installation", lance().getTitle().toString());
		// The till is installed directly rather than through the window, and the TerminalID it
		// saves is what the project's api then uses.
		new GWDCClassApiCM().fWD_creerCaisseApi(new WDChaineU("MAG01"), new WDChaineU("lacarte"));
	}

	static GWDCClassApiCM api()
	{
		// This is the project's global api object, the one the windows call, rather than a new
		// one.
		return GWDPBack_Office_LVC.vWD_gclApiCM.checkType(GWDCClassApiCM.class);
	}

	private static long points(String carte)
	{
		return api().fWD_client_details(new WDChaineU(carte)).get("reponse").get("Points").getLong();
	}

	static Activity lance() throws Exception
	{
		// The intent of the previous click exists only once that click's code has ended.
		assertNull(attend());
		// Robolectric records started activities without creating them, so the window is built
		// from the intent's class with the intent itself. This way it receives its parameters.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		// Waits again for the opening code of the new window.
		assertNull(attend());
		return a;
	}

	static Activity ouvre(String carte) throws Exception
	{
		// Opens the holder window as a child window, with the card as its only parameter.
		WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs, new WDObjet[] {new WDChaineU(carte)});
		Activity a = lance();
		assertEquals("Informations porteurs", a.getTitle().toString());
		return a;
	}

	// Runs the UI until the window's code has ended (null) or waits for an answer in a dialog (returned).
	static AlertDialog attend() throws InterruptedException
	{
		// The check runs every 5 ms for at most 20 s.
		for (long fin = System.currentTimeMillis() + 20000; System.currentTimeMillis() < fin; Thread.sleep(5))
		{
			ShadowLooper.idleMainLooper();
			Dialog d = ShadowDialog.getLatestDialog();
			// Only a shown AlertDialog with a visible positive button counts as a dialog waiting
			// for an answer.
			if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE)
				return (AlertDialog) d;
			if (!WDFenetre.isCodeEnCours())
			{
				ShadowLooper.idleMainLooper();
				// The end is checked again after one more looper run, so work that the ending code
				// posts is still run before null is returned.
				if (!WDFenetre.isCodeEnCours())
					return null;
			}
		}
		fail("no end and no dialog");
		return null;
	}

	private static String message(AlertDialog d)
	{
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	// Answers the dialog that the code waits for by its button, after typing the text if given; returns its message.
	static String repond(String titre, String bouton, String saisie) throws InterruptedException
	{
		AlertDialog d = attend();
		if (titre != null)
			assertEquals(titre, shadowOf(d).getTitle().toString());
		// Typed text goes into the first EditText found in the dialog.
		if (saisie != null)
			trouve(d.getWindow().getDecorView(), EditText.class).setText(saisie);
		// The message is read before the click, which may close the dialog.
		String m = message(d);
		for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL})
		{
			Button bt = d.getButton(b);
			// The first visible button whose label is exactly bouton is clicked, checking
			// positive, then negative, then neutral.
			if (bt.getVisibility() == View.VISIBLE && bt.getText().toString().equals(bouton))
			{
				bt.performClick();
				return m;
			}
		}
		fail("no button " + bouton + " in " + m);
		return null;
	}

	static <T extends View> T trouve(View v, Class<T> c)
	{
		// Searches depth-first, starting with v itself, and returns the first view of class c, or
		// null if there is none.
		if (c.isInstance(v))
			return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
		{
			T t = trouve(((ViewGroup) v).getChildAt(i), c);
			if (t != null)
				return t;
		}
		return null;
	}

	static TextView vue(View racine, String nom)
	{
		// Fields are found by a tag equal to their name.
		return (TextView) racine.findViewWithTag(nom);
	}

	static void saisit(Activity a, String nom, String texte)
	{
		vue(a.getWindow().getDecorView(), nom).setText(texte);
	}

	static String texte(Activity a, String nom)
	{
		TextView t = vue(a.getWindow().getDecorView(), nom);
		// Returns null for a hidden field, so tests can check the fields the window hides when a
		// value is missing.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	static void tape(Activity a, String nom) throws InterruptedException
	{
		// Only clicks. The caller then waits with attend, lance or repond.
		a.getWindow().getDecorView().findViewWithTag(nom).performClick();
	}

	@Test
	public void informationsDuPorteur() throws Exception
	{
		Activity a = ouvre(CLAIRE);
		assertEquals("N° Carte : " + CLAIRE, texte(a, "LIB_NumCarte"));
		assertEquals("Claire DURAND", texte(a, "LIB_Porteur"));
		assertEquals("Née le : 21/03/1984", texte(a, "LIB_DDN"));
		assertEquals("Femme", texte(a, "LIB_Sexe"));
		assertEquals("E-mail : claire.durand@mail.example", texte(a, "BTN_Email"));
		assertEquals("Tel : 0478112233", texte(a, "BTN_Tel"));
		assertEquals("Mobile : 0612345678", texte(a, "BTN_Mobile"));
		assertTrue(texte(a, "LIB_Adresses").startsWith("Bât. B\r\n4 place Bellecour"));
		// The window shows points divided by 100 with two decimals. For example, 4250 gives 42.50,
		// and the replace turns a locale comma into a dot.
		assertEquals(String.format("%.2f", points(CLAIRE) / 100.0).replace(',', '.'), texte(a, "LIB_Points"));
		ViewGroup lignes = (ViewGroup) trouve(a.getWindow().getDecorView().findViewWithTag("ZR_HistoAchats"), android.widget.ScrollView.class).getChildAt(0);
		View derniere = lignes.getChildAt(lignes.getChildCount() - 1), avant = lignes.getChildAt(lignes.getChildCount() - 2);
		assertEquals("28/11/2026", vue(avant, "LIB_Date").getText().toString());
		assertEquals("02/10/2026", vue(derniere, "LIB_Date").getText().toString());
		// Amounts use a decimal comma and a euro sign, and trim removes the padding.
		assertEquals("42,50 €", vue(derniere, "LIB_Montant").getText().toString().trim());
		assertEquals("La Carte Lyon Centre", vue(derniere, "LIB_NomMag").getText().toString());

		Activity b = ouvre(HUGO);
		assertEquals("Né le : 09/12/1971", texte(b, "LIB_DDN"));
		assertEquals("Homme", texte(b, "LIB_Sexe"));
		assertNull(texte(b, "BTN_Email"));
		assertNull(texte(b, "BTN_Tel"));
		assertTrue(texte(b, "LIB_Adresses").startsWith("Lucie BERNARD\r\n27 avenue Jean Jaurès\r\n"));
		api().fWD_client_creer(new WDChaineU("{\"Carte\":\"2900000000093\",\"Nom\":\"PETIT\",\"Prenom\":\"Ana\"}"), new WDChaineU(""));
		Activity c = ouvre("2900000000093");
		// The new holder 2900000000093 has no birth date, no mobile and no purchases.
		assertNull(texte(c, "LIB_DDN"));
		assertNull(texte(c, "BTN_Mobile"));
		// With no history, the history zone is hidden altogether.
		assertEquals(View.GONE, c.getWindow().getDecorView().findViewWithTag("ZR_HistoAchats").getVisibility());
	}

	@Test
	public void retrancher() throws Exception
	{
		long avant = points(CLAIRE);
		Activity a = ouvre(CLAIRE);
		tape(a, "BTN_retrancher");
		// avant / 100 + 1 is one euro above the balance. For example, 4250 gives 43, which is more
		// than 42.50.
		repond("Retrait du portefeuille", "Valider", String.valueOf(avant / 100 + 1));
		assertEquals("Montant supérieur à la cagnotte disponible ! ", repond(null, "OK", null));
		// The refusal leaves the balance unchanged.
		assertNull(attend());
		assertEquals(avant, points(CLAIRE));
		tape(a, "BTN_retrancher");
		// An amount typed with a decimal comma is accepted: "5,50" removes 550.
		repond(null, "Valider", "5,50");
		// %5.2f pads to width five. For example, 3150 gives "31.50".
		String solde = String.format("%5.2f", (avant - 550) / 100.0).replace(',', '.');
		assertEquals("La transaction est enregistré !\r\nNouveau solde : " + solde + " €", repond("Retrait du portefeuille", "OK", null));
		assertNull(attend());
		assertEquals(avant - 550, points(CLAIRE));
		assertTrue(a.isFinishing());
	}

	@Test
	public void ajouter() throws Exception
	{
		long avant = points(HUGO);
		// NUMORDRE is a persisted counter that each added ticket raises by one.
		int ordre = WDAPIPersist.chargeParametre("NUMORDRE", "0").getInt();
		Activity a = ouvre(HUGO);
		tape(a, "BTN_Ajt");
		// An empty amount is read as 0.0 and refused.
		repond("Ajout de transaction", "Ok", "");
		assertEquals("Montant du ticket invalide : 0.0", repond(null, "OK", null));
		assertNull(attend());
		assertEquals(avant, points(HUGO));
		tape(a, "BTN_Ajt");
		repond("Ajout de transaction", "Ok", "100");
		// A ticket of 100 credits 500, as in the api test.
		assertTrue(repond(null, "OK", null).endsWith("Nouveau solde : " + String.format("%5.2f", (avant + 500) / 100.0).replace(',', '.') + " €"));
		assertNull(attend());
		assertEquals(avant + 500, points(HUGO));
		assertEquals(ordre + 1, WDAPIPersist.chargeParametre("NUMORDRE", "0").getInt());
		assertEquals(String.format("%.2f", (avant + 500) / 100.0).replace(',', '.'), texte(a, "LIB_Points"));
		// Unlike a withdrawal, adding a ticket refreshes the points and leaves the window open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void carteInconnue() throws Exception
	{
		// The window is built by hand because lance asserts that no dialog is waiting, and this
		// window opens on an error dialog.
		WDAPIFenetre.ouvreFille(GWDPBack_Office_LVC.ms_Project.mWD_FEN_Informations_porteurs, new WDObjet[] {new WDChaineU("000")});
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity a = Robolectric.buildActivity(GWDFFEN_Informations_porteurs.WDActiviteFenetre.class, i).setup().get();
		assertEquals("Carte inconnue : 000", repond("BackOffice La Carte", "OK", null));
		assertNull(attend());
		// After the error dialog is answered, the window closes itself.
		assertTrue(a.isFinishing());
	}

	@Test
	public void contacts() throws Exception
	{
		// Loads the store details that the SMS body below uses.
		api().fWD_getinfomagasin();
		Activity a = ouvre(CLAIRE);
		tape(a, "BTN_Email");
		// Each contact field asks first, and the button chosen decides which intent is started.
		assertEquals("Envoyer un mail ?", repond(null, "Envoyer", null));
		assertNull(attend());
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("mailto:claire.durand@mail.example", i.getDataString());
		tape(a, "BTN_Tel");
		assertEquals("Appeler le client ?", repond(null, "Appeler", null));
		assertNull(attend());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("0478112233"));
		tape(a, "BTN_Mobile");
		assertEquals("Appeler le client ou envoyer un sms ?", repond(null, "SMS", null));
		assertNull(attend());
		i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("smsto:0612345678", i.getDataString());
		assertEquals("Bonjour,\r\nMagasin La Carte Lyon Centre", i.getStringExtra("sms_body"));
	}

	// Modifier and Échanger open their window with their parameter; the card the child returns is then shown.
	@Test
	public void fenetresFilles() throws Exception
	{
		Activity a = ouvre(CLAIRE);
		// Menu item 1 opens the modification window, whose parameter is the holder's details as a
		// GWDCDetailClient.
		shadowOf(a).clickMenuItem(1);
		Activity modif = lance();
		assertEquals("Modification porteur", modif.getTitle().toString());
		assertEquals("Claire", GWDPBack_Office_LVC.ms_Project.mWD_FEN_Modification_Porteur.getParametres()[0].checkType(GWDCDetailClient.class).mWD_Prenom.getString());
		modif.finish();
		assertNull(attend());
		tape(a, "BTN_Echanger");
		assertEquals("Voulez-vous échanger la carte?", repond("Échange de carte", "Changer", null));
		Activity echange = lance();
		assertEquals(CLAIRE, GWDPBack_Office_LVC.ms_Project.mWD_FEN_Echange_de_carte.getParametres()[0].getString());
		// Sets the value the exchange window returns, then closes that window. The holder window
		// then shows the returned card.
		GWDPBack_Office_LVC.ms_Project.mWD_FEN_Echange_de_carte.setProp(EWDPropriete.PROP_VALEURRENVOYEE, HUGO);
		echange.finish();
		assertNull(attend());
		assertEquals("N° Carte : " + HUGO, texte(a, "LIB_NumCarte"));
	}

	@Test
	public void retourFerme() throws Exception
	{
		Activity a = ouvre(HUGO);
		// The home item closes the holder window.
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertNull(attend());
		assertTrue(a.isFinishing());
	}
}
