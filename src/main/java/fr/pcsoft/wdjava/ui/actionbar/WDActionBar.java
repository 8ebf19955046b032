package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;

import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Barre d'action de la fenêtre : le titre et le bouton gauche (retour), qui exécute clicSurBoutonGauche.
 */
public class WDActionBar extends WDChamp
{
	private boolean boutonGauche;
	/**
	 * -1 means no background colour: appliquer leaves the bar's own background.
	 */
	private int couleurFond = -1;

	public void clicSurBoutonGauche()
	{
	}

	public void setParamBoutonGauche(boolean visible, int type, String libelle, String image)
	{
		// Only visibility is kept; type, label and image are not used.
		boutonGauche = visible;
	}

	public void setStyleActionBar(int couleurTexte, int couleurFond, boolean b)
	{
		this.couleurTexte = couleurTexte;
		this.couleurFond = couleurFond;
	}

	public void setParamBoutonDroit(boolean visible, int type, String libelle, String image) {}
	public void setImageFond(String image) {}

	/** Applique la barre à celle de l'activité ; sur le thread de l'interface. */
	public void appliquer(ActionBar barre)
	{
		// No activity bar: nothing to apply.
		if (barre == null)
			return;
		barre.setDisplayHomeAsUpEnabled(boutonGauche);
		if (couleurFond != -1)
			barre.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Cadre.couleur(couleurFond)));
	}
}
