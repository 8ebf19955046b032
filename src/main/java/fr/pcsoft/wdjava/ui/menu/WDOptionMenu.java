/*
 * Menu option that adds itself to an Android menu with its visibility, its enabled state and
 * whether it is shown in the action bar. The caller passes its rank, which serves as both the item
 * id and its order.
 */
package fr.pcsoft.wdjava.ui.menu;

import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Option d'un menu : son choix exécute selectionOptionMenu dans le thread du code de la fenêtre.
 */
public class WDOptionMenu extends WDChamp
{
	private boolean dansActionBar;
	/**
	 * 0 means enabled; any other value greys the option out.
	 */
	private int etat;

	public WDOptionMenu(boolean b1, boolean b2)
	{
	}

	public void selectionOptionMenu()
	{
	}

	public void activerEcouteurSelectionMenu()
	{
	}

	public void setAffichageDansActionBar(boolean dansActionBar)
	{
		this.dansActionBar = dansActionBar;
	}

	/** État : 0 actif, autre grisé. */
	public void setEtat(int etat)
	{
		this.etat = etat;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setConteneurMenu(WDMenuPrincipal menu) {}
	public void setImage(String image) {}
	public void setCochee(boolean cochee) {}
	public void setNumero(int numero) {}
	public void setIconePredefinie(int icone) {}

	void ajouterA(Menu menu, int id)
	{
		// Using the rank as the order keeps options in the order they were added.
		MenuItem m = menu.add(Menu.NONE, id, id, texte);
		m.setVisible(visible).setEnabled(etat == 0);
		if (dansActionBar)
			m.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}
}
