package fr.pcsoft.wdjava.api;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public class WDAPIFenetre
{
	/** Ferme la fenêtre en cours : termine l'activité au premier plan. */
	public static void ferme(WDObjet fenetre)
	{
		Activity activite = ActivityTracker.getCurrentActivity();
		if (activite != null)
			activite.finish();
	}
}
