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

	/** Masque des dates du projet. */
	public String getFormatMasqueDate()
	{
		return "DD/MM/YYYY";
	}

	/** Masque des heures du projet. */
	public String getFormatMasqueHeure()
	{
		return "HH:mm";
	}

	/** Texte de la durée relative d'identifiant donné, null pour celui par défaut. */
	public String getFormatMasqueDureeRelative(int id)
	{
		return null;
	}
}
