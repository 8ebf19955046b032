package fr.pcsoft.wdjava.api;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	/** Ferme la fenêtre donnée ; pour un autre objet, l'activité au premier plan. */
	public static void ferme(WDObjet fenetre)
	{
		// A window object is closed itself. Anything else closes the foreground activity, and
		// nothing happens when there is none.
		if (fenetre instanceof WDFenetre)
		{
			((WDFenetre) fenetre).fermer();
			return;
		}
		Activity activite = ActivityTracker.getCurrentActivity();
		if (activite != null)
			activite.finish();
	}

	/**
	 * A one-shot title shared by all threads, consumed by the next dialogue box.
	 */
	private static String titreSuivant;

	/** Titre de la prochaine boîte de dialogue. */
	public static void titreSuivant(String titre)
	{
		titreSuivant = titre;
	}

	/** Le titre donné par titreSuivant, une seule fois ; vide ensuite. */
	public static String prendreTitreSuivant()
	{
		String t = titreSuivant;
		// Cleared so that later boxes get an empty title.
		titreSuivant = null;
		return t == null ? "" : t;
	}

	/** Ouvre la fenêtre, fille de la fenêtre en cours, avec ses paramètres. */
	public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres)
	{
		// The new window's parent is whichever window is current at the time of the call.
		fenetre.ouvrir(WDFenetre.getFenetreEnCours(), parametres);
	}
}
