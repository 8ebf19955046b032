package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.telephony.DialException;
import fr.pcsoft.wdjava.telephony.PhoneDialer;
import fr.pcsoft.wdjava.thread.ThreadDispatcher;

/**
 * Fonctions de téléphonie.
 */
public class WDAPITel
{
	/** Ouvre le composeur de numéros avec le numéro, sans appeler. */
	public static void telDialerCompose(final String numero)
	{
		// Posted to the UI thread: the method returns before dialling, and a DialException is only
		// reported, never thrown to the caller.
		ThreadDispatcher.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// false: the dialler opens with the number, without calling.
					PhoneDialer.dial(numero, false);
				}
				catch (DialException e)
				{
					WDErreurManager.signalerErreur(e.getMessage());
				}
			}
		});
	}
}
