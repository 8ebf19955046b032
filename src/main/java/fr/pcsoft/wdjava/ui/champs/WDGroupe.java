package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;

/**
 * Groupe de champs : un nom qui réunit des champs, sans vue propre.
 */
public class WDGroupe extends WDChamp
{
	public void init(String nom)
	{
		setNom(nom);
	}

	@Override
	public View creerVue(Context c, float densite)
	{
		// No view: WDConteneur.creerVue skips null, so the group takes no place.
		return null;
	}
}
