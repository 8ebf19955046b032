package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Fenêtre du projet : ses propriétés d'affichage, que les fenêtres générées redéfinissent.
 */
public abstract class WDFenetre implements IWDFenetre
{
	private int idThemeActivity = 0;

	@Override
	public String getNomGabarit()
	{
		return "";
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecActionBarExt()
	{
		return false;
	}

	public void setIdThemeActivity(int idTheme)
	{
		idThemeActivity = idTheme;
	}
}
