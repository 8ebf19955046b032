/*
 * Calls GWDCClassApiCM directly, with no window, against a LoyaltyServer from stubs, and checks
 * both the parsed replies and what the calls persist. Most tests first install the till of store
 * MAG01 through caisse, which saves TerminalID, CodeMagasin and StoreID. Later calls depend on
 * those values. Each test gets a new api object, while the one server lives for the whole class
 * and keeps the writes of earlier tests. For that reason, point checks are made relative to a
 * value read first. cheminsDErreur stops the server and restarts it in a finally block so the
 * tests after it still have it.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import stubs.LoyaltyServer;

// Each call of GWDCClassApiCM as the windows make it, against the stand-in server of stubs/ (in this JVM: its
// TLS must not run on the Conscrypt provider that Robolectric installs, hence the JDK's on both ends).
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class GWDCClassApiCMTest
{
	/**
	 * This is static, so it is started once before all tests and stopped after them.
	 * cheminsDErreur is the only test that stops and restarts it in between.
	 */
	private static LoyaltyServer serveur;
	private GWDCClassApiCM api;

	@BeforeClass
	public static void demarre() throws Exception
	{
		serveur = LoyaltyServer.demarre();
	}

	@AfterClass
	public static void arrete()
	{
		serveur.stop();
	}

	@Before
	public void installe()
	{
		// The Robolectric application is set as the runtime's context before each api object is
		// built, because the calls persist parameters and show dialogs or toasts through that
		// runtime.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		api = new GWDCClassApiCM();
	}

	private static WDChaineU s(String v)
	{
		// Wraps a Java string into the runtime's Unicode string type, which is what the api
		// methods take.
		return new WDChaineU(v);
	}

	private String caisse(String motDePasse)
	{
		// Installs store MAG01's till with the given password and returns the raw text reply. Its
		// lines end in CRLF, and the first line holds the status.
		return api.fWD_creerCaisseApi(s("MAG01"), s(motDePasse)).getString();
	}

	@Test
	public void creationCaisseEtAdresseMagasin()
	{
		// With a wrong password, the error text comes back and no TerminalID is saved.
		assertEquals("ERREUR\r\nIdentifiant ou mot de passe incorrect\r\n", caisse("faux"));
		assertEquals("", WDAPIPersist.chargeParametre("TerminalID", "").getString());
		String[] lignes = caisse("lacarte").split("\r\n");
		assertEquals("OK", lignes[0]);
		assertEquals("MAG01", WDAPIPersist.chargeParametre("CodeMagasin", "").getString());
		assertEquals("4501", WDAPIPersist.chargeParametre("StoreID", "").getString());
		assertEquals(lignes[2], WDAPIPersist.chargeParametre("TerminalID", "").getString());
		assertEquals(lignes[2], api.mWD_TerminalID.getString());
		assertTrue(lignes[2].endsWith(api.fWD_getsn().getString()));
		assertEquals("OK\r\nLa Carte Lyon Centre\r\n12 rue de la République\r\n69002 LYON\r\n", api.fWD_recupAdressMag(s("MAG01"), s("lacarte")).getString());
	}

	@Test
	public void lecturesPorteur()
	{
		caisse("lacarte");
		WDObjet d = api.fWD_client_details(s("2900000000017"));
		// Each holder call returns parsed JSON with statut, plus reponse on success or message on
		// error.
		assertEquals("ok", d.get("statut").getString());
		assertEquals("DURAND", d.get("reponse").get("Nom").getString());
		assertEquals("place Bellecour", d.get("reponse").get("Adresse").get("Ligne3").getString());
		WDObjet h = api.fWD_client_histo(s("2900000000017")).get("reponse");
		// Lists carry their size in Occurrence and are indexed from 1, so get(2) here is the
		// second and last of two entries.
		assertEquals(2, h.get("Occurrence").getInt());
		assertEquals("92.5", h.get(2).get("Montant").getString());
		assertEquals("69002", api.fWD_client_infos(s("2900000000017")).get("reponse").get("CodePostal").getString());
		assertEquals("9800000000123", api.fWD_client_bonsachat(s("2900000000017")).get("reponse").get(1).get("Codebarres").getString());
		// Only partial or narrowing values are given: "dur" matches DURAND, then the postal code
		// and the phone start narrow the result to one holder.
		WDObjet r = api.fWD_client_rechercher(s(""), s("dur"), s(""), s("69002"), s(""), s("0612")).get("reponse");
		assertEquals(1, r.get("Occurrence").getInt());
		assertEquals("2900000000017", r.get(1).get("Carte").getString());
		WDObjet inconnue = api.fWD_client_details(s("000"));
		assertEquals("erreur", inconnue.get("statut").getString());
		assertEquals("Carte inconnue : 000", inconnue.get("message").getString());
	}

	@Test
	public void ecrituresPorteur()
	{
		caisse("lacarte");
		String carte = "2900000000024";
		// The balance is read first because earlier tests on the same server may already have
		// changed it.
		long avant = api.fWD_client_details(s(carte)).get("reponse").get("Points").getLong();
		GWDCTicket ticket = new GWDCTicket();
		// Sizes Achats to a single purchase, which sits at index 1.
		WDAPIVM.dimension(ticket.mWD_Achats, new int[] {1});
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Codebarres.setValeur("9999999999994");
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_PrixUnitaire.setValeur(100);
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Quantite.setValeur(1);
		// One item at 100 × 1 makes a ticket of 100. At the store's rate this adds 500 to Points,
		// which are kept in hundredths, as the holder window's division by 100 shows.
		WDObjet v = api.fWD_ticket_valider(s(carte), ticket);
		assertEquals("ok", v.get("statut").getString());
		// the store MAG01 credits 5 per cent of the purchase
		assertEquals(avant + 500, api.fWD_client_details(s(carte)).get("reponse").get("Points").getLong());
		WDObjet h = api.fWD_client_histo(s(carte)).get("reponse");
		// The entry at index Occurrence is the last one, which is the ticket just validated.
		WDObjet ligne = h.get(h.get("Occurrence").getInt());
		assertEquals(176, ligne.get("CodeAction").getInt());
		assertEquals("100", ligne.get("Montant").getString());
		// The IdTransaction of that history line fetches the ticket's own purchases.
		assertEquals("9999999999994", api.fWD_client_tickethisto(ligne.get("IdTransaction")).get("reponse").get(1).get("Codebarres").getString());
		// Removing "250" leaves avant + 500 − 250 = avant + 250.
		assertEquals("ok", api.fWD_client_retrancherpoints(s(carte), s("250")).get("statut").getString());
		assertEquals(avant + 250, api.fWD_client_details(s(carte)).get("reponse").get("Points").getLong());
		// An amount above the balance is refused with statut "erreur".
		assertEquals("erreur", api.fWD_client_retrancherpoints(s(carte), s("99999999")).get("statut").getString());

		// A new holder is given as a JSON string of fields, with an empty second argument.
		assertEquals("ok", api.fWD_client_creer(s("{\"Carte\":\"2900000000055\",\"Nom\":\"PETIT\",\"Prenom\":\"Ana\"}"), s("")).get("statut").getString());
		api.fWD_client_modifier(s("{\"Carte\":\"2900000000055\",\"Email\":\"ana@mail.example\"}"));
		// The exchange moves the holder, e-mail included, to the new card, and the old card
		// becomes unknown.
		assertEquals("ok", api.fWD_carte_echanger(s("2900000000055"), s("2900000000062")).get("statut").getString());
		assertEquals("ana@mail.example", api.fWD_client_details(s("2900000000062")).get("reponse").get("Email").getString());
		assertEquals("erreur", api.fWD_client_details(s("2900000000055")).get("statut").getString());
	}

	// A value typed with '+' or '&' reaches the service as typed: each value of the form is encoded
	@Test
	public void valeursAvecPlusEtEsperluette()
	{
		caisse("lacarte");
		api.fWD_client_creer(s("{\"Carte\":\"2900000000079\",\"Nom\":\"LEROY\",\"Email\":\"paul+lvc@mail.example\"}"), s(""));
		// In a form body, a '+' that was not encoded would be read as a space, so the single match
		// here shows it survived.
		WDObjet r = api.fWD_client_rechercher(s(""), s(""), s(""), s(""), s("paul+lvc"), s("")).get("reponse");
		assertEquals(1, r.get("Occurrence").getInt());
		assertEquals("paul+lvc@mail.example", api.fWD_client_details(r.get(1).get("Carte")).get("reponse").get("Email").getString());
		GWDCTicket ticket = new GWDCTicket();
		WDAPIVM.dimension(ticket.mWD_Achats, new int[] {1});
		// An '&' that was not encoded would split the form field, so the label would come back cut
		// short.
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Libelle.setValeur("Thé & café");
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_PrixUnitaire.setValeur(10);
		ticket.mWD_Achats.get(1).checkType(GWDCAchat.class).mWD_Quantite.setValeur(1);
		WDObjet v = api.fWD_ticket_valider(s("2900000000079"), ticket).get("reponse");
		assertEquals("Thé & café", api.fWD_client_tickethisto(v.get("IdTransaction")).get("reponse").get(1).get("Libelle").getString());
	}

	@Test
	public void listesEtMagasin()
	{
		caisse("lacarte");
		assertEquals(3, api.fWD_liste_pays().get("reponse").get("Occurrence").getInt());
		assertEquals("VILLEURBANNE", api.fWD_liste_communes(s("FR"), s("691")).get("reponse").get(1).get("Nom").getString());
		assertEquals("Madame", api.fWD_liste_civilites().get("reponse").get(2).get("Valeur").getString());
		assertEquals("ENF", api.fWD_liste_liensparente().get("reponse").get(1).get("Code").getString());
		assertEquals("4501", api.fWD_info_magasin().get("reponse").get("StoreID").getString());
		assertEquals("69002", api.fWD_info_magasin_detail().get("reponse").get("Adresse").get("CodePostal").getString());
		// Besides returning true, this fills mWD_gstInfomagdetail, which the holder window later
		// reads to name the store in an SMS.
		assertTrue(api.fWD_getinfomagasin().getBoolean());
		assertEquals("La Carte Lyon Centre", api.mWD_gstInfomagdetail.checkType(GWDCInfomagasindetail.class).mWD_Nom.getString());
	}

	@Test
	public void cheminsDErreur() throws Exception
	{
		String nonInstalle = "{\"Statut\":\"erreur\",\"message\":\"Service Fidélité non installé\"}";
		// A TerminalID the service does not know gets the "not installed" reply, and the call
		// shows no dialog.
		WDAPIPersist.sauveParametre("TerminalID", "inconnu");
		assertEquals(nonInstalle, api.fWD_request(s("info_magasin")).getString());
		assertNull(ShadowDialog.getLatestDialog());
		serveur.stop();
		try
		{
			// With the server stopped, the reply is built locally with a CRLF after the comma,
			// unlike the service's own reply.
			assertEquals("{\"Statut\":\"erreur\",\r\n\"message\":\"connexion serveur impossible\"}", api.fWD_request(s("info_magasin")).getString());
			WDAPIPersist.supprimeParametre("TerminalID");
			// With no TerminalID saved, the same message comes back without a request, in the CRLF
			// form.
			assertEquals(nonInstalle.replace(",", ",\r\n"), api.fWD_request(s("info_magasin")).getString());
			// Installing with the server down returns ERROR and shows a dialog whose text names
			// initclient.aspx.
			assertEquals("ERROR\r\n", caisse("lacarte"));
			AlertDialog boite = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(((TextView) boite.findViewById(android.R.id.message)).getText().toString().contains("initclient.aspx"));
			// With no active network, the call only shows a toast, and the main looper is run so
			// that toast exists before it is read.
			Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			api.fWD_request(s("info_magasin"));
			ShadowLooper.idleMainLooper();
			assertEquals("Internet non connecté", ShadowToast.getTextOfLatestToast());
		}
		finally
		{
			serveur.start();
		}
	}

	// The question of fWD_deleteapp goes through the project's afficherDialogue; the answer "Oui" comes back to it.
	@Test
	public void remiseAZero() throws Exception
	{
		// the project's question 0
		GWDPBack_Office_LVC.GWDPBack_Office_LVC_InitProjet(null);
		WDAPIPersist.sauveParametre("TerminalID", "T1");
		// fWD_deleteapp blocks until the dialogs are answered, so it runs on its own thread while
		// this thread runs the main looper and clicks.
		Thread code = new Thread(api::fWD_deleteapp);
		code.start();
		// Two dialogs come in order: the question answered with Oui, then the notice closed with
		// OK.
		for (String bouton : new String[] {"Oui", "OK"})
		{
			AlertDialog boite = null;
			// Polls for up to 10 s until the newest dialog is shown and its positive button
			// exists.
			for (long fin = System.currentTimeMillis() + 10000; System.currentTimeMillis() < fin && (boite == null || !boite.isShowing() || boite.getButton(AlertDialog.BUTTON_POSITIVE) == null);)
			{
				ShadowLooper.idleMainLooper();
				boite = (AlertDialog) ShadowDialog.getLatestDialog();
			}
			assertEquals(bouton, boite.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			boite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		}
		// The join has a limit so a blocked thread cannot hang the run. After it, TerminalID must
		// have been cleared.
		code.join(5000);
		assertEquals("", WDAPIPersist.chargeParametre("TerminalID", "").getString());
	}
}
