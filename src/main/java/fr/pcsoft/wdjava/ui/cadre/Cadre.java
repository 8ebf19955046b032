package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.color.ColorUtil;

/**
 * Cadre d'un champ : fond, bordure et arrondi, rendu par un GradientDrawable.
 */
public class Cadre
{
	private final int type;
	private final int couleurBord;
	private final int couleurFond;
	private final float rayon;
	private final int epaisseur;

	Cadre(int type, int couleurBord, int couleurFond, double rayon, int epaisseur)
	{
		this.type = type;
		this.couleurBord = couleurBord;
		this.couleurFond = couleurFond;
		this.rayon = (float) rayon;
		this.epaisseur = epaisseur;
	}

	public boolean isVisible()
	{
		return type != 0;
	}

	/** Couleur Android d'une couleur du projet (BGR sans alpha, ou code spécial). */
	public static int couleur(int c)
	{
		int r = ColorUtil.resolveColor(c);
		return c >= 0 && c <= 0xFFFFFF ? 0xFF000000 | r : r;
	}

	/** Le fond du cadre pour une vue ; densite en pixels par point. */
	public GradientDrawable creerFond(float densite)
	{
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(rayon * densite);
		d.setColor(couleur(couleurFond));
		if (type == 2)
			d.setStroke(Math.max(1, (int) (epaisseur * densite)), couleur(couleurBord));
		return d;
	}
}
