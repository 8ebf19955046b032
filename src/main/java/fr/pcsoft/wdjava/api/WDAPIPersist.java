package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Paramètres persistants de l'application, gardés dans ses préférences Android.
 */
public class WDAPIPersist
{
	private static SharedPreferences getPreferences()
	{
		Context ctx = WDAppManager.getContext();
		// A private preferences file named from the package plus "_parametres", kept apart from
		// the app's other preferences.
		return ctx.getSharedPreferences(ctx.getPackageName() + "_parametres", Context.MODE_PRIVATE);
	}

	/** La valeur sauvée sous ce nom, ou la valeur par défaut. */
	public static WDObjet chargeParametre(String nom, String defaut)
	{
		// defaut is returned only when the name has never been saved or has been removed.
		return new WDChaineU(getPreferences().getString(nom, defaut));
	}

	public static void sauveParametre(String nom, String valeur)
	{
		// apply() updates the in-memory values at once and writes to disk in the background.
		getPreferences().edit().putString(nom, valeur).apply();
	}

	public static void supprimeParametre(String nom)
	{
		getPreferences().edit().remove(nom).apply();
	}
}
