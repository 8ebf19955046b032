package fr.pcsoft.wdjava.core.application;

/**
 * Mesures de l'écran de l'appareil pour lequel le projet a été conçu.
 */
public enum EWDInfoPlateforme
{
	/**
	 * Passed to WDProjet.getInfoPlateforme, which returns 0 unless it is overridden.
	 */
	HAUTEUR_ACTION_BAR,
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN,
	DPI_ECRAN,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_BAS
}
