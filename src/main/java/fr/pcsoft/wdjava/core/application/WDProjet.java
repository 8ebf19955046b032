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

	public String getNomApplication()
	{
		return "";
	}

	public String getNomAPK()
	{
		return getNomApplication();
	}
}
