/*
 * Round-trips JSON through the generated classes. Replies wrapped as statut/reponse are parsed
 * into variants, and their reponse part is written back to JSON and deserialised into client,
 * history and purchase objects. A ticket goes the other way and is compared with the exact JSON
 * expected. Each test asserts member values after the call; detailsClient also checks the shared
 * ErreurDetectee flag.
 */
package info.zentalin.backoffice_lvc.wdgen;

import static org.junit.Assert.*;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class SerialisationTest
{
	/**
	 * The text is encoded as UTF-8 before parsing, so accented values such as Orléans must come
	 * back intact in the asserts.
	 */
	private static WDObjet reponse(String json)
	{
		return WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(new WDChaineU(json)));
	}

	@Test
	public void detailsClient()
	{
		GWDCDetailClient porteur = new GWDCDetailClient();
		// The JSON has no Email key, so the later assert checks that deserialising leaves a member
		// without a key unchanged.
		porteur.mWD_Email.setValeur("garde@exemple.fr");
		WDObjet r = reponse("{\"statut\":\"ok\",\"reponse\":{\"Carte\":\"123\",\"Nom\":\"Dupont\",\"points\":1250,\"NPAI\":true,"
			+ "\"Adresse\":{\"Ligne1\":\"1 rue Hugo\",\"Commune\":\"Orléans\"},\"Enfants\":[{\"Prenom\":\"Léa\"},{\"Prenom\":\"Tom\"}]}}");
		// Only the reponse object is converted back to JSON and deserialised, so the statut
		// wrapper never reaches GWDCDetailClient.
		WDAPISerialise.deserialise(porteur, WDAPIVariant.variantVersJSON(r.get("reponse")), 1024);
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertEquals("Dupont", porteur.mWD_Nom.getString());
		// Points are compared after dividing by 100: 1250 / 100 gives 12.5.
		assertEquals("12.5", porteur.mWD_Points.opDiv(100).getString());
		assertTrue(porteur.mWD_NPAI.getBoolean());
		assertEquals("garde@exemple.fr", porteur.mWD_Email.getString());
		assertEquals("Orléans", porteur.mWD_Adresse.checkType(GWDCAdresse.class).mWD_Commune.getString());
		// Arrays are indexed from 1, so get(2) is the second child, Tom.
		assertEquals("Tom", porteur.mWD_Enfants.get(2).checkType(GWDCEnfant.class).mWD_Prenom.getString());

		// A JSON array cannot fill this object; the test expects the failure to be reported
		// through ErreurDetectee, not thrown.
		WDAPISerialise.deserialise(porteur, new WDChaineU("[1]"), 1024);
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
	}

	@Test
	public void historique()
	{
		// A one-dimension array that dimension resizes later; the allocator creates each element
		// as a GWDCHistoAchat.
		WDObjet tab = new WDTableauSimple(1, new int[] {0}, 0, new IWDAllocateur()
		{
			public WDObjet creerInstance() { return new GWDCHistoAchat(); }
			public Class getClasseWD() { return GWDCHistoAchat.class; }
			public int getTypeWL() { return 36; }
			public boolean isDynamique() { return false; }
		});
		WDObjet r = reponse("{\"statut\":\"ok\",\"reponse\":[{\"Date\":\"2024-03-15T10:20:30\",\"Montant\":12.5,\"CodeAction\":176,\"Magasin\":\"A\"},"
			+ "{\"CodeAction\":290,\"Avantage\":3}]}");
		// Occurrence is the length of the reponse array, here 2, so the table gets one element per
		// history line before any is filled.
		WDAPIVM.dimension(tab, new int[] {r.get("reponse").get("Occurrence").getInt()});
		// Runs from 1 to Occurrence inclusive, deserialising each element from its own JSON
		// object.
		for (WDObjet i = new WDEntier4(1); i.opInfEgal(r.get("reponse").get("Occurrence")); i.opInc())
			WDAPISerialise.deserialise(tab.get(i), WDAPIVariant.variantVersJSON(r.get("reponse").get(i)), 1024);
		assertTrue(tab.get(1).checkType(GWDCHistoAchat.class).mWD_CodeAction.opEgal(176));
		assertEquals("12.5", tab.get(1).checkType(GWDCHistoAchat.class).mWD_Montant.getString());
		assertEquals("3", tab.get(2).checkType(GWDCHistoAchat.class).mWD_Avantage.getString());
	}

	@Test
	public void ticket()
	{
		GWDCTicket ticket = new GWDCTicket();
		// The string 41 plus 1 gives 42, which the expected JSON shows as a number.
		ticket.mWD_NumeroOrder.setValeur(new WDChaineU("41").opPlus(1));
		WDAPIVM.dimension(ticket.mWD_Achats, new int[] {1});
		GWDCAchat achat = ticket.mWD_Achats.get(1).checkType(GWDCAchat.class);
		achat.mWD_Codebarres.setValeur("9999999999994");
		// val turns 12.50 into a number, which the JSON writes as 12.5.
		achat.mWD_PrixUnitaire.setValeur(WDAPIChaine.val(new WDChaineU("12.50")));
		achat.mWD_Quantite.setValeur(1);
		achat.mWD_CalculPoints.setValeur(true);
		WDChaineA json = new WDChaineA();
		// Serialises into an ANSI string, which is converted to Unicode before the comparison.
		WDAPISerialise.serialise(ticket, json, 1024);
		// Members never set still appear, as empty strings, 0 or an empty Bons array.
		assertEquals("{\"NumeroOrder\":42,\"Achats\":[{\"Codebarres\":\"9999999999994\",\"Reference\":\"\",\"Categorie\":\"\",\"Libelle\":\"\","
			+ "\"PrixUnitaire\":12.5,\"Quantite\":1,\"\":0,\"CalculPoints\":true,\"CodeMagasin\":\"\"}],\"Total\":0,\"Bons\":[]}",
			WDAPIChaine.ansiVersUnicode(json).getString());
	}
}
