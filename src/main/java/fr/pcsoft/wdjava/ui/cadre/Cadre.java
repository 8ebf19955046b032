package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.GradientDrawable;

/**
 * Cadre d'un champ : fond, bordure et arrondi (couleurs ARGB, tailles en pixels).
 */
public class Cadre extends GradientDrawable
{
	private int borderWidth;

	public Cadre(int backgroundColor, int borderColor, int borderWidth, float radius)
	{
		this.borderWidth = borderWidth;
		setColor(backgroundColor);
		setStroke(borderWidth, borderColor);
		setCornerRadius(radius);
	}

	public void setBorderColor(int color)
	{
		setStroke(borderWidth, color);
	}

	public void release()
	{
		setCallback(null);
	}
}
