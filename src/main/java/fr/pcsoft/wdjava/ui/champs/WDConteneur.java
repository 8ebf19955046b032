package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Champ qui contient d'autres champs, placés dans sa vue à leur position relative.
 */
public abstract class WDConteneur extends WDChamp
{
	protected final List<WDChamp> fils = new ArrayList<WDChamp>();

	public void initialiserSousObjets()
	{
	}

	public List<WDChamp> getFils()
	{
		return fils;
	}

	/** Les champs navigables affichés de ce conteneur et de ceux qu'il contient, dans l'ordre de navigation. */
	protected List<WDChamp> getChampsNavigables()
	{
		List<WDChamp> champs = new ArrayList<WDChamp>();
		for (WDChamp champ : fils)
		{
			// A container's own navigable flag and visibility are not checked, only those of its
			// children.
			if (champ instanceof WDConteneur)
				champs.addAll(((WDConteneur) champ).getChampsNavigables());
			else if (champ.navigable && champ.isAffiche())
				champs.add(champ);
		}
		Collections.sort(champs, new Comparator<WDChamp>()
		{
			@Override
			public int compare(WDChamp a, WDChamp b)
			{
				// Collections.sort is stable, so fields with equal numTab keep their child order.
				return a.numTab - b.numTab;
			}
		});
		return champs;
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		FrameLayout f = new FrameLayout(c);
		vue = f;
		f.setTag(nom);
		for (WDChamp champ : fils)
		{
			View v = champ.creerVue(c, densite);
			// Fields that return no view, such as groups, get no place in the layout.
			if (v != null)
				f.addView(v, champ.getPlacement(densite));
		}
		majVueUI();
		return f;
	}

	/** Met à jour ce champ et tous ceux qu'il contient (changement de plan). */
	public void majTout()
	{
		// The recursion lets nested containers re-check the plan for their own children.
		majVue();
		for (WDChamp champ : fils)
		{
			if (champ instanceof WDConteneur)
				((WDConteneur) champ).majTout();
			else
				champ.majVue();
		}
	}
}
