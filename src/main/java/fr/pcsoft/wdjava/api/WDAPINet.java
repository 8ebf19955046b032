/*
 * Reports whether the device has an active, connected network, using the system
 * ConnectivityManager; a missing manager or no active network gives false.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

public class WDAPINet
{
	/** Vrai si l'appareil a un réseau actif et connecté. */
	public static WDObjet internetConnecte()
	{
		ConnectivityManager cm = (ConnectivityManager) WDAppManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo reseau = cm != null ? cm.getActiveNetworkInfo() : null;
		return new WDBooleen(reseau != null && reseau.isConnected());
	}
}
