/*
 * Checks three things: that a PathBinding finds a project global by name and copies values both
 * ways, that path steps resolve in order, and which paths match.
 */
package fr.pcsoft.wdjava.core.path;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import org.junit.Test;

public class PathBindingTest
{
	/** Element whose text is the way it was reached. */
	static class Noeud extends WDObjet
	{
		/**
		 * Each lookup returns a new node with the step appended, so the resulting text shows the
		 * exact order in which the steps were applied.
		 */
		final String chemin;

		Noeud(String chemin)
		{
			this.chemin = chemin;
		}

		@Override
		public WDObjet getElement(String nom)
		{
			return new Noeud(chemin + "." + nom);
		}

		@Override
		public WDObjet get(int indice)
		{
			return new Noeud(chemin + "[" + indice + "]");
		}

		@Override
		public WDObjet getProp(EWDPropriete prop)
		{
			return new Noeud(chemin + ".." + prop);
		}

		@Override
		public String getString()
		{
			return chemin;
		}
	}

	@Test
	public void pathPullsAndPushesARegisteredVariable()
	{
		WDProjet projet = new WDProjet()
		{
		};
		WDChaineU numCarte = new WDChaineU("");
		projet.ajouterVariableGlobale("gsNumcarte", numCarte);
		projet.ajouterVariableGlobale("A", new Noeud("A"));

		// Despite the leading colon and the upper case, this still reaches gsNumcarte.
		PathBinding binding = new PathBinding(":GSNUMCARTE");
		WDChaineU champ = new WDChaineU("123");
		// pullValue copies the field into the variable; pushValue at 651 copies the variable back
		// into the field.
		binding.pullValue(champ);
		assertEquals("123", numCarte.getString());
		numCarte.setValeur("456");
		binding.pushValue(champ);
		assertEquals("456", champ.getString());

		// the index goes after the member it follows
		PathNode node = new PathBinding("A.B[2]").getStep(0);
		assertEquals("A.B[2]", node.resolve(node.getTarget()).getString());
		// a member after an index
		node = new PathBinding("A[2].Numero").getStep(0);
		assertEquals("A[2].Numero", node.resolve(node.getTarget()).getString());
		node = new PathBinding("A.B[1].C[3]").getStep(0);
		assertEquals("A.B[1].C[3]", node.resolve(node.getTarget()).getString());
		// a property after a name
		node = new PathBinding("A..Libelle").getStep(0);
		// The property appears under its enum constant name, PROP_LIBELLE.
		assertEquals("A..PROP_LIBELLE", node.resolve(node.getTarget()).getString());
	}

	@Test
	public void matchesThePathOrAParentOfIt()
	{
		PathBinding binding = new PathBinding(":Client.Nom");
		// Matching ignores case and the colon; a parent path such as client matches, but a partial
		// name like CLI and a sibling member do not.
		assertTrue(binding.matches("client"));
		assertTrue(binding.matches(":CLIENT.nom"));
		assertFalse(binding.matches("CLI"));
		assertFalse(binding.matches("Client.Prenom"));
	}
}
