package info.zentalin.backoffice_lvc.wdgen;

import static info.zentalin.backoffice_lvc.wdgen.GWDFFEN_Informations_porteursTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

// Installation, main window and about window, from the app's start against the stand-in server.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class GWDFFEN_MainTest
{
	@BeforeClass
	public static void serveur() throws Exception
	{
		demarre();
	}

	@AfterClass
	public static void fin()
	{
		arrete();
	}

	private static Activity demarrage() throws Exception
	{
		Robolectric.buildActivity(GWDPBack_Office_LVC.WDLanceur.class).setup();
		return lance();
	}

	// Types the login and password into the installation window and validates.
	private static void valide(Activity a, String motDePasse) throws Exception
	{
		vue(a.getWindow().getDecorView(), "SAI_Login").setText("MAG01");
		vue(a.getWindow().getDecorView(), "SAI_MotDePasse").setText(motDePasse);
		tape(a, "BTN_Valider");
	}

	static Activity principale() throws Exception
	{
		Activity a = demarrage();
		valide(a, "lacarte");
		return lance();
	}

	private static void carte(Activity m, String carte) throws Exception
	{
		vue(m.getWindow().getDecorView(), "SAI_Carte").setText(carte);
		tape(m, "BTN_Carte");
	}

	@Test
	public void installationPuisPorteur() throws Exception
	{
		Activity a = demarrage();
		assertEquals("Installation", a.getTitle().toString());
		valide(a, "faux");
		assertEquals("ERREUR\r\nIdentifiant ou mot de passe incorrect\r\n", repond(null, "OK", null));
		assertNull(attend());
		tape(a, "BTN_Magasin");
		assertNull(attend());
		assertEquals("ERREUR\r\nIdentifiant ou mot de passe incorrect\r\n", texte(a, "LIB_Magasin"));
		vue(a.getWindow().getDecorView(), "SAI_MotDePasse").setText("lacarte");
		tape(a, "BTN_Magasin");
		assertNull(attend());
		assertTrue(texte(a, "LIB_Magasin").startsWith("OK\r\nLa Carte Lyon Centre\r\n12 rue de la République"));
		valide(a, "lacarte");
		Activity m = lance();
		assertTrue(a.isFinishing());
		assertEquals("Back Office LVC", m.getTitle().toString());
		assertEquals("La Carte Lyon Centre", texte(m, "LIB_Magasin"));
		carte(m, "2900000000017");
		Activity p = lance();
		assertEquals("Informations porteurs", p.getTitle().toString());
		assertEquals("N° Carte : 2900000000017", texte(p, "LIB_NumCarte"));
	}

	@Test
	public void carteInconnue() throws Exception
	{
		Activity m = principale();
		carte(m, "2900000000999");
		assertEquals("Carte non trouvé, créer un nouveau porteur ?", repond(null, "Non", null));
		assertNull(attend());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		carte(m, "2900000000999");
		repond(null, "Oui", null);
		assertEquals("Création porteur", lance().getTitle().toString());
		assertEquals("2900000000999", GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur.getParametres()[0].getString());
	}

	@Test
	public void boutons() throws Exception
	{
		Activity m = principale();
		tape(m, "BTN_Recherche");
		assertEquals("Recherche porteurs", lance().getTitle().toString());
		tape(m, "BTN_Creation");
		assertEquals("Création porteur", lance().getTitle().toString());
		assertEquals("", GWDPBack_Office_LVC.ms_Project.mWD_FEN_Creation_Porteur.getParametres()[0].getString());
		tape(m, "BTN_APropos");
		Activity a = lance();
		assertEquals("À propos", a.getTitle().toString());
		assertEquals("Back Office LVC", texte(a, "LIB_Nom"));
		assertEquals("Version 0.9.23.0", texte(a, "LIB_Version"));
		assertEquals("Societe Exemple", texte(a, "LIB_Societe"));
		assertEquals("contact@editeur.example", texte(a, "LIB_Email"));
	}

	// Once installed, a restart goes straight to the main window; after the reset it installs again.
	@Test
	public void remiseAZero() throws Exception
	{
		principale().finish();
		assertNull(attend());
		Activity a = demarrage();
		assertTrue(a.isFinishing());
		Activity m = lance();
		assertEquals("Back Office LVC", m.getTitle().toString());
		shadowOf(m).clickMenuItem(1);
		assertEquals("Remise à zéro de l'application ?", repond(null, "Oui", null));
		assertEquals("Veuillez redémarrer l'application !", repond(null, "OK", null));
		assertNull(attend());
		assertTrue(m.isFinishing());
		assertEquals("Installation", demarrage().getTitle().toString());
	}
}
