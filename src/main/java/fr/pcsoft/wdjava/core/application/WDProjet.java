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

	private int[] paletteCouleurGabarit = new int[0];

	public void setPaletteCouleurGabarit(int[] palette)
	{
		paletteCouleurGabarit = palette;
	}

	public int[] getPaletteCouleurGabarit()
	{
		return paletteCouleurGabarit;
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/** Vrai si la version minimale d'Android du projet est au moins version. */
	public boolean isVersionCompatible(int version)
	{
		return WDAppManager.getContext().getApplicationInfo().minSdkVersion >= version;
	}
}
