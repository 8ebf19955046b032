package fr.pcsoft.wdjava.ui.champs;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Police d'un champ : nom, taille en points (négative : en pixels logiques) et style (1 gras, 2 italique, 4 souligné).
 */
public class WDPolice
{
	private final String nom;
	private final float taille;
	private final int style;

	public WDPolice(String nom, double taille, int style)
	{
		this.nom = nom;
		// The sign is dropped, so -12 and 12 both give 12 dip.
		this.taille = (float) Math.abs(taille);
		this.style = style;
	}

	public void appliquer(TextView vue)
	{
		vue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, taille);
		// Bits 1 and 2 together give BOLD_ITALIC. Typeface has no underline, so bit 4 goes through
		// the paint flags.
		vue.setTypeface(Typeface.create(nom, ((style & 1) != 0 ? Typeface.BOLD : 0) | ((style & 2) != 0 ? Typeface.ITALIC : 0)));
		// The underline flag is only ever added, never cleared.
		if ((style & 4) != 0)
			vue.setPaintFlags(vue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
