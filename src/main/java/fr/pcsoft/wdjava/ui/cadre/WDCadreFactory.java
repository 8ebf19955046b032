package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory
{
	public static Cadre creerCadre_GEN(int type, int couleurBord, int couleurOmbre, int couleurFond, double rayonX, double rayonY, int epaisseur, int style)
	{
		// Only the type, the border and background colours, rayonX and epaisseur are used.
		return new Cadre(type, couleurBord, couleurFond, rayonX, epaisseur);
	}

	/** Cadre fait d'une image découpée en 9 ; sans image, un cadre vide. */
	public static Cadre creerCadre_GEN(String image, int[] mode9Images, int[] marges, int couleurFond, int a, int b)
	{
		return new Cadre(0, 0, couleurFond, 0, 0);
	}
}
