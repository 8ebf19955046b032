/*
 * Gives each cell of a layout control its starting position just before the view is built. In
 * vertical mode (orientation 1) each cell sits below the one before it and the running offset
 * grows by its height; in any other mode cells sit side by side and the offset grows by their
 * width. The inherited view creation then uses these positions.
 */
package fr.pcsoft.wdjava.ui.champs.layout;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDConteneur;

/**
 * Champ disposition : ses cellules sont empilées (orientation 1, verticale) ou côte à côte.
 */
public class WDChampDisposition extends WDConteneur
{
	private int orientation = 1;

	public void ajouterCellule(WDCellule cellule)
	{
		fils.add(cellule);
	}

	public void setParamDisposition(int orientation, int a, int b, int c, boolean d)
	{
		this.orientation = orientation;
	}

	public void setIndiceCelluleAncree(int indice) {}

	@Override
	public View creerVue(Context c, float densite)
	{
		// Running offset along the layout axis. For example, cells 30 and 50 high, stacked
		// vertically, start at y=0 and y=30.
		int pos = 0;
		for (WDChamp cellule : fils)
		{
			if (orientation == 1)
			{
				cellule.setPositionInitiale(0, pos);
				pos += cellule.getHauteur();
			}
			else
			{
				cellule.setPositionInitiale(pos, 0);
				pos += cellule.getLargeur();
			}
		}
		// Positions must be set before the container builds its view, or the cells keep their
		// earlier positions.
		return super.creerVue(c, densite);
	}
}
