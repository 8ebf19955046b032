/*
 * Checks how values mix text and numbers, how JSON becomes a variant, and when an out-of-range
 * access counts as a non-fatal error.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.*;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

public class WDObjetTest
{
	@Test
	public void textesEtNombres()
	{
		// Text plus a number adds, so 41 + 1 gives 42, while text plus text at 422 concatenates to
		// 4110.
		assertEquals("42", new WDChaineU("41").opPlus(1).getString());
		assertEquals("N° 41", new WDChaineU("N° ").opPlus(new WDChaineU("41")).getString());
		assertEquals("4110", new WDChaineU("41").opPlus("10").getString());
		// The division gives 12.5 with no trailing zero.
		assertEquals("12.5", new WDEntier4(1250).opDiv(100).getString());
		// Two texts compare as text, so 00 is not 0; at 425 text against a number compares
		// numerically, and 9 > 10 is false.
		assertTrue(new WDChaineU("0").opEgal("0") && !new WDChaineU("00").opEgal("0"));
		assertTrue(new WDChaineU("176").opEgal(176) && new WDEntier4(9).opSup(new WDChaineU("10")) == false);
		assertFalse(new WDBooleen(false).getString().isEmpty() || new WDChaineU(new WDBooleen(false).getString()).getBoolean());
		assertTrue(new WDChaineU(new WDBooleen(true).getString()).getBoolean());
	}

	@Test
	public void variantJson()
	{
		WDObjet r = WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(new WDChaineU(
			"{\"statut\":\"ok\",\"reponse\":[{\"Magasin\":\"Né\"},{\"Magasin\":\"B\"}]}")));
		assertTrue(r.get("statut").opEgal("ok"));
		assertEquals(2, r.get("reponse").get("Occurrence").getInt());
		// Array items are 1-based: index 1 is the first item, Né.
		assertEquals("Né", r.get("reponse").get(new WDEntier4(1)).get("Magasin").getString());
		assertEquals("{\"Magasin\":\"B\"}", WDAPIVariant.variantVersJSON(r.get("reponse").get(2)).getString());
		// réponse absente (pas de connexion) : valeurs vides, pas d'erreur
		WDObjet vide = WDAPIVariant.jsonVersVariant(WDAPIChaine.chaineVersUTF8(new WDVoid("fWD_request")));
		assertFalse(vide.get("statut").opEgal("ok"));
		assertEquals("", vide.get("message").getString());
	}

	@Test
	public void gestionErreurNonFatale()
	{
		WDObjet tab = WDAPIVariant.jsonVersVariant(new WDChaineU("[1]"));
		WDAppelContexte.debutTraitement("request");
		try
		{
			// Inside the treatment, automatic handling turns the out-of-range get(2) on a one-item
			// array into WDErreurNonFatale, which carries the return value given here.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, WDObjet.NULL);
			tab.get(2);
			fail();
		}
		catch (WDErreurNonFatale e)
		{
			assertSame(WDObjet.NULL, e.getValeurRetour());
		}
		finally
		{
			// Ending the treatment in finally puts the second access outside it, where the same
			// call throws WDException.
			WDAppelContexte.finTraitement();
		}
		try
		{
			tab.get(2);
			fail();
		}
		catch (WDException e)
		{
			// hors gestion : erreur fatale
		}
	}
}
