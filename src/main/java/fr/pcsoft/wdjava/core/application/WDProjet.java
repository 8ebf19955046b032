package fr.pcsoft.wdjava.core.application;

/**
 * Base du projet généré : une seule instance, créée au démarrage de l'application.
 */
public abstract class WDProjet
{
	private static WDProjet instance;

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/** Question nIDQuestion ; le projet généré redéfinit cette méthode pour ses questions. */
	public fr.pcsoft.wdjava.core.WDObjet afficherDialogue(int nIDQuestion, String... filtre)
	{
		return new fr.pcsoft.wdjava.core.types.WDEntier4(0);
	}
}
