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

	private final java.util.ArrayList<ApplicationListener> ecouteursProjet = new java.util.ArrayList<ApplicationListener>();

	public void ajouterEcouteurProjet(ApplicationListener ecouteur)
	{
		ecouteursProjet.add(ecouteur);
	}

	/**
	 * Fin du projet : chaque écouteur en est averti (sessions fermées, threads arrêtés).
	 */
	public void fermerProjet()
	{
		for (ApplicationListener ecouteur : ecouteursProjet.toArray(new ApplicationListener[0]))
		{
			ecouteur.onFermetureProjet();
		}
	}
}
