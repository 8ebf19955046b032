/*
 * Makes random identifiers and launches the app that handles an address. donneGUID upper-cases a
 * random UUID and either wraps it in braces or strips its dashes. lanceAppliAssociee builds a VIEW
 * intent and starts it from the foreground activity on the UI thread.
 */
package fr.pcsoft.wdjava.api;

import java.util.Locale;
import java.util.UUID;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions diverses.
 */
public class WDAPIDiversSTD
{
	private static final int GUID_FORMATE = 1;

	/** Un identifiant unique : formaté "{XXXXXXXX-XXXX-...}" (1) ou 32 chiffres hexadécimaux. */
	public static WDObjet donneGUID(int format)
	{
		String guid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
		return new WDChaineU(format == GUID_FORMATE ? "{" + guid + "}" : guid.replace("-", ""));
	}

	/** Lance l'application associée à l'adresse (mailto:, http:...). */
	public static void lanceAppliAssociee(String adresse)
	{
		final android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(adresse));
		fr.pcsoft.wdjava.thread.ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				fr.pcsoft.wdjava.ui.activite.ActivityTracker.getCurrentActivity().startActivity(intent);
			}
		});
	}
}
