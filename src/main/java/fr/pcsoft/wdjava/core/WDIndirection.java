package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Accès aux variables par leur nom.
 */
public final class WDIndirection
{
	/** Option : rechercher une variable. */
	private static final int VARIABLE = 1;

	/**
	 * Only static lookups; no instances.
	 */
	private WDIndirection()
	{
	}

	/** Variable globale du projet de ce nom quand les options demandent une variable, sinon null. */
	public static WDObjet rechercherVariable(String nom, int options)
	{
		WDProjet projet = WDProjet.getInstance();
		// The VARIABLE bit must be set in the options. Without a project, the result is null.
		return (options & VARIABLE) != 0 && projet != null ? projet.getVariableGlobale(nom) : null;
	}

	/** Membre de ce nom dans un objet déjà trouvé quand les options demandent une variable, sinon null. */
	public static WDObjet rechercherVariableDans(String nom, WDObjet conteneur, int options)
	{
		// The container must not be null; it is not checked here.
		return (options & VARIABLE) != 0 ? conteneur.getElement(nom) : null;
	}
}
