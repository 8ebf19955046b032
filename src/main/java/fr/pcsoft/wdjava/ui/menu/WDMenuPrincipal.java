package fr.pcsoft.wdjava.ui.menu;

import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

/**
 * Menu principal de la fenêtre, montré dans la barre d'action.
 */
public class WDMenuPrincipal extends WDChamp
{
	/**
	 * Kept in insertion order, which is both the display order and the base of the menu
	 * identifiers.
	 */
	private final List<WDOptionMenu> options = new ArrayList<WDOptionMenu>();

	public void initialiserSousObjets()
	{
	}

	public void ajouterMenu(WDOptionMenu option)
	{
		options.add(option);
	}

	public void setStyleOptionRepos(int couleur, int couleurFond, WDPolice police) {}
	public void setStyleOptionSurvol(int couleur, int couleurFond, WDPolice police) {}

	/** Remplit le menu de l'activité ; chaque option a pour identifiant son rang (à partir de 1). */
	public void remplir(Menu menu)
	{
		// Identifiers start at 1, so getOption can turn them back into a list index with id - 1.
		for (int i = 0; i < options.size(); i++)
			options.get(i).ajouterA(menu, i + 1);
	}

	public WDOptionMenu getOption(int id)
	{
		// Any identifier outside 1..size, including one not issued by remplir, yields null.
		return id >= 1 && id <= options.size() ? options.get(id - 1) : null;
	}
}
