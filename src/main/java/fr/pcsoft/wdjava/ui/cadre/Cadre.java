package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.color.ColorUtil;

/**
 * Cadre d'un champ : fond, bordure et arrondi (couleurs ARGB, tailles en pixels).
 */
public class Cadre extends GradientDrawable
{
	private int borderWidth;
	private int borderColor;
	private float rayon;

	public Cadre(int backgroundColor, int borderColor, int borderWidth, float radius)
	{
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
		this.rayon = radius;
		setColor(backgroundColor);
		setStroke(borderWidth, borderColor);
		setCornerRadius(radius);
	}

	/** Cadre décrit par le projet : type (0 sans cadre, 2 avec bordure), couleurs du projet, rayon et épaisseur en points. */
	Cadre(int type, int couleurBord, int couleurFond, double rayon, int epaisseur)
	{
		// Only type 2 has a border, and it is at least 1 wide even when epaisseur is 0. The
		// background colour comes first here, the reverse of this constructor's own order.
		this(couleur(couleurFond), couleur(couleurBord), type == 2 ? Math.max(1, epaisseur) : 0, (float) rayon);
	}

	public void setBorderColor(int color)
	{
		borderColor = color;
		setStroke(borderWidth, color);
	}

	public void release()
	{
		setCallback(null);
	}

	/** Couleur Android d'une couleur du projet (BGR sans alpha, ou code spécial). */
	public static int couleur(int c)
	{
		int r = ColorUtil.resolveColor(c);
		// Values 0 to 0xFFFFFF get full alpha. Any other value keeps what resolveColor returns.
		return c >= 0 && c <= 0xFFFFFF ? 0xFF000000 | r : r;
	}

	/** Le fond du cadre pour une vue ; densite en pixels par point. */
	public GradientDrawable creerFond(float densite)
	{
		// Works on a mutated copy, so scaling leaves this shared Cadre unchanged. Example: rayon 4
		// at densite 2 gives 8 px. A border of 1 at densite 1.5 gives (int) 1.5 = 1 px.
		GradientDrawable d = (GradientDrawable) getConstantState().newDrawable().mutate();
		d.setCornerRadius(rayon * densite);
		d.setStroke((int) (borderWidth * densite), borderColor);
		return d;
	}
}
